/*
 * Models rows that each group question entries under a title; each question holds a single string
 * q.
 */
package cn.belnodex.chatai.network.response

data class QuestionListResp(
    val rows: List<Row>,
) {
    data class Row(
        val question: List<Question>,
        val title: String
    )

    data class Question(
        val q: String
    )
}
