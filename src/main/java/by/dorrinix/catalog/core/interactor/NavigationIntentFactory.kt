/*
 * Turns a navigation classifier into a resolve-URL event with two intents: first the main screen,
 * then the navigation elements screen with the classifier as an extra.
 */
package by.dorrinix.catalog.core.interactor

import android.content.Context
import android.content.Intent
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.subcategories.NavigationElementsActivity
import resolveurl.ResolveUrlEvent

class NavigationIntentFactory(
        private val context: Context,
        private val shopInteractor: ShopInteractor) : (NavigationClassifier) -> ResolveUrlEvent {
    override fun invoke(navigationClassifier: NavigationClassifier): ResolveUrlEvent {
        val navigationElementsIntent = Intent(context, NavigationElementsActivity::class.java).apply {
            putExtra("navigation_classifier", navigationClassifier)
            // With single-top plus clear-top, an existing navigation elements activity is reused
            // and the activities above it are removed, instead of a new copy being stacked.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val intents = arrayOf(MainScreenActivity.createIntent(context), navigationElementsIntent)
        return ResolveUrlEvent(intents.asList())
    }
}
