/*
 * Builds the product screen's loading flow: it picks a product source, pairs each product with
 * accessory widget entities, then updates presenter state and the view on the UI side. A deep link
 * wins over a key, and with neither the product flow is empty, so nothing is shown.
 */
package by.dorrinix.catalog.screen.product

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.core.mvvm.applyBeforeAfterUi
import by.dorrinix.core.mvvm.catchUi
import by.dorrinix.core.mvvm.onNextUi
import events.ChangeProductEvent
import eventbus.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.flow.flatMapLatest
import app.widget.model.ProductWidgetEntity

/**
 * Loads the product (by deep link or by key) together with its accessories and shows them.
 */
suspend fun ProductPresenter.loadProductAndAccessories(tellenixValue: Float): Flow<Any> {
    // Copied to locals so the null checks below can smart-cast, since productId is reassigned
    // further down.
    val dl = deepLinkUri
    val pid = productId

    val productFlow: Flow<Product> = when {
        dl != null -> interactor.getProduct(dl)
        pid != null -> interactor.getProduct(pid)
        else -> emptyFlow()
    }

    val loadingPairs: Flow<Pair<Product, List<ProductWidgetEntity>>> =
        if (pid != null) {
            // zip pairs the n-th product with the n-th accessory list and ends as soon as either
            // side ends.
            productFlow.zip(loadAccessories()) { p, a -> p to a }
        } else {
            // Without a known key the accessories can only be loaded once the product has arrived
            productFlow.flatMapLatest { product: Product ->
                productId = product.key
                ProductPairFlow(loadAccessories(), product)
            }
        }

    return loadingPairs
        .applyBeforeAfterUi(
            actionStart = { viewState.showLoading() },
            actionEnd = {},
        )
        .onNextUi { value ->
            val (product, items) = value as Pair<Product, List<ProductWidgetEntity>>
            // Posted before the field is replaced, so the event gets the previous product first
            // and the new one second.
            EventBus.post(ChangeProductEvent(this@loadProductAndAccessories.product, product))
            tellenixPercent = tellenixValue
            this@loadProductAndAccessories.product = product
            tabItems.clear()
            tabItems.addAll(items)
            viewState.showProductInfo(tellenixValue, product, items)
        }
        .catchUi { error ->
            viewState.showError(error)
        }
}
