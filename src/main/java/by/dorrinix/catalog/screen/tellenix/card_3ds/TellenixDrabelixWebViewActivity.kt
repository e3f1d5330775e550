/*
 * Hosts a WebView that opens a URL with headers given by the presenter, then closes with a result
 * once navigation reaches a fixed URL prefix. The presenter drives a ViewAnimator through the view
 * commands, switching it between a progress child, an error child and the WebView. Inside the
 * page, the chrome client mirrors load progress on a toolbar bar, and the view client watches each
 * navigation. The activity finishes with RESULT_OK, or with RESULT_CANCELED plus an optional
 * "error" extra, when the page reaches the prefix or the user closes the screen.
 */
package by.dorrinix.catalog.screen.tellenix.card_3ds

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.webview.LollipopFixedWebView
import by.dorrinix.catalog.databinding.ActivityTellenix3dsSecureBinding
import app.ui.error.ErrorViewHelper
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import ui.util.invisible
import ui.util.show
import org.koin.android.ext.android.get
import logging.Logger

class TellenixDrabelixWebViewActivity : BaseActivity2(), TellenixDrabelixView {

   companion object {

      private const val EXTRA_URL = "url"
   }

   /**
    * The URL is read from the launching intent inside the factory, so it is set before the
    * presenter's first view attach reads it; a missing extras bundle or key gives an empty string.
    */
   private val presenter by moxyPresenter {
      val p = get<TellenixDrabelixWebViewPresenter>()
      p.url = intent.extras?.getString(EXTRA_URL, "") ?: ""
      p
   }

   private lateinit var toolbar: Toolbar
   private lateinit var toolbarProgress: MaterialProgressBar
   private lateinit var webView: LollipopFixedWebView
   private lateinit var animator: ViewAnimator
   private lateinit var errorContent: NestedScrollView
   private lateinit var progress: ProgressBar

   private val webChromeClient = object : WebChromeClient() {

      override fun onProgressChanged(view: WebView?, newProgress: Int) {
         super.onProgressChanged(view, newProgress)
         Logger.d("Progress = $newProgress")

         // Only 1 to 99 counts as loading; 0 and 100 hide the bar, so with 45 the bar shows at 45,
         // and with 100 it is hidden.
         val loading = newProgress in 1..99
         when {
            loading -> {
               toolbarProgress.show()
               toolbarProgress.progress = newProgress
            }
            else -> toolbarProgress.invisible()
         }
      }
   }

   private val webViewClient = object : WebViewClient() {

      // Every URL is taken over by returning true, so navigation never leaves this handler's
      // control.
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
         Logger.d("ShouldOverrideUrlLoading = $url")

         // URLs with this prefix end the screen instead of loading, which makes the prefix the
         // return address of the flow.
         if (url.startsWith("https://profile.portal.example")) {
            // The check tests the whole URL text, so a URL that names errorMessage anywhere but in
            // its query yields a null extra; for a query errorMessage=Declined the result is
            // RESULT_CANCELED with "error" set to "Declined".
            if (url.contains("errorMessage")) {
               val errorMessage = Uri.parse(url).getQueryParameter("errorMessage")
               val intent = Intent().apply { putExtra("error", errorMessage) }
               setResult(RESULT_CANCELED, intent)
               finish()
            } else {
               finishWithResult(true)
            }
            return true
         }

         // All other URLs are loaded again in this same WebView rather than handed to another app.
         view.loadUrl(url)
         return true
      }
   }

   override fun showError(error: Throwable) {
      // The animator switches only when another child is shown, and the error is then bound to the
      // error layout.
      if (animator.displayedChild != animator.indexOfChild(errorContent)) {
         animator.displayedChild = animator.indexOfChild(errorContent)
      }
      ErrorViewHelper.bindError(this, error)
   }

   override fun showProgress() {
      if (animator.displayedChild != animator.indexOfChild(progress)) {
         animator.displayedChild = animator.indexOfChild(progress)
      }
   }

   override fun loadPage(header: Map<String, String>, url: String) {
      if (animator.displayedChild != animator.indexOfChild(webView)) {
         animator.displayedChild = animator.indexOfChild(webView)
      }
      webView.loadUrl(url, header)
   }

   /**
    * The views are bound here and must be set before any view command runs, since the commands use
    * these lateinit fields.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val b = ActivityTellenix3dsSecureBinding.inflate(layoutInflater)
      setContentView(b.root)

      toolbar = b.toolbar
      toolbarProgress = b.toolbarProgress
      webView = b.webview
      animator = b.animator
      progress = b.progress
      errorContent = b.error.error

      setSupportActionBar(toolbar)
      supportActionBar?.let {
         it.setTitle(R.string.tellenix_card_transaction_title)
      }
      toolbar.setNavigationIcon(R.drawable.ic_close)

      // Cache, form data, history, SSL choices and find matches are cleared, so each opening
      // starts without state left by earlier pages; clearCache(true) also drops disk-cached files.
      webView.apply {
         clearCache(true)
         clearFormData()
         clearHistory()
         clearSslPreferences()
         clearMatches()

         // JavaScript is turned on, and both the built-in zoom and its on-screen controls are
         // enabled.
         settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = true
         }
         webChromeClient = this@TellenixDrabelixWebViewActivity.webChromeClient
         webViewClient = this@TellenixDrabelixWebViewActivity.webViewClient
      }
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      return when (item.itemId) {
         android.R.id.home -> {
            finishWithResult(false)
            true
         }
         else -> super.onOptionsItemSelected(item)
      }
   }

   fun cancel() {
      finishWithResult(false)
   }

   /**
    * Success returns RESULT_OK with an empty Intent; failure returns RESULT_CANCELED with no data,
    * unlike the error redirect, which adds the "error" extra.
    */
   private fun finishWithResult(success: Boolean) {
      if (success) {
         setResult(RESULT_OK, Intent())
      } else {
         setResult(RESULT_CANCELED)
      }
      finish()
   }
}
