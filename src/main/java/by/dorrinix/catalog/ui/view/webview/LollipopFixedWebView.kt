package by.dorrinix.catalog.ui.view.webview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

// Below API 23 the WebView gets a context with a default configuration.
class LollipopFixedWebView(context: Context, attrs: AttributeSet) : WebView(
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) context
        .createConfigurationContext(Configuration()) else context, attrs
)
