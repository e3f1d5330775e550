/*
 * Handles a click for an AbstractSocialLoginActivity by its kind: kind 0 opens the privacy policy
 * page in a Custom Tab, and any other kind closes the activity.
 */
package by.dorrinix.authentication.feature.social

import android.view.View
import app.ui.CustomTabsLauncher

internal class ClickListener(
    private val activity: AbstractSocialLoginActivity,
    private val kind: Int,
) : View.OnClickListener {

    companion object {
        private const val privacyCode = 0
    }

    override fun onClick(v: View) {
        when (kind) {
            privacyCode -> {
                CustomTabsLauncher.openUrlInCustomTab(activity, "https://blog.example/politika-konfidencialnosti")
            }

            else -> {
                activity.finish()
            }
        }
    }
}
