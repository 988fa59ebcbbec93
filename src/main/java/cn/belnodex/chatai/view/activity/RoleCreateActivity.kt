package cn.belnodex.chatai.view.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen RoleFragment starts to create a role, or to edit the one in the extra
 * KEY_OLD_ROLE_INFO. The program holds no role API to save one to, so it returns no result and
 * RoleFragment, which refreshes only on RESULT_OK, keeps its list.
 */
class RoleCreateActivity : AppCompatActivity()
