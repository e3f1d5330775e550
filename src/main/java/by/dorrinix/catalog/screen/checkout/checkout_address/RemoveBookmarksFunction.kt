package by.dorrinix.catalog.screen.checkout.checkout_address

import by.dorrinix.catalog.core.backend.entity.product.ProductKeys

/**
 * Turns an access token into a server call that removes the given keys from bookmarks. Local
 * storage is not changed here.
 */
class RemoveBookmarksFunction(interactor: BookmarkInteractor, keys: ArrayList<String>) :
    Function1<String, Any?> {
    private val interactor: BookmarkInteractor
    /**
     * Holds the caller's ArrayList directly with no copy, so changes made before invoke are sent.
     */
    private val keys: List<String>

    init {
        this.interactor = interactor
        this.keys = keys
    }

    override fun invoke(accessToken: String): Any? {
        return interactor.catalogModel.removeFromBookmark(
            accessToken,
            ProductKeys(
                keys,
            ),
        )
    }
}
