/*
 * Opens a given URL in a Custom Tab from the registration activity.
 */
package by.dorrinix.authentication.feature.registration

import app.ui.CustomTabsLauncher

class UrlClickHandler(private val activity: BaseRegistrationActivity) : (String) -> Unit {

    override fun invoke(url: String) {
        CustomTabsLauncher.openUrlInCustomTab(activity, url)
    }
}
