/*
 * Declares the commands the add-photos presenter sends to its screen. By the interface default,
 * commands are dropped when no view is attached, so one-off events such as errors and single
 * upload updates are not replayed. Upload lists, gallery photos and the empty state use
 * AddToEndSingleStrategy, so only their latest call is replayed to a new view.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload
import media.PhotoFile
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface AddPhotosView: MvpView {

    fun showProgress()
    fun showErrorMessage(messageRes: Int)
    fun showPermissionRequest()
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showUploads(uploads: List<SecondPhotoUpload>)
    fun showUploadUpdated(upload: SecondPhotoUpload)
    fun showUploadRetry(upload: SecondPhotoUpload)
    fun requestReauthentication(dispatchRunnable: Runnable)
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showGalleryPhotos(photos: List<PhotoFile>)
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showEmptyUploads()
    fun showAddedPhotos(uploads: List<SecondPhotoUpload>)
    fun hidePermissionRequest()
    fun hideEmptyState()
}
