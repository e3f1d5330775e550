package by.dorrinix.catalog.screen.comparison

import android.content.DialogInterface
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationCompareUrl
import by.dorrinix.catalog.core.interactor.CallableTask
import io.reactivex.Observable
import rxutil.ObservableExtensions

/**
 * The delete dialog's positive button of the comparison screen: every compared product leaves the
 * comparison. The button runs the same action whichever button index is passed.
 */
internal class ComparisonDeleteClickListener(private val activity: ProductsComparisonActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(activity) {
            // Nothing happens when there is no comparison data or the key set is null or empty.
            if (productsComparison == null || productKeys.isNullOrEmpty()) return
            // A screen opened from a link is reset locally only: its keys cleared and the cached
            // comparison dropped, with no background task.
            if (intent.getBooleanExtra("KEY_FROM_URL", false)) {
                navigationCompareUrl = NavigationCompareUrl(ArrayList())
                showBookmarkMessage(null, null, null)
            } else {
                val comparisonPresenter = comparisonPresenter
                // The keys the screen compares: the compare URL's, or the stored list without one.
                val keys = getComparisonKeys()
                val removeObservable = Observable.fromCallable(CallableTask(keys, 0, comparisonPresenter.comparisonInteractor))
                val disposable = ObservableExtensions.applySchedulers(comparisonPresenter.schedulers, removeObservable)
                    .subscribe({ AddToComparisonHandler(keys, comparisonPresenter).invoke(Unit) }, { ErrorLogHandler.invoke(it) })
                // The presenter keeps the subscription handle for this request.
                comparisonPresenter.addDisposable(disposable, 1)
            }
        }
    }
}
