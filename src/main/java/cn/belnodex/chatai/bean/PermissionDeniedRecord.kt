/*
 * Keeps one denial flag per permission name and writes the whole record back to MMKV on every
 * update.
 */
package cn.belnodex.chatai.bean

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlinx.parcelize.Parcelize

/**
 * 被用户拒绝过的权限，保存在 KEY_PERMISSION_REQUEST_RECORD
 */
@Parcelize
class PermissionDeniedRecord(private val denied: HashMap<String, Boolean> = HashMap()) : Parcelable {

    /**
     * A permission never recorded, or recorded as false, counts as not denied.
     */
    fun isDenied(permission: String): Boolean = denied[permission] == true

    fun update(permission: String, isDenied: Boolean) {
        // Overwrites any earlier flag for the same permission before persisting.
        denied[permission] = isDenied
        MMKV.defaultMMKV().encode("KEY_PERMISSION_REQUEST_RECORD", this)
    }
}
