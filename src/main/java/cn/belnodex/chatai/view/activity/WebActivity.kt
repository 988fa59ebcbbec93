/*
 * Shows one web page in a WebView behind a back button, and keeps the title bar in step with the
 * page's own title.
 */
package cn.belnodex.chatai.view.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.belnodex.chatai.databinding.ActivityWebBinding
import cn.belnodex.chatai.ext.singleClick
import cn.belnodex.chatai.view.base.BaseActivity

/**
 * 网页：加载 intent 中 "URL" 的地址，标题取网页标题
 */
class WebActivity : BaseActivity() {

    /**
     * Set in contentView; initView reads it, so contentView must run first.
     */
    lateinit var mViewBinding: ActivityWebBinding

    override fun contentView(): View {
        mViewBinding = ActivityWebBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.mBackIv.singleClick {
            finish()
        }
        // Links open inside this WebView rather than in a browser.
        mViewBinding.mWebView.webViewClient = WebViewClient()
        mViewBinding.mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title sets empty text.
                mViewBinding.mTitleTv.text = title
            }
        }
        // A missing extra returns before loading and leaves the WebView blank; as the last step,
        // it skips nothing else.
        mViewBinding.mWebView.loadUrl(intent.getStringExtra("URL") ?: return)
    }
}
