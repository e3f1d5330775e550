/*
 * Click handler that opens a tapped link string in a Custom Tab from the activity.
 */
package by.dorrinix.authentication.feature.social_register

import app.ui.CustomTabsLauncher

class SocialRegisterTextHandler(
    private val activity: SocialRegisterActivity
) : (String) -> Unit {

    override fun invoke(p1: String) {
        CustomTabsLauncher.openUrlInCustomTab(activity, p1)
    }
}
