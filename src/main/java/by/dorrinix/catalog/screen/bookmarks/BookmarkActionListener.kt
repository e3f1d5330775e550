/*
 * Handles clicks on the bookmarks screen, choosing the action from the id fixed at construction:
 * reload, remove, go to categories, or switch edit mode on or off. Removal builds an Rx chain that
 * fetches the access token, calls the removal function and clears local data. It wraps the outcome
 * in a NetworkResult and hands every emitted state to a presenter state handler on the main
 * thread.
 */
package by.dorrinix.catalog.screen.bookmarks

import android.view.View
import by.dorrinix.catalog.screen.bookmarks.CallbackAdapter
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.checkout.checkout_address.ClearStableCacheAction
import by.dorrinix.catalog.screen.checkout.checkout_address.RemoveAllBookmarksFunction
import by.dorrinix.catalog.screen.checkout.checkout_address.RemoveBookmarkKeysAction
import by.dorrinix.catalog.screen.checkout.checkout_address.RemoveBookmarksFunction
import by.dorrinix.core.network.NetworkResult

class BookmarkActionListener(private val activity: AlleFenActivity, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Ids 0 to 3 pick fixed actions; any other id, including a negative one, turns edit mode
        // off.
        when (actionId) {
            0 -> {
                activity.presenter.loadBookmarks()
            }
            1 -> {
                // Removes either every bookmark or only the selected ones.
                val presenter = activity.presenter
                val allSelected = presenter.isAllSelected
                val schedulers = presenter.rxProvider
                val interactor = presenter.addressRepository
                if (allSelected) {
                    // The token comes first, then the removal. An error from any step, including
                    // the cache clear in doOnNext, becomes an error result through onErrorReturn,
                    // so the subscriber receives states rather than onError. startWith makes
                    // Progress the first emission, so loading shows before the request starts.
                    val disposable = interactor.accountModel.accessTokenOrError()
                        .flatMap(CallbackAdapter(RemoveAllBookmarksFunction(interactor), 4) as io.reactivex.functions.Function<String, io.reactivex.ObservableSource<Any?>>)
                        .doOnNext(CallbackAdapter(ClearStableCacheAction(interactor), 3))
                        .map(CallbackAdapter(ToBooleanDataMapper, 13))
                        .onErrorReturn(CallbackAdapter(ToBooleanErrorMapper, 13))
                        .startWith(NetworkResult.Progress<Boolean>(Boolean::class.java))
                        .subscribeOn(schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { PresenterStateHandler(presenter).invoke(it) }
                    presenter.addDisposable(disposable, 1)
                } else {
                    // Only selected items with a non-null key are sent. The list is built at click
                    // time, so later selection changes do not alter this request. With nothing
                    // selected, the empty list still runs through the same chain.
                    val keys = ArrayList(presenter.items.filter { it.isSelected }.mapNotNull { it.product.key })
                    val disposable = interactor.accountModel.accessTokenOrError()
                        .flatMap(CallbackAdapter(RemoveBookmarksFunction(interactor, keys), 6) as io.reactivex.functions.Function<String, io.reactivex.ObservableSource<Any?>>)
                        .doOnNext(CallbackAdapter(RemoveBookmarkKeysAction(interactor, keys), 5))
                        .map(CallbackAdapter(ToBooleanDataMapperAlt, 13))
                        .onErrorReturn(CallbackAdapter(ToBooleanErrorMapperAlt, 13))
                        .startWith(NetworkResult.Progress<Boolean>(Boolean::class.java))
                        .subscribeOn(schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { PresenterStateHandlerAlt(presenter).invoke(it) }
                    presenter.addDisposable(disposable, 1)
                }
            }
            2 -> {
                initView()
            }
            3 -> {
                activity.presenter.setEditMode(true)
            }
            else -> {
                activity.presenter.setEditMode(false)
            }
        }
    }

    /**
     * Opens the categories screen, then finish removes this activity from the back stack, so going
     * back does not return here.
     */
    private fun initView() {
        activity.startActivity(
            NavigationClassifiersActivity.NavigationClassifiersLauncher.createIntent(activity)
        )
        activity.finish()
    }
}
