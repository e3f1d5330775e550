/*
 * Handles the form's navigation clicks, with one action code per listener: 0 goes forward, 1 goes
 * back, and any other code reloads the presenter's data.
 */
package by.dorrinix.catalog.screen.add_evlador

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class NavigationClickListener(private val activity: AddEvlaDorActivity,
                              private val action: Int) : View.OnClickListener {

	override fun onClick(v: View) {
		when (action) {
			// Forward and back act only once the pager adapter exists, and both hide the soft
			// keyboard first.
			0 -> if (activity.pagerAdapter() != null) {
				val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
				activity.showNextPage()
			}
			1 -> if (activity.pagerAdapter() != null) {
				val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
				val f = activity.pagerAdapter()
						?.fragmentManager?.D("onliner:switcher:${activity.pager.currentItem}")

				// Steps back only if the object found for the current item's tag is an EvlaDorPage
				// whose canGoBack is true; from page 2 this moves to page 1.
				if (f is AddEvlaDorActivity.EvlaDorPage && f.canGoBack()) {
					activity.pager.currentItem = activity.pager.currentItem - 1
				}
			}
			else -> activity.presenter.loadData()
		}
	}
}
