package by.dorrinix.catalog.screen.checkout.checkout_address

/**
 * Removes the given keys from the local bookmark set when invoked, ignoring the result value.
 */
class RemoveBookmarkKeysAction(interactor: BookmarkInteractor, keys: ArrayList<String>) :
    Function1<Boolean?, Unit> {
    private val interactor: BookmarkInteractor
    /**
     * Holds the caller's list itself, not a copy, so later changes to it are seen.
     */
    private val keys: List<String>

    init {
        this.interactor = interactor
        this.keys = keys
    }

    /**
     * Keys that are not in the set are skipped. The set is saved once, after the loop.
     */
    override fun invoke(result: Boolean?) {
        val bookmarks: MutableSet<String> = interactor.bookmarkStorage.getBookmarks()
        for (key in keys) {
            bookmarks.remove(key)
        }
        interactor.bookmarkStorage.saveBookmarks(bookmarks)
    }
}
