/*
 * Opens a URL in a Chrome Custom Tab by building a plain VIEW intent with the custom-tabs extras
 * set by hand. Those extras show the title, add an empty session binder, enable instant apps, set
 * a toolbar colour from resources and set the share state. A null context does nothing, and if no
 * activity can handle the intent the error is only logged.
 */
@file:JvmName("Chrome")

package by.dorrinix.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import timber.log.Timber

fun openInCustomTab(context: Context?, url: String) {
    if (context == null) return
    // OR-ing with -0x1000000 (0xFF000000) sets the alpha byte, so the toolbar colour is always
    // fully opaque.
    val secondaryColor = (-0x1000000 or ContextCompat.getColor(context, R.color.clear_blue))
    val intent = Intent(Intent.ACTION_VIEW)
    intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
    // Custom tabs session extra without a bound session
    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
        val bundle = Bundle()
        bundle.putBinder("android.support.customtabs.extra.SESSION", null)
        intent.putExtras(bundle)
    }

    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)

    val builder = Bundle()
    if (secondaryColor != null) {
        builder.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", secondaryColor)
    }
    intent.putExtras(builder)
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
    val urlForTab = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        "http://$url"
    } else {
        url
    }
    try {
        intent.data = Uri.parse(urlForTab)
        context.startActivity(intent, null)
    } catch (exception: ActivityNotFoundException) {
        Timber.e(exception, "Start chrome activity")
    }
}
