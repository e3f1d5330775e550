/*
 * Turns a click into one of three screen actions, chosen by the integer given at construction: it
 * either asks the activity's presenter to reload or starts another activity.
 */
package by.dorrinix.catalog.screen.main

import android.view.View
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.search.SearchActivity

class MainScreenClickListener(
    private val activity: MainScreenActivity,
    private val action: Int
) : View.OnClickListener {

    // 0 reloads the content, 1 opens the search, any other value opens the classifiers
    override fun onClick(v: View) {
        when (action) {
            // Passing true makes the presenter show the loading state when its Progress event
            // arrives.
            0 -> activity.presenter.loadMainContent(true)
            1 -> activity.startActivity(SearchActivity.IntentFactory.createIntent(activity))
            else -> activity.startActivity(NavigationClassifiersActivity.NavigationClassifiersLauncher.createIntent(activity))
        }
    }
}
