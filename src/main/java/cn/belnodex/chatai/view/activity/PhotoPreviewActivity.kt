/*
 * Shows one photo full screen from a URL passed in the launching intent. The activity closes when
 * that URL is missing or empty, when the photo is tapped, or when the back icon is clicked.
 * initView uses the binding inflated in contentView, so it must run after it.
 */
package cn.belnodex.chatai.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelLazy
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.databinding.ActivityPhotoPreviewBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.base.BaseVmActivity
import cn.belnodex.chatai.viewmodel.PhotoPreviewViewModel
import com.bumptech.glide.Glide

class PhotoPreviewActivity : BaseVmActivity<PhotoPreviewViewModel>() {
    companion object {
        const val PHOTO_URL = "PHOTO_URL"
    }

    /**
     * Scoped to this activity's ViewModelStore, so the instance is kept across configuration
     * changes and built only on first access.
     */
    private val viewModelLazy = ViewModelLazy(PhotoPreviewViewModel::class, { viewModelStore },
        { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    override fun viewModel() = viewModelLazy.value

    private lateinit var mViewBinding: ActivityPhotoPreviewBinding

    override fun barConfig() = BarConfig(R.color.color_00000000, true, R.color.black, false)

    override fun contentView(): View {
        mViewBinding = ActivityPhotoPreviewBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val photoUrl = intent.getStringExtra(PHOTO_URL)
        // A missing extra gives null, and isEmpty treats null like an empty string.
        if (TextUtils.isEmpty(photoUrl)) {
            finish()
            return
        }
        Glide.with(this).load(photoUrl).into(mViewBinding.mBigImage)
        // The tapped view and tap coordinates are ignored.
        mViewBinding.mBigImage.setOnPhotoTapListener { _, _, _ ->
            finish()
        }
        mViewBinding.mBackIv.singleClick {
            finish()
        }
    }

}
