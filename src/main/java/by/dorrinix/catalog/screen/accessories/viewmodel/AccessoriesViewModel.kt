/*
 * Backs the accessories screen's cart actions and list analytics. Four shared flows carry loading
 * state, changed cart positions, validation messages and general error resource ids. Their mutable
 * sources are internal so the helper coroutine classes in this package can emit into them.
 * addToCart builds an AddToCartCoroutine for one position and collects it. initialize must run
 * before ChangePositionEvents from the event bus reach changePosition. sendViewItemListAnalytics
 * turns a loaded result into an item-list bundle for the tracker.
 */
package by.dorrinix.catalog.screen.accessories.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.interactor.AddProductToCartInteractor
import by.dorrinix.catalog.core.interactor.DetachedCartInteractorCoroutines
import by.dorrinix.catalog.core.storage.cart.CartStorage
import by.dorrinix.core.mvvm.BaseViewModel
import ecommerce.bundle.createItemListBundle
import ecommerce.bundle.toItemBundle
import cart.ChangePositionEvent
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.rx.SchedulerProvider
import analytics.EcommerceTracker
import java.util.ArrayList

class AccessoriesViewModel(val accountModel: AccountModel,
                           val cartStorage: CartStorage,
                           val cartInteractor: AddProductToCartInteractor,
                           val addToCartInteractor: DetachedCartInteractorCoroutines,
                           val analyticsTracker: SchedulerProvider,
                           val errorTransformer: CatalogErrorTransformer,
                           private val rxBusTracker: EcommerceTracker) : BaseViewModel() {

    /**
     * Pairs of loading flag and position id. With no replay or buffer, emit waits for the current
     * collectors, and a value emitted with no collector is lost.
     */
    internal val loadingFlow: MutableSharedFlow<Pair<Boolean, String?>> = MutableSharedFlow()
    val loading: SharedFlow<Pair<Boolean, String?>> = loadingFlow.asSharedFlow()

    /**
     * Pairs of in-cart flag and position id, taken from each ChangePositionEvent.
     */
    internal val changePositionFlow: MutableSharedFlow<Pair<Boolean, String?>> = MutableSharedFlow()
    val changePosition: SharedFlow<Pair<Boolean, String?>> = changePositionFlow.asSharedFlow()

    /**
     * Text of one validation error, which may be empty after an HTTP error with no parsed message.
     */
    internal val validationErrorFlow: MutableSharedFlow<String> = MutableSharedFlow()
    val validationError: SharedFlow<String> = validationErrorFlow.asSharedFlow()

    /**
     * Android string resource ids, not message text.
     */
    internal val generalErrorFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    val generalError: SharedFlow<Int> = generalErrorFlow.asSharedFlow()

    /**
     * The screen logs its add-to-cart and select-item events through the same tracker.
     */
    val ecommerceTracker: EcommerceTracker get() = rxBusTracker

    /**
     * Adds the accessory's position to the account cart, or to the detached cart for a guest.
     */
    suspend fun addToCart(shopId: Long, productId: Long, productKey: String, positionId: String) {
        // The request runs while the returned flow is collected.
        AddToCartCoroutine(this, shopId, productId, productKey, positionId)().collect()
    }

    override fun initialize() {
        // Forwards cart position changes from the event bus to the screen
        disposables.add(
            EventBus.publisher
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is ChangePositionEvent) {
                        // The Rx callback can't suspend, so each event starts a coroutine in
                        // viewModelScope to run the suspending emit.
                        viewModelScope.launch {
                            HandleChangePositionCoroutine(this@AccessoriesViewModel, event.isInCart, event.positionId)()
                        }
                    }
                }
        )
    }

    fun sendViewItemListAnalytics(categoryName: String, result: Accessories?, categoryId: String) {
        if (result != null) {
            val items = ArrayList<Bundle>()
            // A missing position or shop makes every item non-prime with a null shop id, and all
            // items share these two values.
            val isPrime = result.position?.shop?.isPrime ?: false
            val shopId = result.position?.shop?.id
            // Items are numbered starting from 1
            result.accessories?.forEachIndexed { index, accessory ->
                items.add(accessory.toItemBundle(index + 1, isPrime, shopId))
            }
            // A category id of 42, for example, gives the list id accessories_from_shop-42.
            val bundle = createItemListBundle(
                categoryName, items, "accessories_from_shop", "accessories_from_shop-$categoryId"
            )
            rxBusTracker.firebase.logEvent("view_item_list", bundle)
        }
    }
}
