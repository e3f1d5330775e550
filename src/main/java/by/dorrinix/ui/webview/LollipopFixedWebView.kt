package by.dorrinix.ui.webview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Below API 23 the WebView is created with a context that holds an empty [Configuration].
 */
@Suppress("DEPRECATION")
class LollipopFixedWebView(context: Context, attrs: AttributeSet) : WebView(
    when {
        /**
         * Only pre-M devices get the substituted context; from API 23 the caller's context is
         * passed unchanged.
         */
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> context.createConfigurationContext(Configuration())
        else -> context
    },
    attrs
)
