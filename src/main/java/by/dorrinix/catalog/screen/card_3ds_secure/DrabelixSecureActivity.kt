/*
 * Shows the page at the URL it is given in a WebView. createIntent puts the URL in the "url"
 * extra, the presenter factory copies it into the presenter, and the presenter asks this view to
 * load it when the view is first attached. The chrome client mirrors page progress in the toolbar
 * bar. The web client hides the page and shows a spinner once navigation reaches one of two store
 * URL prefixes. The screen closes with RESULT_OK or RESULT_CANCELED, either through the view
 * methods or through the close icon, which arrives as android.R.id.home.
 */
package by.dorrinix.catalog.screen.card_3ds_secure

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.databinding.Activity3dsSecureBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import by.dorrinix.catalog.ui.view.webview.LollipopFixedWebView
import logging.Logger
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.gone
import ui.util.invisible
import ui.util.show

internal class DrabelixSecureActivity : BaseMvpActivity(), DrabelixSecureView {

    lateinit var toolbar: Toolbar
    lateinit var toolbarProgress: MaterialProgressBar
    lateinit var webView: LollipopFixedWebView
    lateinit var webviewProgress: MaterialProgressBar

    /**
     * Runs when moxy builds the presenter. A missing extras bundle or a missing "url" key gives an
     * empty string, so urlSecure is set before onFirstViewAttach reads it.
     */
    private val presenter by moxyPresenter {
        get<DrabelixSecurePresenter>().apply {
            urlSecure = intent.extras?.getString("url", "") ?: ""
        }
    }

    val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            super.onProgressChanged(view, progress)
            Logger.debug("Progress = $progress")
            // Only values 1 to 99 show the bar. For example, 42 shows it at 42, while 0 or 100
            // makes it invisible, which keeps its layout space.
            if (progress in 1..99) {
                toolbarProgress.show()
                toolbarProgress.progress = progress
            } else {
                toolbarProgress.invisible()
            }
        }
    }

    val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger.debug("ShouldOverrideUrlLoading = $url")
            // Returning false lets the WebView load the URL itself, but the page is hidden and the
            // full-screen spinner is shown. Other URLs get the default handling.
            if (url != null && url.startsWith("https://www.store.example/") || url != null && url.startsWith("https://cart.store.example/orders/")) {
                webView.gone()
                toolbarProgress.gone()
                webviewProgress.show()
                return false
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    companion object {
        internal fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, DrabelixSecureActivity::class.java)
            intent.putExtra("url", url)
            // If this activity is already at the top of the task, the existing instance receives
            // the intent instead of a new one being created.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = Activity3dsSecureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The lateinit fields are set here. loadUrl and both clients' callbacks use them and would
        // throw if they ran before this point.
        toolbar = binding.toolbar.toolbar
        toolbarProgress = binding.toolbarProgress
        webView = binding.webview
        webviewProgress = binding.webviewProgress

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.label_3ds_secure)
        toolbar.setNavigationIcon(R.drawable.ic_close)

        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = true
        webView.webChromeClient = chromeClient
        webView.webViewClient = webViewClient
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hideKeyboardAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
