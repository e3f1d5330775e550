/*
 * Presenter that loads the items of an array-typed schema property, lets the view search them, and
 * shows which of them are selected. On first attach it shows the stored query and loads the full
 * list on the IO scheduler as a NetworkResult stream: Empty first, then Success or Error. It also
 * subscribes to productFilter, so selection changes refresh the view. startTracking turns a query
 * stream into debounced loads or searches with the same result handling. Results go into one items
 * list, which is handed to the view with the keys selected for filterStore.name.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.array.base

import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import com.jakewharton.rxrelay2.PublishRelay
import rx.RxExtensions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SchemaProperty
import moxy.InjectViewState
import repository.SchemaRepository
import results.ErrorResultFactory
import app.rx.SchedulerProvider
import timber.log.Timber
import price.util.PriceUtils
import model.items.ArrayItem
import java.util.concurrent.TimeUnit

@InjectViewState
open class BaseShopProductFilterArrayPresenter<T : ArrayFilterView>(
        val filterStore: SchemaProperty,
        val schemaRepository: SchemaRepository,
        val lifecycle: SchedulerProvider
) : BaseMvpPresenter<T>(), Subscriber {

    /**
     * Must be assigned before the first view attaches, because onFirstViewAttach, onDestroy and
     * getSelectedArrayKeys read it, and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productFilter: ShopProductFilter
    /**
     * The same list instance is filled by each Success result and passed to showItems.
     */
    val items = ArrayList<ArrayItem>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A null stored value is shown as an empty query.
        viewState.showQuery(filterStore.value ?: "")

        val schema = filterStore.schema
        // Here startWith is inside the IO wrapper, so Empty arrives first and drives showLoading
        // before the Success or Error result.
        val disposable = RxExtensions.subscribeOnIo(
                lifecycle,
                Observable.fromCallable<List<*>>(ArraySchemaItemsTask(schema))
                        .map<NetworkResult<*>> { NetworkResult.Success(List::class.java, it) }
                        .onErrorReturn { ErrorResultFactory.create(it, "it", it, List::class.java) }
                        .startWith(NetworkResult.Empty<List<*>>())
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is NetworkResult.Empty<*> -> viewState.showLoading()
                        is NetworkResult.Error<*> -> {
                            Timber.e(result.error)
                            viewState.showError(result.error)
                        }
                        is NetworkResult.Success<*> -> {
                            PriceUtils.replaceAll(result.value as List<ArrayItem>, items)
                            viewState.showItems(items, getSelectedArrayKeys())
                        }
                    }
                }
        // Uses the same event id 1 as the stream built in startTracking.
        addDisposableForEvent(disposable, 1)

        productFilter.addSubscriber(this)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears the name, schema and value that onFirstViewAttach and the item tasks read from
        // filterStore.
        filterStore.name = null
        filterStore.schema = null
        filterStore.value = null

        productFilter.removeSubscriber(this)
    }

    /**
     * Called through the Subscriber registration made in onFirstViewAttach. It refreshes only the
     * selected keys and leaves items untouched.
     */
    final override fun filterOnChanged() {
        viewState.showSelectedKeys(getSelectedArrayKeys())
    }

    /**
     * Keys selected for this filter's property, or an empty list if it is not an array filter.
     */
    fun getSelectedArrayKeys(): List<Pair<String, String>> {
        // The map is keyed by filterStore.name. A missing entry, or an entry of another filter
        // type, yields an empty list.
        val baseProductFilter = productFilter.getSelectedKeys()[filterStore.name]
        return if (baseProductFilter is ShopProductFilter.ArrayProductFilter) baseProductFilter.getSelectedKeys() else emptyList()
    }

    fun startTracking(queryRelay: Observable<String>) {
        // Typing "a", then "ab" within 500 ms sends only "ab" on. switchMap disposes an unfinished
        // earlier load, so older results cannot overwrite newer ones.
        val disposable = queryRelay
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .switchMap { query ->
                            // An empty query loads the whole list, otherwise the list is searched
                            val observable: Observable<List<*>> = if (query.isEmpty()) {
                                Observable.fromCallable<List<*>>(ArraySchemaItemsTask(filterStore.schema))
                            } else {
                                Observable.fromCallable<List<*>>(ArrayItemsSearch(filterStore.schema, query))
                            }

                            // onErrorReturn turns a failure into an Error result inside the
                            // switchMap. The outer stream therefore stays subscribed for later
                            // queries.
                            RxExtensions.subscribeOnIo(
                                    lifecycle,
                                    observable
                                            .map<NetworkResult<*>> { NetworkResult.Success(List::class.java, it) }
                                            .onErrorReturn { ErrorResultFactory.create(it, "it", it, List::class.java) }
                            )
                        }
                        .startWith(NetworkResult.Empty<List<*>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is NetworkResult.Empty<*> -> viewState.showLoading()
                        is NetworkResult.Error<*> -> {
                            Timber.e(result.error)
                            viewState.showError(result.error)
                        }
                        is NetworkResult.Success<*> -> {
                            PriceUtils.replaceAll(result.value as List<ArrayItem>, items)
                            viewState.showItems(items, getSelectedArrayKeys())
                        }
                    }
                }
        addDisposableForEvent(disposable, 1)
    }
}
