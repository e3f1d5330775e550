/*
 * Callback that opens the given string as a URL in a Custom Tab over the activity.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import app.ui.CustomTabsLauncher

class ShowMessageAction(
    private val activity: TellenixUserValidationActivity
): (String) -> Unit {

    override fun invoke(p1: String) {
        CustomTabsLauncher.openUrlInCustomTab(activity, p1)
    }
}
