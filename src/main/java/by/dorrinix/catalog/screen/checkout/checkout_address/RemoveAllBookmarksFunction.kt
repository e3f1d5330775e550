package by.dorrinix.catalog.screen.checkout.checkout_address

/**
 * Turns an access token into a server call that removes all bookmarks. Local bookmark storage is
 * left untouched.
 */
class RemoveAllBookmarksFunction(interactor: BookmarkInteractor) :
    Function1<String, Any?> {
    private val interactor: BookmarkInteractor

    init {
        this.interactor = interactor
    }

    override fun invoke(accessToken: String): Any? {
        return interactor.catalogModel.removeAllBookmarks(accessToken)
    }
}
