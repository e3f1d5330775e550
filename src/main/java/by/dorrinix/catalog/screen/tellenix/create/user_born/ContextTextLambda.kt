/*
 * Opens the given string as a URL in a custom tab from the held context.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_born

import android.content.Context
import app.ui.CustomTabsLauncher.openUrlInCustomTab

class ContextTextLambda(private val context: Context) : (String) -> Unit {
	override fun invoke(p1: String) {
		openUrlInCustomTab(context, p1)
	}
}
