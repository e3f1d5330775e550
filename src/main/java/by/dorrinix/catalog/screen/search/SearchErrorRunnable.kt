package by.dorrinix.catalog.screen.search

import util.ViewUtils

/**
 * Shows [arg], the error of loading the next page, in the footer of [target], the search screen
 * (case 20 of the merged app.dispatch.DispatchRunnable).
 */
class SearchErrorRunnable(val target: Any?, val arg: Any?) : Runnable {

    override fun run() {
        val searchActivity = target as SearchActivity
        val error = arg as Throwable
        val searchController =
            searchActivity.searchController
        searchController?.showErrorFooter(ViewUtils.getErrorMessage(searchActivity, error, true))
    }
}
