/*
 * Web client for the stream page. It finishes the activity when the page loads one fixed endpoint,
 * and at each page start it injects a script that defines window.addProduct and window.openProduct
 * as calls into the bridge.
 */
package by.dorrinix.catalog.screen.streams.player

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class StreamWebViewClient : WebViewClient {
    private val activity: StreamPlayerActivity

    override public fun onLoadResource(view: WebView?, url: String?) {
        // An exact string comparison, so a url with a query string or a different path does not
        // match.
        when {
            url == "https://app.shopstory.live/api/v1/startup" -> {
                activity.finish()
            }
        }
        super.onLoadResource(view, url)
    }

    override public fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Routes the page's product callbacks to the "shopstory" JavaScript interface
        view?.loadUrl("javascript:window.addProduct = function(d) {shopstory.addProduct(d);};window.openProduct = function(f) {shopstory.openProduct(f);};")
    }

    public constructor(activity: StreamPlayerActivity) : super() {
        this.activity = activity
    }
}
