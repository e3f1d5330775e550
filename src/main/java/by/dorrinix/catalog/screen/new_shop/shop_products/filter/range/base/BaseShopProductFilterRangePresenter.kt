/*
 * Keeps the lower and upper bound text of one range filter, stored in productFilter under
 * storage.name, and mirrors them to the view. On first attach it shows storage.value as the title
 * and loads the stored range with watchText true, so the view hands its two text streams to
 * trackFromInput and trackToInput. Each keystroke updates fromValue or toValue and the clear
 * button at once, but only text left unchanged for 500 ms is written to productFilter.
 * productFilter must be set before the first attach.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.range.base

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState
import app.model.NameValuePair
import rxutil.subscribeOnIo
import app.rx.SchedulerProvider
import java.util.concurrent.TimeUnit

@InjectViewState
open class BaseShopProductFilterRangePresenter<T : BaseShopProductFilterRangeView>(
    @JvmField val storage: NameValuePair,
    val repository: SchedulerProvider
) : BaseMvpPresenter<T>() {

    /**
     * Must be assigned before onFirstViewAttach, which reads it through loadRange.
     */
    lateinit var productFilter: ShopProductFilter

    var fromValue: String = ""
    var toValue: String = ""

    fun updateClearButton() {
        if (fromValue.isEmpty() && toValue.isEmpty()) {
            viewState.setClearVisible(false)
        } else {
            viewState.setClearVisible(true)
        }
    }

    fun loadRange(watchText: Boolean) {
        // A missing entry, or one that is not a RangeProductFilter, yields two empty bounds, and
        // the clear button is then hidden.
        val range: Pair<String, String> = when (val filter = productFilter.getSelectedKeys()[storage.name]) {
            is ShopProductFilter.RangeProductFilter -> filter.range
            else -> ("" to "")
        }
        fromValue = range.first
        toValue = range.second

        viewState.setRange(range.first, range.second, watchText)
        updateClearButton()
    }

    fun trackFromInput(fromInput: io.reactivex.Observable<String>) {
        // map runs ahead of debounce, so the bound and the clear button follow every keystroke
        // while the filter only gets the last text after a 500 ms pause; typing 1, 12, 120 quickly
        // writes just 120.
        addDisposableForEvent(
            subscribeOnIo(
                repository,
                fromInput
                    .map(FromTextHandler(this))
                    .debounce(500, TimeUnit.MILLISECONDS)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FromRangeApplier(this), FromErrorLogger),
            // 1: dispose on destroy
            1
        )
    }

    fun trackToInput(toInput: io.reactivex.Observable<String>) {
        addDisposableForEvent(
            subscribeOnIo(
                repository,
                toInput
                    .map(ToTextHandler(this))
                    .debounce(500, TimeUnit.MILLISECONDS)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToRangeApplier(this), ToErrorLogger),
            // 1: dispose on destroy
            1
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        storage.name = null
        storage.value = null
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showTitle(storage.value ?: "")
        loadRange(true)
    }
}
