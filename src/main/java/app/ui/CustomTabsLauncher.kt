/*
 * Opens a URL in a Custom Tab that shows the page title and a toolbar colored from a resource, and
 * does nothing when the context is null. If no activity can handle the intent, the
 * ActivityNotFoundException is logged, not rethrown.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import logging.Logger

object CustomTabsLauncher {
    fun openUrlInCustomTab(context: Context?, rawUrl: String) {
        if (context == null) return
        val intentBuilder = CustomTabsIntent.Builder()
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.clear_blue))
        intentBuilder.setShowTitle(true)
        val customTabsIntent = intentBuilder.build()
        var uri = rawUrl
        if (!rawUrl.startsWith("http://") && !rawUrl.startsWith("https://")) {
            uri = "http://$uri"
        }
        try {
            customTabsIntent.intent.data = Uri.parse(uri)
            context.startActivity(customTabsIntent.intent)
        } catch (e: ActivityNotFoundException) {
            Logger.errorLogger.error("Start chrome activity", e)
        }

    }
}
