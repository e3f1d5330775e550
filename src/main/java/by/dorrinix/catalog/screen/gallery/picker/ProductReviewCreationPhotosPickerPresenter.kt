/*
 * Holds the gallery photos and chosen photos that the activity fills and reads directly.
 */
package by.dorrinix.catalog.screen.gallery.picker

import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import media.PhotoFile
import moxy.InjectViewState

@InjectViewState
class ProductReviewCreationPhotosPickerPresenter : BaseMvpPresenter<PhotosPickerView>() {
    val photos = ArrayList<PhotoFile>()
    val chosenPhotos = ArrayList<PhotoFile>()
}
