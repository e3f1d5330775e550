package by.dorrinix.authentication.feature.social

import android.app.Activity
import app.ui.CustomTabsLauncher

/**
 * Opens the privacy policy page (the link the site-rules screen falls back to) in a custom tab.
 */
fun showPrivacyPolicy(activity: Activity) {
    CustomTabsLauncher.openUrlInCustomTab(activity, "https://blog.portal.example/politika-konfidencialnosti")
}
