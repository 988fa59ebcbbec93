/*
 * Drives the VIP page through a logged-in or logged-out app and checks it against the server's
 * goods and orders and the local MMKV entries USER_DETAIL and SALE_INFO. Payment results come in
 * by calling WXPayEntryActivity.onResp directly. The page's state is read through VipActivity's
 * view model, so goods() only works while VipActivity is on top. Tests that change shared server
 * settings or goods put them back in finally, so later tests see the defaults. The retain tests
 * also depend on the order of taps: a close on the order sheet, then on the page, then on the
 * dialog.
 */
package cn.belnodex.chatai.view.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.belnodex.chatai.AppHost
import cn.belnodex.chatai.R
import cn.belnodex.chatai.TestBackend
import cn.belnodex.chatai.bean.SaleInfo
import cn.belnodex.chatai.bean.VipFeature
import cn.belnodex.chatai.idleUntil
import cn.belnodex.chatai.logIn
import cn.belnodex.chatai.network.response.GoodsResp
import cn.belnodex.chatai.network.response.LoginInfo
import cn.belnodex.chatai.network.response.UserDetail
import cn.belnodex.chatai.usercase.task.UserDetailTask
import cn.belnodex.chatai.wxapi.WXPayEntryActivity
import com.robinhood.ticker.TickerView
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The VIP page: benefits and goods, orders that billing leaves unpaid, a paid order, and the retain rules on closing. */
@RunWith(RobolectricTestRunner::class)
class VipTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private val host = AppHost()
    private val server = TestBackend.server
    /**
     * A getter, so each use fetches the default MMKV instance afresh.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)
    private fun me() = host.launch(WelcomeActivity::class.java).tap("mAgreeTv").idle(3000).tap("mMeRb")
    private fun serverUser() = server.state.users.values.single { it.id == mmkv.decodeParcelable("LOGIN_INFO", LoginInfo::class.java)!!.userId }
    /**
     * The user detail the app stored locally. The test fails at !! if none has been stored yet.
     */
    private fun localUser() = mmkv.decodeParcelable("USER_DETAIL", UserDetail::class.java)!!
    /**
     * Stays null until the goods request has answered, which is what the page helpers wait on.
     */
    private fun goods() = (host.top as VipActivity).vipViewModel.mGoodsList.value

    /** The page from the Me tab's VIP card, once its goods have loaded. */
    private fun vipPage(): AppHost = host.tap("mVipGuideCl").idleUntil { host.top is VipActivity && goods() != null }
    /**
     * Tapping the VIP card logged out asks for a login first. After logIn the page opens, and the
     * helper waits for its goods.
     */
    private fun loggedInVipPage() = me().tap("mVipGuideCl").logIn().idleUntil { goods() != null }

    private fun pick(index: Int) =
        (host.view("mGoodsRlv") as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView.performClick().also { host.idle() }

    /** Taps the page's close button: whether the page closed (else a retain dialog shows). */
    private fun closes(): Boolean = host.tap("mCloseIv").top !is VipActivity

    /** WeChat's answer to the pay request, which only WeChat sends: the test gives it to WXPayEntryActivity. */
    private fun weChatPaid() {
        // The activity is launched so it is on top when its onResp is called by hand.
        host.launch(WXPayEntryActivity::class.java)
        (host.top as WXPayEntryActivity).onResp(PayResp().apply { errCode = 0 })
        host.idle()
    }

    @Test
    fun thePageShowsTheBenefitsAndOneChosenGoods() {
        loggedInVipPage()
        val titles = VipFeature.defFeatureList().map { it.title }
        // Reads the feature title six times, 3 s apart, as the banner rotates. Matching titles
        // plus the first title means the list has five entries and wraps back to the start.
        val shown = List(6) { host.text("mFeatureTitleTv").also { host.idle(3000) } }
        assertEquals(titles + titles.first(), shown)
        // Only goods with price_type 1 are listed, in server order. texts() gives lines in the
        // form "id: text".
        assertEquals(server.data.goods.filter { it.price_type == 1 }.map { it.name }, host.texts().filter { it.startsWith("mNumTv: ") }.map { it.substringAfter(": ") })
        pick(1)
        pick(2)
        // Picking index 2 after index 1 leaves only the last pick checked.
        assertEquals(listOf(false, false, true), goods()!!.map { it.isCheck })
    }

    @Test
    fun anOrderStaysUnpaid() {
        loggedInVipPage().tap("mBuyTv")
        assertEquals(str(R.string.please_choose_goods), host.toast())
        pick(1)
        host.tap("mBuyTv")
        assertEquals("季度会员", host.text("mTitleTv"))
        assertEquals("￥49.9", host.text("mPraiseTv"))
        // The first toast was the choose-goods prompt, so a count of 2 means the Alipay attempt
        // has reported back.
        host.tap("mAliPayTv").tap("mGetVipTv").idleUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(str(R.string.cancel_pay), host.toast())
        // The second buy goes through WeChat, and the toast count rises to 3.
        host.tap("mBuyTv").tap("mGetVipTv").idleUntil { ShadowToast.shownToastCount() == 3 }
        // No WeChat here to take the pay request.
        assertEquals(str(R.string.pay_error), host.toast())
        val orders = server.state.orders.values.filter { it.userId == serverUser().id }
        // Both orders are for goods 2. The Alipay order has mode 2 and the WeChat order has mode
        // 1, in the order they were made.
        assertEquals(listOf(2 to 2, 2 to 1), orders.map { it.goodsId to it.mode })
        // Were WeChat to answer that it paid, the order check still finds the order unpaid.
        weChatPaid()
        host.idleUntil { ShadowToast.shownToastCount() == 4 }
        assertEquals(str(R.string.pay_error), host.toast())
        assertTrue(host.top is VipActivity)
        // A vipEndTime of 0 means the user never became a VIP.
        assertEquals(0, localUser().vipEndTime)
    }

    @Test
    fun aPaidOrderMakesAVip() {
        loggedInVipPage()
        pick(0)
        // Waits until the server holds this user's order, so the next line marks the right one
        // paid.
        host.tap("mBuyTv").tap("mGetVipTv").idleUntil { server.state.orders.values.any { it.userId == serverUser().id } }
        // Marking the server's order paid is what lets the app's order check succeed after the
        // WeChat answer.
        server.state.orders.values.last().paid = true
        weChatPaid()
        host.idleUntil { localUser().vipEndTime > 0 }
        assertTrue(localUser().isVip)
        assertEquals(str(R.string.ok), host.text("mOkTv"))
        host.tap("mOkTv")
        assertTrue(host.top is MainActivity)
        assertEquals(str(R.string.renewal_now), host.text("mOpenVipTv"))
    }

    @Test
    fun closingOffersTheSaleWhileItsWindowRunsThenThePlainRetain() {
        // Logged out, the page just closes.
        me()
        // Opened directly while logged out. Closing then needs no retain step.
        host.launch(VipActivity::class.java).idleUntil { goods() != null }
        assertTrue(closes())
        host.tap("mLoginGuideIv").logIn()
        vipPage()
        // The pick is index 2, but the sale dialog below resets the choice to the first goods.
        pick(2)
        val before = System.currentTimeMillis()
        assertFalse(closes())
        val end = mmkv.decodeParcelable("SALE_INFO", SaleInfo::class.java)!!.endTime
        // The sale window is 48 hours from the first retained close. The extra minute allows for
        // the test's own running time.
        assertTrue(end - before in 48 * 3600_000L..48 * 3600_000L + 60_000)
        assertEquals(listOf(true, false, false), goods()!!.map { it.isCheck })
        assertEquals("限时5折", host.text("mTagTv"))
        assertEquals("9.90", host.view("mCountDownTv").rootView.findViewById<TickerView>(R.id.mSalePriceTv)!!.text)
        // Just after the window starts the countdown shows 47 or 48 hours.
        assertTrue(host.text("mCountDownTv").matches(Regex("4[78]:\\d\\d:\\d\\d")))
        host.tap("mOkTv")
        // Confirming the sale opens the order sheet at the sale price.
        assertEquals("￥9.9", host.text("mPraiseTv"))
        // Back closes as the close button does, and the window keeps its end.
        host.tap("mCloseIv").back()
        assertEquals(end, mmkv.decodeParcelable("SALE_INFO", SaleInfo::class.java)!!.endTime)
        // Cancel leaves the page for the main screen.
        host.tap("mCancelTv")
        assertTrue(host.top is MainActivity)
        // The window over: the plain retain dialog, whose buttons buy or leave.
        SaleInfo(System.currentTimeMillis() - 1).save()
        vipPage().tap("mRootCl")
        assertNull(host.find("mCountDownTv"))
        host.tap("mOkTv")
        assertEquals("￥19.9", host.text("mPraiseTv"))
        host.tap("mCloseIv")
        // The first close tap shuts the order sheet. The second, on the page, is held back by the
        // plain retain dialog.
        assertFalse(closes())
        host.tap("mCancelTv")
        assertTrue(host.top is MainActivity)
        // A window near its end: the sale dialog goes by itself and the page stays.
        SaleInfo(System.currentTimeMillis() + 10_000).save()
        vipPage()
        assertFalse(closes())
        host.idle(10_000)
        assertNull(host.find("mCountDownTv"))
        assertTrue(host.top is VipActivity)
    }

    @Test
    fun closingJustClosesInCheckModeAndForAnEverVip() {
        // Setting the default_ audit version turns check mode on for the launch. finally resets it
        // even if the login fails.
        server.settings.auditMode["default_"] = "2.0.0"
        try {
            loggedInVipPage()
        } finally {
            server.settings.auditMode["default_"] = ""
        }
        assertTrue(closes())
        // A VIP's user detail ends check mode; the VIP, and later the expired VIP, are not retained.
        serverUser().vipEndTime = System.currentTimeMillis() / 1000 + 86400
        TestBackend.onMain { UserDetailTask().execute() }
        assertFalse(mmkv.decodeBool("CHECK_MODEL", true))
        assertTrue(vipPage().let { closes() })
        // An end time of 1 second is long past, so the user is an expired VIP, and closing still
        // isn't held back.
        serverUser().vipEndTime = 1
        TestBackend.onMain { UserDetailTask().execute() }
        assertTrue(vipPage().let { closes() })
        // No sale window was ever started for these users.
        assertNull(mmkv.decodeParcelable("SALE_INFO", SaleInfo::class.java))
    }

    @Test
    fun closingJustClosesWithoutGoods() {
        // The cast lets the test empty the server's goods. finally restores them even if loading
        // fails.
        val goods = server.data.goods as MutableList
        val all = goods.toList()
        goods.clear()
        try {
            loggedInVipPage()
        } finally {
            goods.addAll(all)
        }
        // The list is empty rather than null, so the page did load.
        assertEquals(emptyList<GoodsResp.Goods>(), goods())
        assertTrue(closes())
    }
}
