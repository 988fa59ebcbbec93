/*
 * Runs a VIP purchase screen with a looping feature banner, a horizontal goods list driven by
 * `VipViewModel.mGoodsList`, and a buy button that opens a bottom payment-method dialog, which
 * calls `makeOrderAndPay`. Tapping the close icon, tapping the root outside the body, or pressing
 * back all go through `mCloseIv`. That handler either finishes or shows one of two non-cancelable
 * retention dialogs, chosen by `checkModel`, the local user detail, the goods list and a sale
 * window stored in MMKV. A true value on `paySuccess` shows a dialog whose OK button ends the
 * activity. `onResume` consumes a sticky `WeChatPayEvent` to ask the view model for the WeChat
 * payment status.
 */
package cn.belnodex.chatai.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.BarConfig
import cn.belnodex.chatai.bean.SaleInfo
import cn.belnodex.chatai.bean.ShowDialogConfig
import cn.belnodex.chatai.bean.VipFeature
import cn.belnodex.chatai.databinding.ActivityVipBinding
import cn.belnodex.chatai.databinding.DialogPayMethodBinding
import cn.belnodex.chatai.databinding.DialogVipGotBinding
import cn.belnodex.chatai.databinding.DialogVipRetainBinding
import cn.belnodex.chatai.databinding.DialogVipSaleRetainBinding
import cn.belnodex.chatai.event.WeChatPayEvent
import cn.belnodex.chatai.ext.checkModel
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.network.response.GoodsResp
import cn.belnodex.chatai.utils.TimeFormatUtil
import cn.belnodex.chatai.view.adapter.VipFeatureAdapter
import cn.belnodex.chatai.viewmodel.UserViewModel
import cn.belnodex.chatai.viewmodel.VipViewModel
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.robinhood.ticker.TickerView
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class VipActivity : CheckLoginActivity<VipViewModel>() {

    companion object {
        /**服务端定义 微信*/
        const val PAY_TYPE_WECHAT = 1

        /**服务端定义 支付宝*/
        const val PAY_TYPE_ALIPAY = 2
    }

    lateinit var mViewBinding: ActivityVipBinding

    val vipViewModel: VipViewModel by viewModels()

    private val mUserViewModel: UserViewModel by viewModels()

    /**
     * Overwritten each time the user confirms in the payment-method dialog, so it holds the last
     * chosen type and starts as WeChat.
     */
    var payType: Int = PAY_TYPE_WECHAT

    override fun viewModel() = vipViewModel
    override fun barConfig(): BarConfig {
        return BarConfig(R.color.color_70000000, false, R.color.color_1e293b, false)
    }

    override fun contentView(): View {
        mViewBinding = ActivityVipBinding.inflate(layoutInflater)
        return mViewBinding.root
    }


    override fun initObserver() {
        super.initObserver()

        // The same list object is read back through `mGoodsList.value` in the buy and close
        // handlers, so `isCheck` flags changed on its items are seen there.
        vipViewModel.mGoodsList.observe(this) { list ->
            mViewBinding.mGoodsRlv.setDifferModels(list)
        }

        // Only a true value shows the dialog; false is ignored, and the activity finishes only
        // after the user taps OK.
        vipViewModel.paySuccess.observe(this) {
            if (it) {
                showDialog(object : ShowDialogConfig(
                    R.layout.dialog_vip_got,
                    cancelable = false
                ) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val viewBinding = DialogVipGotBinding.bind(v)
                        viewBinding.mOkTv.singleClick {
                            dialog.dismiss()
                            finish()
                        }

                    }
                })
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        with(mViewBinding) {
            // vip功能介绍
            val features = VipFeature.defFeatureList()
            mBannerBvp.setOnPageClickListener { _, _ -> }
                .setAutoPlay(true)
            VipFeatureAdapter().apply {
                mBannerBvp.setLifecycleRegistry(lifecycle)
                    .setAdapter(this)
                    .setPageStyle(0)
                    .setCanLoop(true)
                    .setIndicatorMargin(0, 0, 0, 0)
                    .setPageMargin(SizeUtils.dp2px(16f))
                    .setIndicatorSliderRadius(SizeUtils.dp2px(3f))
                    .setIndicatorSliderColor(
                        ContextCompat.getColor(this@VipActivity, R.color.color_cccccc),
                        ContextCompat.getColor(this@VipActivity, R.color.color_6d5ffd)
                    )
                    .create(features)
            }
            // 点击关闭事件透传
            mRootCl.singleClick {
                mCloseIv.performClick()
            }


            // 吃掉点击事件
            mBodyCl.singleClick { }


            // 商品列表
            viewModel().goodsList()
            viewModel().saleGoodList()
            // 商品列表
            mGoodsRlv.linear(RecyclerView.HORIZONTAL).setup {
                addType<GoodsResp.Goods>(GoodsLayoutProvider)
                onBind(GoodsItemBinder)
                onClick(
                    R.id.mGoodsCl,
                    block = VipGoodsClickAction(
                        this@VipActivity,
                        this
                    )
                )
            }.models = vipViewModel.mGoodsList.value

            // 立即购买
            mBuyTv.singleClick {
                val list = vipViewModel.mGoodsList.value
                // Uses the first item with `isCheck` set; if none is set, a toast asks the user to
                // choose goods.
                val checkedGoods = list?.firstOrNull { it.isCheck }

                if (null == checkedGoods) {
                    mLoading.showToastMsg(getString(R.string.please_choose_goods))
                } else {
                    showPayMethodDialog(checkedGoods)
                }
            }


            // 返回
            mCloseIv.singleClick {

                // 该模式下不弹挽留
                if (MMKV.defaultMMKV().checkModel()) {
                    finish()
                    return@singleClick
                }

                // 如果未创建用户详情 则不弹
                val localUserDetail = mUserViewModel.localUserDetail() ?: run {
                    finish()
                    return@singleClick
                }

                // 如果已经是vip 则不弹（即使到期了也不弹）
                if (localUserDetail.vipEndTime > 0) {
                    finish()
                    return@singleClick
                }

                val goodsList = vipViewModel.mGoodsList.value
                if (goodsList.isNullOrEmpty()) {
                    finish()
                    return@singleClick
                }

                // 改变默认选中商品为第一个
                goodsList.forEach { it.isCheck = false }
                goodsList.first().isCheck = true
                mGoodsRlv.adapter?.notifyDataSetChanged()

                // 1. 读取本地存储的过期时间
                var saleInfo = MMKV.defaultMMKV().decodeParcelable("SALE_INFO", SaleInfo::class.java)
                if (null == saleInfo) {
                    val now = System.currentTimeMillis()
                    val endTime = now + 48 * 60 * 60 * 1000
                    saleInfo = SaleInfo(endTime)
                    saleInfo.save()
                }

                // 2. 判断是否可以显示特价挽留
                val remainTime = saleInfo.endTime - System.currentTimeMillis()
                if (remainTime <= 0 || viewModel().saleGoods == null) {
                    showRetainDialog()
                } else {
                    showSaleRetainDialog(viewModel().saleGoods!!, remainTime)
                }

            }
        }
    }

    /**
     * 选择支付方式，并且完成下单流程。三方支付
     */
    private fun showPayMethodDialog(goods: GoodsResp.Goods) {
        showDialog(object : ShowDialogConfig(
            R.layout.dialog_pay_method,
            align = CustomDialog.ALIGN.BOTTOM
        ) {
            override fun onBind(dialog: CustomDialog, v: View) {
                with(DialogPayMethodBinding.bind(v)) {
                    mTitleTv.text = goods.name.toString()
                    mPraiseTv.text = "\uffe5${goods.price}"
                    mCloseIv.singleClick {
                        dialog.dismiss()
                    }
                    mGetVipTv.singleClick {
                        // 1 微信支付 2 支付宝支付
                        payType = if (mPayMethodRg.checkedRadioButtonId == R.id.mAliPayTv) {
                            PAY_TYPE_ALIPAY
                        } else {
                            PAY_TYPE_WECHAT
                        }
                        viewModel().makeOrderAndPay(goods.id, payType, this@VipActivity)
                        dialog.dismiss()
                    }
                }
            }

        })
    }

    /**
     * Kept as fields so the countdown timer, created before the dialog exists, can reach the
     * dialog and its countdown view. Both are set during `showDialog` and `onBind`.
     */
    var saleDialog: CustomDialog? = null
    var mCountDownTextView: TextView? = null
    private fun showSaleRetainDialog(
        goods: GoodsResp.Goods,
        countDownTime: Long,
    ) {
        // Ticks every 1000 ms for the remaining sale time. At most 172,800,000 ms, that still fits
        // in the `Int` used by `toInt()`. `onTick` does nothing until `onBind` has set the text
        // view, or while the dialog is not showing.
        val countDownTimer = object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val curDialog = saleDialog ?: return
                val countTv = mCountDownTextView ?: return
                if (!curDialog.isShow) return
                val countDown =
                    TimeFormatUtil.millisecondSecondToString(millisUntilFinished.toInt())
                countTv.text = countDown
            }

            // When the window runs out, only the dialog is dismissed and the activity stays open.
            override fun onFinish() {
                saleDialog?.dismiss()
            }
        }

        saleDialog = showDialog(object : ShowDialogConfig(
            R.layout.dialog_vip_sale_retain,
            cancelable = false
        ) {
            override fun onBind(dialog: CustomDialog, v: View) {
                with(DialogVipSaleRetainBinding.bind(v)) {
                    mOkTv.singleClick {
                        // Dismissing triggers the lifecycle callback, which cancels the timer
                        // before the payment dialog opens.
                        dialog.dismiss()
                        // 购买商品
                        showPayMethodDialog(goods)
                    }
                    mCancelTv.singleClick {
                        dialog.dismiss()
                        finish()
                    }

                    // 填充数据
                    mTagTv.text = goods.label
                    // Restricting the ticker to digits and a dot covers the "%.2f" strings below.
                    // The original price is set without animation, then the ticker scrolls to the
                    // sale price over 2000 ms.
                    mSalePriceTv.setCharacterLists("0123456789.")
                    mSalePriceTv.setAnimationDuration(2000)
                    mSalePriceTv.setText("%.2f".format(goods.originalPrice), false)
                    mSalePriceTv.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY)
                    mSalePriceTv.setText("%.2f".format(goods.price), true)

                    // Publishing the view here lets the already-created timer start writing the
                    // countdown on its next tick.
                    mCountDownTextView = mCountDownTv
                }
            }

        }).setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            override fun onDismiss(dialog: CustomDialog?) {
                super.onDismiss(dialog)
                // Any dismissal, whether from OK, Cancel or the timer's `onFinish`, stops the
                // timer, so no ticks reach a closed dialog.
                countDownTimer.cancel()
            }
        })

        // Started only after the dialog is requested, so the first ticks may find
        // `mCountDownTextView` unset and be skipped.
        countDownTimer.start()
    }

    private fun showRetainDialog() {
        showDialog(object : ShowDialogConfig(
            R.layout.dialog_vip_retain,
            cancelable = false
        ) {
            override fun onBind(dialog: CustomDialog, v: View) {
                with(DialogVipRetainBinding.bind(v)) {
                    mOkTv.singleClick {
                        dialog.dismiss()
                        // Replays the buy button, which opens the payment dialog for the goods the
                        // close handler just checked.
                        mViewBinding.mBuyTv.performClick()
                    }
                    mCancelTv.singleClick {
                        dialog.dismiss()
                        finish()
                    }
                }
            }

        })
    }

    /**
     * Back is routed through the close icon, so it gets the same finish-or-retain decision.
     */
    override fun onBackPressed() {
        // 和点击返回一样的功能
        mViewBinding.mCloseIv.performClick()
    }

    override fun onResume() {
        super.onResume()

        // `removeStickyEvent` returns the removed event, or null when none is pending. The status
        // check therefore runs once per posted event, and removing the event keeps later resumes
        // from checking again.
        if (EventBus.getDefault().removeStickyEvent(WeChatPayEvent::class.java) != null) {
            viewModel().checkWxPayStatus()
        }
    }

}
