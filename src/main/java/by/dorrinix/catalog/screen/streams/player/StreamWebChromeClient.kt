/*
 * Chrome client for the stream WebView that supplies the video poster. It uses the activity for
 * its WebView and as the Context for loading the placeholder drawable.
 */
package by.dorrinix.catalog.screen.streams.player

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import by.dorrinix.catalog.R

class StreamWebChromeClient : WebChromeClient {
    private val activity: StreamPlayerActivity

    /**
     * When the base poster is null, the placeholder resource is turned into a bitmap with
     * drawableToBitmap. When it is not null, the result depends on GET_WEB_CHROME_CLIENT support,
     * with the same placeholder used when that feature is missing. The base bitmap itself is never
     * returned.
     */
    override public fun getDefaultVideoPoster(): Bitmap? {
        return super.getDefaultVideoPoster().let {
            when {
                it != null -> {
                    // Ask the WebView's current chrome client for its poster when the feature is available
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_CHROME_CLIENT)) {
                        WebViewCompat.getWebChromeClient(activity.webView)?.defaultVideoPoster
                    } else {
                        StreamPlayerActivity.drawableToBitmap(ContextCompat.getDrawable(activity, R.drawable.video_placeholder))
                    }
                }
                else -> {
                    StreamPlayerActivity.drawableToBitmap(ContextCompat.getDrawable(activity, R.drawable.video_placeholder))
                }
            }
        }

    }

    override public fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    public constructor(activity: StreamPlayerActivity) : super() {
        this.activity = activity
    }
}
