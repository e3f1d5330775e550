/*
 * Loads each requested URL into the same WebView and returns true, keeping link navigation inside
 * it rather than handing it to another app.
 */
package by.dorrinix.ui.feature.docwebview

import android.webkit.WebView
import android.webkit.WebViewClient

class DocWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
