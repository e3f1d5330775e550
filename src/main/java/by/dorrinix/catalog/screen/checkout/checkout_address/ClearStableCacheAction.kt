/*
 * Wipes every preference in the bookmark storage's prefs when invoked, ignoring the Boolean it
 * receives.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address

class ClearStableCacheAction(interactor: BookmarkInteractor) :
    Function1<Boolean?, Unit> {
    private val interactor: BookmarkInteractor

    init {
        this.interactor = interactor
    }

    /**
     * clear() already drops all keys, including "stable".
     */
    override fun invoke(result: Boolean?) {
        interactor.bookmarkStorage.prefs
            .edit()
            .clear()
            .remove("stable")
            .apply()
    }
}
