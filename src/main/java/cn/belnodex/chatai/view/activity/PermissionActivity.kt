/*
 * Shows whether the camera and storage permissions are granted, and sends the user to the system
 * app-details settings page to change them. The status text is recomputed in onResume rather than
 * in initView, so it reflects any change the user made in settings once they come back to this
 * screen.
 */
package cn.belnodex.chatai.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.databinding.ActivityPermissionBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.viewmodel.SettingsViewModel
import com.blankj.utilcode.util.PermissionUtils

class PermissionActivity : CheckLoginActivity<SettingsViewModel>() {
    val settingsViewModel by viewModels<SettingsViewModel>()
    
    /**
     * Assigned in contentView; because it is lateinit, any read before that call throws.
     */
    lateinit var viewBinding: ActivityPermissionBinding
    
    override fun contentView(): View {
        viewBinding = ActivityPermissionBinding.inflate(layoutInflater)
        return viewBinding.root
    }
    
    override fun viewModel(): SettingsViewModel = settingsViewModel
    
    override fun barConfig(): BarConfig {
        return BarConfig(
            R.color.activityBackgroundDark, 
            false, 
            R.color.activityBackground, 
            false
        )
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化返回按钮
        viewBinding.backButton.singleClick {
            finish()
        }
        
        // 初始化存储权限按钮
        viewBinding.storagePermissionItem.singleClick {
            // Opens the app's system details page, and the camera item below does the same; no
            // runtime permission request is made here.
            PermissionUtils.launchAppDetailsSettings()
        }
        
        // 初始化相机权限按钮
        viewBinding.cameraPermissionItem.singleClick {
            PermissionUtils.launchAppDetailsSettings()
        }
    }
    
    override fun onResume() {
        super.onResume()
        // 更新权限状态显示
        val hasReadPermission = PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")
        val hasWritePermission = PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")
        val hasCameraPermission = PermissionUtils.isGranted("android.permission.CAMERA")
        
        // 更新UI显示权限状态
        viewBinding.cameraStatus.text = if (hasCameraPermission) getString(R.string.permission_granted) else getString(R.string.permission_not_granted)
        // Storage shows as granted if either read or write is granted, so read granted with write
        // denied still shows granted.
        viewBinding.storageStatus.text = if (hasReadPermission || hasWritePermission) getString(R.string.permission_granted) else getString(R.string.permission_not_granted)
    }
}
