package cn.belnodex.chatai.constant

/**
 * 消息key
 */
object MsgKey {

    //用户退出登录消息
    const val KEY_LOG_OUT = 1

    //用户详情刷新
    const val KEY_USER_DETAIL_REFRESH = 2

    //框架初始化完毕
    const val FRAMEWORK_INIT_FINISH = 3

    //反馈已读
    const val FEEDBACK_READ = 4
}
