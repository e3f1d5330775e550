/*
 * Restarts gallery observation on the fragment's presenter; without storage permission,
 * observeMediaPhotos returns at once.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

class ReloadPresenterAction(private val fragment: AddPhotosFragment) : () -> Unit {
    override fun invoke() {
        fragment.addPhotosPresenter.observeMediaPhotos()
    }
}
