/*
 * Adapts one lambda, `target`, to both the RxJava `Consumer` and `Function` interfaces, so the
 * same object can be passed to subscribe or map calls. As a `Consumer`, `accept` hands the input
 * straight to `target`. As a `Function`, `apply` uses `selector`, which is fixed at construction,
 * to pick a static mapper on the cart, catalog, delivery, filter, `PrinoNiaModel` or review models
 * and passes it both `target` and the input. Selectors 25 to 28, and any other value, call
 * `target` directly and cast what it returns.
 */
package by.dorrinix.catalog.core.backend.model.cart

import by.dorrinix.catalog.core.backend.model.catalog.CatalogModel
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel
import by.dorrinix.catalog.core.backend.model.product.FilterCatalogModel
import by.dorrinix.catalog.core.backend.model.product.PrinoNiaModel
import by.dorrinix.catalog.core.backend.model.review.ReviewModel

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import by.dorrinix.catalog.screen.cart_order_details.cancel.CancelReason

/**
 * Wraps a function for use as a callback; [selector] picks the mapper that [apply] delegates to.
 */
class ModelDispatchAdapter(val target: (Any?)->Any?, val selector: Int): Consumer<Any?>, Function<Any?, Any?> {
  /**
   * Every selector value, including those outside 0..28, ends up calling `target(input)`, so the
   * selector has no effect when this object is used as a `Consumer`.
   */
  override fun accept(input: Any?) {
    when (selector) {
      0 -> target(input)
      1 -> target(input)
      2 -> target(input)
      3 -> target(input)
      4 -> target(input)
      5 -> target(input)
      6 -> target(input)
      7 -> target(input)
      8 -> target(input)
      9 -> target(input)
      10 -> target(input)
      11 -> target(input)
      12 -> target(input)
      13 -> target(input)
      14 -> target(input)
      15 -> target(input)
      16 -> target(input)
      17 -> target(input)
      18 -> target(input)
      19 -> target(input)
      20 -> target(input)
      21 -> target(input)
      22 -> target(input)
      23 -> target(input)
      24 -> target(input)
      25 -> target(input)
      26 -> target(input)
      27 -> target(input)
      28 -> target(input)
      else -> target(input)
    }
  }

  /**
   * Selectors 0 to 24 pass `target` itself to a mapper rather than invoking it here, so that
   * mapper decides how `target`'s output becomes the returned value; for example, selector 12
   * returns `CatalogModel.mapAddSubscription(target, input)`.
   */
  override fun apply(input: Any?): Any? {
    return when (selector) {
      0 -> CartModel.invokeMergeCart((target), (input))
      1 -> CartModel.invokePutDeliveryTown((target), (input))
      2 -> CartModel.invokeDeleteProduct((target), (input))
      3 -> CartModel.invokeCancelDetachedOrderAlternative((target), (input))
      4 -> CartModel.invokeDeleteUserAddress((target), (input))
      5 -> CartModel.invokeDeleteGuestPhone((target), (input))
      6 -> CartModel.invokeCancelOrder((target), (input))
      7 -> CartModel.invokeGetDeliveryTown((target), (input))
      8 -> CartModel.invokeGetDeliveryTownError((target), (input))
      9 -> CartModel.invokeConfirmGuestCode((target), (input))
      10 -> CartModel.invokeCancelDetachedOrder((target), (input))
      11 -> CartModel.invokeAddItemToDetachedCartResult((target), (input))
      12 -> CatalogModel.mapAddSubscription((target), (input))
      13 -> CatalogModel.mapRemoveFromBookmark((target), (input))
      14 -> CatalogModel.mapSelviVexCount((target), (input))
      15 -> CatalogModel.mapRemoveAllBookmarks((target), (input))
      16 -> CatalogModel.mapToProductsCount((target), (input))
      17 -> CatalogModel.mapRemoveSubscription((target), (input))
      18 -> CatalogModel.mapAddToBookmark((target), (input))
      19 -> DeliveryModel.invokeMapper((target), (input))
      20 -> FilterCatalogModel.applyFacetsSecond((target), (input))
      21 -> FilterCatalogModel.applyFacetsFirst((target), (input))
      22 -> PrinoNiaModel.applyRefreshCount((target), (input))
      23 -> ReviewModel.applyResult((target), (input))
      24 -> ReviewModel.applyBoolean((target), (input))
      // Here `target` is invoked directly and its result cast. A result that is not a
      // `CancelReason` makes the cast throw `ClassCastException`, which an Rx chain reports as an
      // error.
      25 -> target(input) as CancelReason
      26 -> target(input) as CancelReason
      27 -> target(input) as CancelReason
      // Selector 28 is the only branch that casts to a list. Negative or larger selectors fall to
      // `else` and get the `CancelReason` cast.
      28 -> target(input) as List<*>
      else -> target(input) as CancelReason
    }
  }
}
