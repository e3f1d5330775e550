/*
 * Picks an action from the position given at construction: it calls the presenter or clears the
 * search field.
 */
package by.dorrinix.catalog.screen.filter_products.main

import android.view.View

class FilterClickListener(
        private val activity: FilterActivity,
        private val position: Int
) : View.OnClickListener {

    companion object {

        private const val INDEX_SUBMIT = 0
        private const val INDEX_RESET = 1

    }

    override fun onClick(view: View) {
        // Position 0 applies the filters and 1 reloads the facets. Any other value sets the search
        // text to null.
        when (position) {
            INDEX_SUBMIT ->
                activity.presenter.applyFilters()
            INDEX_RESET ->
                activity.presenter.setUpFacets()
            else ->
                activity.search.setText(null)
        }
    }

}
