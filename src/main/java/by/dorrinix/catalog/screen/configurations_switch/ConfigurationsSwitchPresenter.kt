/*
 * Holds the state of the configuration-switch screen and loads the product whose configurations it
 * shows. Each load disposes any earlier one, fetches on the io scheduler, turns each emission or
 * error into a NetworkResult and hands it to the view. On success it updates selectedProduct and
 * configurationsState. Cancel either closes the screen or, while a load is still subscribed, shows
 * the entry's product key. onDestroy ends the load and clears the shared product holder.
 */
package by.dorrinix.catalog.screen.configurations_switch

import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.interactor.ProductInteractor
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.NetworkResult
import app.configurations.ConfigurationsSwitchMapProduct
import results.ErrorResultFactory
import moxy.InjectViewState
import app.product.ProductHolder
import rxutils.startWithOnClass
import app.rx.SchedulerProvider

@InjectViewState
class ConfigurationsSwitchPresenter(
    val interactor: ProductInteractor,
    val schedulers: SchedulerProvider,
    val cacheHolder: ProductHolder
) :
    BaseMvpPresenter<ConfigurationsSwitchView>() {

    /**
     * Non-null and not disposed while a load subscription is alive; onCancelClick reads this to
     * choose between closing the screen and showing the key.
     */
    var loadingDisposable: io.reactivex.disposables.Disposable? = null

    var loadOnAttach: Boolean = false

    var configurationsState: ConfigurationsSwitchMapProduct? = null

    var configEntry: ConfigurationMapEntry? = null

    var selectedProduct: Product? = null

    fun onCancelClick() {
        if (loadingDisposable != null && loadingDisposable?.isDisposed == false) {
            viewState.showProductKey(configEntry?.productKey)
        } else {
            viewState.close()
        }
    }

    fun initOnAttach() {
        super.onFirstViewAttach()
        if (loadOnAttach) {
            loadConfigurations()
        } else {
            viewState.showState(configurationsState)
        }
    }

    fun loadConfigurations() {
        // Disposing first keeps at most one load subscribed, so results from an older request
        // cannot overwrite a newer one.
        loadingDisposable?.dispose()
        loadingDisposable =
            interactor.getProduct2(configurationsState?.productKey)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .map(ProductSuccessMapper)
                .onErrorReturn(ProductErrorMapper)
                .startWithOnClass(Product::class.java)
                .subscribe { result ->
                    when (result) {
                        is NetworkResult.Empty2 -> viewState.showLoading()
                        is NetworkResult.Error -> viewState.showFetchError(result.error)
                        is NetworkResult.Success -> {
                            selectedProduct = result.value
                            // Later loads read this state's productKey, so each success also
                            // decides which product the next reload requests.
                            configurationsState =
                                ConfigurationsSwitchMapProduct.Factory.fromProduct(result.value)
                            viewState.showState(configurationsState)
                        }
                    }
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDisposable?.dispose()
        cacheHolder.product = null
    }

    object ProductSuccessMapper : (Any?) -> NetworkResult<Product> {
        override fun invoke(it: Any?): NetworkResult<Product> =
            NetworkResult.Success(Product::class.java, it as Product)
    }

    object ProductErrorMapper : (Any?) -> NetworkResult<Product> {
        override fun invoke(it: Any?): NetworkResult<Product> =
            ErrorResultFactory.create(it, "it", it as Throwable, Product::class.java)
    }
}
