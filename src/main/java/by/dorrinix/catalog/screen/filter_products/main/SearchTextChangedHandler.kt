/*
 * Shows the activity's close control while the search text is non-empty and hides it once the text
 * is empty. The other arguments are ignored.
 */
package by.dorrinix.catalog.screen.filter_products.main

import ui.util.gone
import ui.util.show

class SearchTextChangedHandler(
        private val activity: FilterActivity
) : Function4<CharSequence, Int, Int, Int, Unit> {

    override fun invoke(text: CharSequence, start: Int, before: Int, count: Int) {
        when {
            text.isNotEmpty() ->
                activity.close.show()
            else ->
                activity.close.gone()
        }
    }

}
