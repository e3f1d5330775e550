/*
 * An RxJava Function that maps a user string to the catalog model's bookmarked products, passing
 * the stored limit.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller

import io.reactivex.functions.Function

class BookmarkedProductsFunction(
    val interactor: BookmarksInteractor,
    val limit: Int
) : Function<String, Any> {
    override fun apply(user: String): Any = interactor.catalogModel.getBookmarkedProducts(user, limit)

}
