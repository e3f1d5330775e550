package by.dorrinix.catalog.screen.search

import android.view.View

/**
 * The search screen's retry button (case 6 of the merged ClickDispatcher): runs the search again.
 */
class SearchRetryClickListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.search()
    }
}
