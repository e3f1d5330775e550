/*
 * Loads each navigated URL into the same WebView and reports the navigation as handled.
 */
package by.dorrinix.ui.feature.docwebview

import android.webkit.WebView
import android.webkit.WebViewClient

class AppWebViewClient : WebViewClient() {
  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    view.loadUrl(url)
    return true
  }
}
