/*
 * Opens each string it receives as a URL in a custom tab, with the link screen as context.
 */
package by.dorrinix.authentication.feature.social_link

import app.ui.CustomTabsLauncher

class ShowMessageLambda constructor(private val context: SocialLinkActivity) : Function1<String, Unit> {

    override fun invoke(eventData: String) {
        CustomTabsLauncher.openUrlInCustomTab(context, eventData)
    }

}
