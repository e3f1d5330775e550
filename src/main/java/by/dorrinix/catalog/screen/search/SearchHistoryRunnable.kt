/*
 * Runs on the search screen: brings the history list into view in its ViewAnimator, then fills it
 * through the history controller; a null controller leaves the list unfilled.
 */
package by.dorrinix.catalog.screen.search

import android.widget.ViewAnimator

/**
 * Shows the search history on [target], the search screen, from [arg] (case 19 of the merged
 * app.dispatch.DispatchRunnable).
 */
class SearchHistoryRunnable(val target: Any?, val arg: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val searchActivity = target as SearchActivity
        // The cast checks only that arg is a List; its elements are not checked here.
        val history = arg as List<String>
        val animator: ViewAnimator =
            searchActivity.animator
        val historyRecycler =
            searchActivity.historyRecycler
        // Setting the already displayed child again would replay the animator's in-animation, if
        // one is set.
        if (animator.displayedChild != animator.indexOfChild(historyRecycler)) {
            animator.displayedChild = animator.indexOfChild(historyRecycler)
        }
        val historyController =
            searchActivity.historyController
        historyController?.setSearchHistory(history)
    }
}
