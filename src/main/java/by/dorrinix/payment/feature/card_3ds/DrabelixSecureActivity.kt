/*
 * Shows a card check page in a WebView and closes with a result once the view model reports the
 * outcome. While the screen is started, initViewModel collects the view model's address and result
 * flows, and asks the view model once to publish the address taken from the intent. showUrl loads
 * each address it receives. handleOperationSuccess turns each result into RESULT_OK or
 * RESULT_CANCELED and finishes. Back and the close icon also finish with the cancel result, and
 * the two web clients update the progress bars as pages load.
 */
package by.dorrinix.payment.feature.card_3ds

import android.app.Activity
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.base.BasePaymentActivity
import kotlinx.coroutines.launch
import ui.util.gone
import ui.util.invisible
import ui.util.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import logging.Logger
import ze.Activity3dsSecureBinding

class DrabelixSecureActivity : BasePaymentActivity<Activity3dsSecureBinding>() {

    companion object {
        /**
         * Value 0 is the same number as Activity.RESULT_CANCELED, so callers that check the
         * platform constant see the same result.
         */
        const val RESULT_CANCELED = 0
    }

    override val viewModel: DrabelixSecureViewModel by viewModel()

    /**
     * repeatOnLifecycle runs its block again on every return to STARTED, so this flag limits the
     * setUpUrl call to once per activity instance. A new instance starts again at false.
     */
    private var isUrlSetUp = false

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is the toolbar navigation icon, which setupViews replaces with a close
            // icon, so tapping it cancels just as back does.
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun initBinding() {
        binding = Activity3dsSecureBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.label_3ds_secure)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.builtInZoomControls = true
        binding.webview.settings.displayZoomControls = true
        binding.webview.webChromeClient = webChromeClient
        binding.webview.webViewClient = webViewClient
    }

    override fun initViewModel() {
        // The shared flows keep no replay, so a value emitted while nothing is collecting, such as
        // while the screen is stopped, is lost.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.urls.collect(::showUrl)
                }
                launch {
                    viewModel.operationResults.collect(::handleOperationSuccess)
                }
                if (!isUrlSetUp) launch {
                    isUrlSetUp = true
                    // A missing extras bundle and a missing "url" key both pass an empty string.
                    viewModel.setUpUrl(intent.extras?.getString("url", "") ?: "")
                }
            }
        }
    }

    private fun showUrl(url: String) {
        binding.webview.loadUrl(url)
    }

    /**
     * true gives RESULT_OK (-1) and false gives RESULT_CANCELED (0); the activity finishes in both
     * cases.
     */
    private fun handleOperationSuccess(isSuccess: Boolean) {
        val result = when (isSuccess) {
            true -> Activity.RESULT_OK
            false -> RESULT_CANCELED
        }
        setResult(result)
        finish()
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Logger.e("Progress = $newProgress")
            // The bar shows only while a load is in progress. For example, 45 shows it at 45,
            // while 0 and 100 hide it but keep its space in the layout.
            if (newProgress in 1..99) {
                binding.toolbarProgress.show()
                binding.toolbarProgress.progress = newProgress
            } else {
                binding.toolbarProgress.invisible()
            }
        }
    }

    private val webViewClient = object : WebViewClient() {

        // Any request whose URL contains one of the two site addresses below swaps the page for
        // the central loader. Returning false lets the WebView load that address itself. All other
        // URLs get the default handling.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Logger.e("ShouldOverrideUrlLoading = ${request.url}")
            when {
                // Navigating back to the site: hide the page and show only the loader
                request.url.toString().contains("https://ab.portal.example/subscriptions") ||
                        request.url.toString()
                            .contains("https://www.portal.example/") -> {
                    binding.webview.gone()
                    binding.toolbarProgress.gone()
                    binding.webviewProgress.show()
                    return false
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

}
