/*
 * Runs bookmark add or remove requests off the UI thread and forwards product clicks from the
 * event bus to the view. Each bookmark result is wrapped as an Lce value, but only a successful
 * add reaches the view; progress and errors are ignored.
 */
package by.dorrinix.catalog.screen.comparison

import by.dorrinix.catalog.core.interactor.CompareDependencies
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import eventbus.EventBus
import screen.events.ProductClickedEvent
import moxy.InjectViewState
import app.rx.SchedulerProvider

@InjectViewState
internal class ComparisonPresenter(
    val bookmarkInteractor: BookmarkInteractor,
    val schedulers: SchedulerProvider,
    val comparisonInteractor: CompareDependencies
) : BaseMvpPresenter<ComparisonView>() {

    /**
     * isAddToBookmark chooses the interactor call, and the same flag later decides whether success
     * is shown; a null key is passed on unchanged.
     */
    fun doBookmark2(productKey: String?, isAddToBookmark: Boolean) {
        val bookmarkAction =
            if (isAddToBookmark) bookmarkInteractor.addToBookmark(productKey)
            else bookmarkInteractor.removeFromBookmark(productKey)

        // The request runs on the io scheduler and the map runs on the ui scheduler. A Progress
        // value comes first, then Data, or DataError in place of a failure.
        bookmarkAction
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .map<Lce<Boolean>> { Lce.Data(Boolean::class.java, it) }
            .onErrorReturn { t -> Lce.DataError(t, Boolean::class.java) }
            .startWith(Lce.Progress(Boolean::class.java))
            .subscribe { r ->
                when (r) {
                    is Lce.DataError<*> -> {}
                    is Lce.Data<*> -> {
                        if (isAddToBookmark) {
                            viewState.showBookmarkAdded()
                        }
                    }
                    is Lce.Progress<*> -> {}
                }

            }
            .disposeOn(1)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach once per presenter, so a recreated view does not add a
        // second click subscription.
        EventBus.publisher.subscribe { event ->
            if (event is ProductClickedEvent) {
                viewState.showComparison(event)
            }
        }.disposeOn(1)
    }
}
