package app.ui

import android.content.Context

/**
 * Opens the link in a Custom Tab (see [CustomTabsLauncher]).
 */
fun Context.openUrl(url: String) = CustomTabsLauncher.openUrlInCustomTab(this, url)
