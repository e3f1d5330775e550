/*
 * Handles the two buttons of SearchStreetActivity. Id 0 repeats the last search through the
 * presenter. Any other id ends the screen, returning the typed text as the name, with a null type
 * and a null full name.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import android.app.Activity
import android.content.Intent
import android.view.View
import ui.util.textString

class StreetClickListener(
    private val activity: SearchStreetActivity,
    private val id: Int = 0
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> activity.presenter.submitSearch()
            else -> with(activity) {
                val text = searchCity.textString
                val intent = Intent()
                intent.putExtra(SearchStreetActivity.EXTRA_TYPE, null as String?)
                intent.putExtra(SearchStreetActivity.EXTRA_FULL_NAME, null as String?)
                intent.putExtra(SearchStreetActivity.EXTRA_NAME, text)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
