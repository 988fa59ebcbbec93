/*
 * Runs a feedback screen that lets the user attach up to three pictures, shown in three fixed
 * slots, and hands the submit off to the host activity. initView pairs each slot's image, add and
 * close views in a FeedbackBean kept in feedbackData. Tapping an empty slot opens a picker dialog
 * that records the slot in currentFeedback and asks for a permission before the camera or gallery
 * is used. The two result launchers write the picked path into that slot. delPic and both
 * launchers then call checkImageState, which redraws every slot from the stored paths. The host
 * must be a FeedbackActivity, because both the submit and the dialog cast to it.
 */
package cn.belnodex.chatai.view.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.FeedbackBean
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.databinding.FragmentFeedbackBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.utils.PermissionRequestUtil
import cn.belnodex.chatai.view.activity.FeedbackActivity
import cn.belnodex.chatai.view.base.BaseFragment
import cn.belnodex.chatai.viewmodel.FeedbackViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.kongzue.dialogx.dialogs.CustomDialog
import java.io.File

class FeedbackFragment : BaseFragment<FeedbackViewModel>() {

    /**
     * Assigned in contentView, so contentView must run before initView or any code that reads the
     * binding.
     */
    lateinit var mFragmentViewBinding: FragmentFeedbackBinding
    /**
     * Scoped to the host activity, so every fragment in that activity shares this instance and its
     * LiveData.
     */
    val mViewModel by activityViewModels<FeedbackViewModel>()
    override fun viewModel(): FeedbackViewModel = mViewModel

    override fun contentView(): View {
        mFragmentViewBinding = FragmentFeedbackBinding.inflate(layoutInflater)
        return mFragmentViewBinding.root
    }

    override fun firstLoad() {
        mViewModel.feedbackList(true)
    }

    override fun initObserver() {
        super.initObserver()
        with(mViewModel) {
            // Observed with the fragment as lifecycle owner; only a true value closes the screen
            // through a back press, and false is ignored.
            feedbackStatus.observe(this@FeedbackFragment) {
                if (it) {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun initView(view: View) {
        with(mFragmentViewBinding) {
            mBackIv.singleClick {
                activity?.onBackPressed()
            }
            mSubmitTv.singleClick {
                activity?.let {
                    // The host activity's whenLogin wraps the submit. The cast requires the host to be
                    // FeedbackActivity.
                    (it as FeedbackActivity).whenLogin(FeedbackSubmit(this@FeedbackFragment))
                }
            }

            // Clearing first keeps a second initView call from leaving beans that point at old
            // views; the add order fixes slot indexes 0 to 2, which checkImageState and delPic
            // index directly.
            feedbackData.clear()
            feedbackData.add(FeedbackBean(mPicOneIv, mPicOneAddIv, mPicOneCloseIv, null))
            feedbackData.add(FeedbackBean(mPicTwoIv, mPicTwoAddIv, mPicTwoCloseIv, null))
            feedbackData.add(FeedbackBean(mPicThreeIv, mPicThreeAddIv, mPicThreeCloseIv, null))
            // With no paths stored yet, this shows only the first slot with its add icon.
            checkImageState()
            // Each close icon passes itself to delPic, which finds the slot by comparing
            // closeView.
            mPicOneCloseIv.singleClick {
                delPic(it)
            }
            mPicTwoCloseIv.singleClick {
                delPic(it)
            }
            mPicThreeCloseIv.singleClick {
                delPic(it)
            }
            // The slot is found by its imageView, and the picker opens only while the slot has no
            // path, so tapping a filled picture does nothing.
            mPicOneIv.singleClick {
                val mFeedbackBean = feedbackData.firstOrNull { bean -> bean.imageView == it }
                mFeedbackBean?.apply {
                    if (TextUtils.isEmpty(mFeedbackBean.picPath)) {
                        showPickerImageDialog(this)
                    }
                }
            }
            mPicTwoIv.singleClick {
                val mFeedbackBean = feedbackData.firstOrNull { bean -> bean.imageView == it }
                mFeedbackBean?.apply {
                    if (TextUtils.isEmpty(mFeedbackBean.picPath)) {
                        showPickerImageDialog(this)
                    }
                }
            }
            mPicThreeIv.singleClick {
                val mFeedbackBean = feedbackData.firstOrNull { bean -> bean.imageView == it }
                mFeedbackBean?.apply {
                    if (TextUtils.isEmpty(mFeedbackBean.picPath)) {
                        showPickerImageDialog(this)
                    }
                }
            }
            // Tapping the background hides the soft keyboard; if the fragment is detached the
            // click simply returns.
            mRootCl.singleClick {
                if (KeyboardUtils.isSoftInputVisible(activity ?: return@singleClick)) {
                    KeyboardUtils.hideSoftInput(activity ?: return@singleClick)
                }
            }
        }
    }

    /**
     * Kept so the start methods can dismiss the picker once they have launched the camera or
     * gallery.
     */
    private var dialog: CustomDialog? = null
    /**
     * Set by startTakePhoto just before launching; parseResult reads it later, so this field
     * carries the capture target across the round trip.
     */
    private var photoFile: File? = null
    /**
     * The slot the user picked in the dialog; both launcher callbacks write the new path into it.
     */
    var currentFeedback: FeedbackBean? = null
    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * fragment reaches STARTED; the contract passes the given intent through unchanged.
     */
    private val takePhotoLauncher = registerForActivityResult(object : ActivityResultContract<Intent, String>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String {
            // The result code is ignored and success is judged by whether the file exists, so if
            // the camera wrote nothing the result is an empty string.
            return photoFile?.takeIf { it.exists() }?.absolutePath ?: ""
        }
    }) {
        // An empty result leaves the slot unchanged, but the redraw still runs.
        if (!TextUtils.isEmpty(it)) {
            currentFeedback?.picPath = it
        }
        checkImageState()
    }

    fun startTakePhoto() {
        val mContext = context ?: return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The name is the current time in milliseconds inside the app cache directory, so each
        // capture gets a new file.
        photoFile = File(mContext.cacheDir.toString() + "/" + System.currentTimeMillis() + ".jpg")
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority is declared and its paths cover the cache directory.
        val authority = mContext.packageName + ".fileprovider"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, authority, photoFile!!))
        takePhotoLauncher.launch(intent)
        dialog?.dismiss()
    }

    private val choosePhotoLauncher = registerForActivityResult(object : ActivityResultContract<Intent, String>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String {
            // A cancelled pick has no data and yields an empty string, and so does a URI that
            // UriUtils cannot turn into a file.
            val uri = intent?.data ?: return ""
            return UriUtils.uri2File(uri)?.absolutePath ?: ""
        }
    }) {
        if (!TextUtils.isEmpty(it)) {
            currentFeedback?.picPath = it
        }
        checkImageState()
    }

    fun startChoosePhoto() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        choosePhotoLauncher.launch(intent)
        dialog?.dismiss()
    }

    /**
     * Holds exactly three slots after initView; delPic keeps the filled ones as a prefix, which
     * checkImageState relies on.
     */
    val feedbackData = ArrayList<FeedbackBean>()
    /**
     * Chooses a layout from the number of filled slots and assumes those are the first ones. For
     * example, with two paths, slots 0 and 1 show their pictures with close icons, and slot 2
     * shows a dark placeholder with the add icon. It returns early when the fragment has no
     * context.
     */
    fun checkImageState() {
        val mContext = context ?: return
        // Only counts from 0 to 3 are handled; any other count leaves the views as they are.
        when (feedbackData.count { !TextUtils.isEmpty(it.picPath) }) {
            3 -> {
                feedbackData.forEach {
                    it.picPath?.let { path ->
                        Glide.with(this).load(File(path))
                            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(it.imageView)
                    }
                    it.imageView.visibility = View.VISIBLE
                    it.closeView.visibility = View.VISIBLE
                    it.addView.visibility = View.GONE
                }
            }
            2 -> {
                feedbackData[0].apply {
                    picPath?.let { path ->
                        Glide.with(this@FeedbackFragment).load(File(path))
                            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(imageView)
                    }
                    imageView.visibility = View.VISIBLE
                    closeView.visibility = View.VISIBLE
                    addView.visibility = View.GONE
                }
                feedbackData[1].apply {
                    picPath?.let { path ->
                        Glide.with(this@FeedbackFragment).load(File(path))
                            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(imageView)
                    }
                    imageView.visibility = View.VISIBLE
                    closeView.visibility = View.VISIBLE
                    addView.visibility = View.GONE
                }
                feedbackData[2].apply {
                    imageView.visibility = View.VISIBLE
                    addView.visibility = View.VISIBLE
                    closeView.visibility = View.GONE
                    // The placeholder drawable replaces any picture Glide had drawn in this slot
                    // before.
                    Glide.with(this@FeedbackFragment)
                        .load(ColorDrawable(ContextCompat.getColor(mContext, R.color.color_262626)))
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(imageView)
                }
            }
            1 -> {
                feedbackData[0].apply {
                    picPath?.let { path ->
                        Glide.with(this@FeedbackFragment).load(File(path))
                            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(imageView)
                    }
                    imageView.visibility = View.VISIBLE
                    closeView.visibility = View.VISIBLE
                    addView.visibility = View.GONE
                }
                feedbackData[1].apply {
                    imageView.visibility = View.VISIBLE
                    addView.visibility = View.VISIBLE
                    closeView.visibility = View.GONE
                    Glide.with(this@FeedbackFragment)
                        .load(ColorDrawable(ContextCompat.getColor(mContext, R.color.color_262626)))
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(imageView)
                }
                // With one picture, the third slot is hidden. It is still reset to the placeholder
                // so an old picture does not show when it becomes visible again.
                feedbackData[2].apply {
                    imageView.visibility = View.GONE
                    addView.visibility = View.GONE
                    closeView.visibility = View.GONE
                    Glide.with(this@FeedbackFragment)
                        .load(ColorDrawable(ContextCompat.getColor(mContext, R.color.color_262626)))
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(imageView)
                }
            }
            0 -> {
                // With no pictures, every slot gets the placeholder and no close icon, and only
                // slot 0 stays visible with its add icon.
                feedbackData.forEachIndexed { index, bean ->
                    Glide.with(this@FeedbackFragment)
                        .load(ColorDrawable(ContextCompat.getColor(mContext, R.color.color_262626)))
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f))).into(bean.imageView)
                    bean.closeView.visibility = View.GONE
                    if (index == 0) {
                        bean.imageView.visibility = View.VISIBLE
                        bean.addView.visibility = View.VISIBLE
                    } else {
                        bean.imageView.visibility = View.GONE
                        bean.addView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Clears the slot whose close icon was tapped, collects the other paths in order, clears every
     * slot, then writes the collected paths back from index 0. For example, paths [a, b, c] with
     * slot 1 closed become [a, c, null], so the filled slots stay a prefix.
     */
    private fun delPic(view: ImageView) {
        val picPaths = ArrayList<String>()
        feedbackData.forEach {
            if (it.closeView == view) {
                it.picPath = null
            } else {
                if (!TextUtils.isEmpty(it.picPath)) {
                    picPaths.add(it.picPath!!)
                }
                it.picPath = null
            }
        }
        // move the remaining pictures to the front slots
        picPaths.forEachIndexed { index, path ->
            feedbackData[index].picPath = path
        }
        checkImageState()
    }

    /**
     * The dialog is built through the host's showDialog, which requires the host to be a
     * FeedbackActivity, and it is aligned to the bottom of the screen.
     */
    private fun showPickerImageDialog(bean: FeedbackBean) {
        dialog =
            (activity as FeedbackActivity).showDialog(object : ShowDialogConfig(R.layout.layout_picker_image, align = CustomDialog.ALIGN.BOTTOM) {
                override fun onBind(customDialog: CustomDialog, v: View) {
                    v.findViewById<TextView>(R.id.mPickerCameraTv)?.singleClick {
                        // The slot is recorded before the permission check, so whichever launcher
                        // returns later writes into the slot that was tapped.
                        currentFeedback = bean
                        // The camera and the gallery each ask for their runtime permission first.
                        PermissionRequestUtil.check(
                            Manifest.permission.CAMERA, 0, "相机", "用于拍摄照片，作为反馈的图片",
                            isGranted = TakePhotoAction(this@FeedbackFragment)
                        )
                    }
                    v.findViewById<TextView>(R.id.mPickerGalleryTv)?.singleClick {
                        currentFeedback = bean
                        PermissionRequestUtil.check(
                            Manifest.permission.READ_EXTERNAL_STORAGE, 0, "存储", "用于从相册选择照片，作为反馈的图片",
                            isGranted = ChoosePhotoAction(this@FeedbackFragment)
                        )
                    }
                    // Cancelling dismisses the dialog and drops the stored reference; the start
                    // methods only dismiss it.
                    v.findViewById<TextView>(R.id.mCancelTv)?.singleClick {
                        customDialog.dismiss()
                        dialog = null
                    }
                }
            })
    }
}
