/*
 * Shows a web page whose URL comes from the "msi" intent extra and turns navigation to a fixed
 * redirect prefix into this activity's result. The web client intercepts navigations. A redirect
 * containing "error" posts its error_description to the event bus and cancels. One containing
 * "code" returns that code through finishWithCode. Any other URL is loaded in the same WebView.
 * The chrome client mirrors load progress in the toolbar bar, and closing from the toolbar or
 * hideKeyboardAndFinish cancels with no code.
 */
package by.dorrinix.catalog.screen.tellenix.create.msi_web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.catalog.ui.view.webview.LollipopFixedWebView
import eventbus.EventBus
import by.dorrinix.catalog.databinding.Activity3dsSecureBinding
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import ui.util.invisible
import ui.util.show
import app.velrinex.TellenixErrorEvent

class TellenixMsiWebViewActivity: BaseActivity() {

    lateinit var toolbarProgress: MaterialProgressBar
    lateinit var toolbar: Toolbar
    lateinit var webView: LollipopFixedWebView

    private val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            super.onProgressChanged(view, progress)
            timber.log.Timber.d("Progress = $progress")
            // Progress 0 and 100 both hide the bar, so it shows only while a page is partway
            // loaded; for example 45 shows it at 45, and 100 hides it.
            if (progress in 1..99) {
                toolbarProgress.show()
                toolbarProgress.progress = progress
            } else {
                toolbarProgress.invisible()
            }
        }
    }

    private val webViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            timber.log.Timber.d("ShouldOverrideUrlLoading = $url")
            // Only URLs under the redirect prefix are read as results, and "error" is tested
            // before "code", so a redirect whose text contains both is handled as an error.
            if (url.startsWith("https://webhook.example")) {
                if (url.contains("error")) {
                    // If error_description is absent no event is posted, but the activity still
                    // cancels and finishes.
                    Uri.parse(url).getQueryParameter("error_description")?.let {
                        EventBus.post(TellenixErrorEvent(it))
                    }
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                    return true
                } else if (url.contains("code")) {
                    // A "code" match whose code parameter is missing or empty still finishes the
                    // activity, as RESULT_CANCELED via finishWithCode.
                    finishWithCode(Uri.parse(url).getQueryParameter("code"))
                    return true
                }
            }
            // Loading the URL here and returning true keeps every navigation inside this WebView
            // instead of leaving it to the system.
            view.loadUrl(url)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = Activity3dsSecureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbar.toolbar
        toolbarProgress = binding.toolbarProgress
        webView = binding.webview
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setTitle(R.string.co_brand_create_card_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_close)

        webView.run {
            // Clearing cache, form data, history and SSL choices before the first load keeps state
            // left in this WebView from carrying into the session.
            clearCache(true)
            clearFormData()
            clearHistory()
            clearSslPreferences()
            clearMatches()
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = true
            setWebChromeClient(chromeClient)
            webViewClient = this@TellenixMsiWebViewActivity.webViewClient
        }

        // A missing extras bundle or "msi" key yields an empty string, which is still passed to
        // loadUrl.
        val url = intent.extras?.getString("msi", "") ?: ""
        webView.loadUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithCode(null)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hideKeyboardAndFinish() {
        finishWithCode(null)
    }

    /**
     * A null or empty code gives RESULT_CANCELED with no data; otherwise RESULT_OK with the code
     * under "code", so "abc" gives an extra code=abc.
     */
    private fun finishWithCode(code: String?) {
        if (code.isNullOrEmpty()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val intent = Intent()
            intent.putExtra("code", code)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
