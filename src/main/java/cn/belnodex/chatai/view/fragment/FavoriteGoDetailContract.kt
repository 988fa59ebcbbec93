package cn.belnodex.chatai.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import cn.belnodex.chatai.view.activity.PromptsDetailActivity

/**
 * Opens a favourite's detail page and gives back the id of the prompt it un-favourited there, or
 * -1 when it was left as it was. The output is typed Any? for FeedbackChatResultListener, which
 * reads it as an Int.
 */
class FavoriteGoDetailContract : ActivityResultContract<Intent, Any?>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        if (resultCode != Activity.RESULT_OK) return -1
        return intent?.getIntExtra(PromptsDetailActivity.CANCELED_FAVORITE_PROMPTS_ID, -1) ?: -1
    }
}
