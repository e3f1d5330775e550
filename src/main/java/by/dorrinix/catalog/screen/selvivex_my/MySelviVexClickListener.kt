/*
 * Handles a click according to the action code fixed at construction. Retry reloads the
 * presenter's first page. Show-filters passes the presenter's filter schemas and current selection
 * to the view. Add-offer, like any unknown code, opens the add-offer screen.
 */
package by.dorrinix.catalog.screen.selvivex_my

import android.view.View
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity

class MySelviVexClickListener(
    private val activity: MySelviVexActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                RETRY_LOADING -> presenter.loadFirstPage()
                SHOW_FILTERS -> with(presenter) {
                    viewState.showSchemaFilters(filterSchemas, selectedSchema)
                }
                ADD_OFFER -> startActivity(AddEvlaDorActivity.createIntent(this))
                else -> startActivity(AddEvlaDorActivity.createIntent(this))
            }
        }
    }

    companion object {
        /**
         * These codes are private, so whoever builds the listener passes the raw values 0, 1 or 2.
         */
        private const val RETRY_LOADING = 0
        private const val SHOW_FILTERS = 1
        private const val ADD_OFFER = 2
    }
}
