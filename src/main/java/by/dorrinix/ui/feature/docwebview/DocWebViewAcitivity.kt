/*
 * Shows a document inside a WebView by passing the intent's URL, percent-encoded, to an external
 * embedding viewer. DocWebViewClient keeps link navigation inside the same view.
 */
package by.dorrinix.ui.feature.docwebview

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import by.dorrinix.catalog.R
import by.dorrinix.ui.databinding.ActivityDocWebViewBinding

class DocWebViewAcitivity : AppCompatActivity() {
    /**
     * Inflates the layout without a parent and casts its root to WebView, so a layout with any
     * other root throws ClassCastException.
     */
    private val binding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_doc_web_view, null, false)
            ?: throw NullPointerException("rootView")
        // The layout's root view is the WebView itself
        val webView = rootView as WebView
        ActivityDocWebViewBinding(webView, webView)
    }
    private val webView by lazy { binding.webView }
    private val urlToShow by lazy { intent.getStringExtra(URL_TO_SHOW) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(webView) {
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                setSupportZoom(true)
            }
            webViewClient = DocWebViewClient()
            // Uri.encode escapes characters such as & and ?, so the whole target URL stays one
            // query value instead of splitting the viewer's query.
            loadUrl("$PREFIX${Uri.encode(urlToShow)}")
        }
    }

    companion object {
        private const val URL_TO_SHOW = "DocWebViewAcitivity.URL_TO_SHOW"
        private const val PREFIX = "https://docs.google.com/gview?embedded=true&url="
    }
}
