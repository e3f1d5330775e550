/*
 * Shows a web flow in a WebView and turns a visit to the order page into an activity result. The
 * presenter receives the start URL from the launching intent and then calls `loadUrl`. The web
 * client routes every navigation through one check. If the URL contains the address built from the
 * order key, the activity returns `RESULT_OK` with that key and closes. Any other URL is loaded
 * inside the same WebView. `onCreate` must set `completeCallbackUrl` before any navigation check
 * reads it, or the `lateinit` access throws.
 */
package by.dorrinix.catalog.screen.by_parts_init

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.webview.LollipopFixedWebView
import by.dorrinix.catalog.databinding.ActivityTellenix3dsSecureBinding
import logging.Logger
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.ViewHost
import ui.util.invisible
import ui.util.show

class ByPartsInitActivity : BaseActivity2(), ByPartsInitView {

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_ORDER_KEY = "order_key"
    }

    /**
     * Created lazily. The URL comes from the intent extras, and an empty string is used when the
     * extras or the key are absent.
     */
    private val presenter by moxyPresenter {
        get<ByPartsInitPresenter>().apply {
            url = intent.extras?.getString(KEY_URL, "") ?: ""
        }
    }

    private val chromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Logger.e("Progress = $newProgress")
            // Values from 1 to 99 show the bar. 0 and 100 hide it, so a finished load (100) clears
            // the bar.
            if (newProgress in 1..99) {
                toolbarProgress.show()
                toolbarProgress.progress = newProgress
            } else {
                toolbarProgress.invisible()
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Logger.e("ShouldOverrideUrlLoading = ${request.url}")

            // Reaching the order page means the flow is complete: return the order key to the caller
            if (request.url.toString().contains(completeCallbackUrl)) {
                val intent = Intent()
                // The key is read again from the launching intent, and an empty string is used if
                // it is absent.
                intent.putExtra(KEY_ORDER_KEY, getIntent().getStringExtra(KEY_ORDER_KEY) ?: "")
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                // Loading the URL here and returning true keeps every other navigation inside this
                // WebView.
                view.loadUrl(request.url.toString())
                return true
            }
            return true
        }
    }

    private lateinit var completeCallbackUrl: String

    private lateinit var webView: LollipopFixedWebView
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTellenix3dsSecureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbar
        toolbarProgress = binding.toolbarProgress
        webView = binding.webview

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.title_add_delivery_order)
        toolbar.setNavigationIcon(R.drawable.ic_close)

        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = chromeClient
        webView.webViewClient = webViewClient

        val orderKey = intent.getStringExtra(KEY_ORDER_KEY) ?: ""
        // `replace` swaps the literal "order_key" segment for the key. For example, key "A1" gives
        // ".../orders/A1".
        completeCallbackUrl = "https://cart.store.example/orders/order_key".replace("order_key", orderKey)
    }

    override fun loadUrl(url: String) {
        // Shows the WebView child of the animator before loading, so the page is visible while it
        // loads.
        ViewHost(this, null, null, R.id.animator).showChild(R.id.webview)
        webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar close icon finishes without `setResult`, so the caller receives
            // `RESULT_CANCELED`.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
