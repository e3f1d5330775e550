/*
 * Drives the product review form. It keeps the selected photo uris and their upload state, and
 * uploads each photo on the io scheduler with results on the main thread. It then sends the form
 * with the uploaded photos to the backend. The reviewCreated flag is set by a successful submit
 * and reset by discardReview. Every view call goes through the view property, so calls made while
 * detached reach an empty stub.
 */
package by.dorrinix.catalog.screen.add_review_product.presentation

import android.net.Uri
import android.os.Bundle
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.interactor.UploadImagesInteractor
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.product.ProductReviewsStorage
import by.dorrinix.catalog.screen.contract.ProductReviewCreationContract
import io.reactivex.disposables.CompositeDisposable
import reviews.photos.upload.presentation.handlers.callbacks.PhotoUploadErrorHandler
import reviews.photos.upload.presentation.handlers.callbacks.PhotoUploadSuccessHandler
import rx.Observer
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ProductReviewCreationPresenter(
    val uploadInteractor: UploadImagesInteractor,
    val backendClient: BackendClient,
    val reviewsStorage: ProductReviewsStorage,
    val schedulers: SchedulerProviderV2,
) : ProductReviewCreationContract.Presenter {
    val subscriptions = CompositeSubscription()
    val disposables = CompositeDisposable()
    /**
     * Set by setCredentials or signInWithCredentials and passed unchanged to createProductReview;
     * may be null.
     */
    var credentials: Credentials? = null
    var attachedView: ProductReviewCreationContract.View? = null
    val selectedPhotos: ArrayList<Uri> = ArrayList()
    /**
     * Per-photo text given to showPhotoErrors; an entry is dropped whenever that photo's upload
     * starts again.
     */
    val photoDescriptions: HashMap<Uri, String> = HashMap()
    /**
     * Photos whose upload has started and that are still in this set; detachView drops them from
     * the selection.
     */
    val uploadingPhotos: HashSet<Uri> = HashSet()
    /**
     * Upload results read by submitReview; a selected photo missing here is sent as null.
     */
    val uploadedPhotos: HashMap<Uri, PhotoUploadImages> = HashMap()
    /**
     * True after the backend accepts a review; it stops draft saving and makes goBack show
     * success.
     */
    var reviewCreated = false

    override fun attachView(mvpView: Any?) {
        // An object that is not a ProductReviewCreationContract.View throws ClassCastException
        // here, while null simply detaches.
        attachedView = mvpView as ProductReviewCreationContract.View?
    }

    override fun setCredentials(credentials: Credentials?) {
        this.credentials = credentials
    }

    override fun saveState(outState: Bundle) {}

    override fun signInWithCredentials(credentials: Credentials?, cancelled: Boolean) {
        this.credentials = credentials
        // Cancelling sign-in discards all photo state first, so the refreshed view gets empty
        // collections.
        if (cancelled) {
            selectedPhotos.clear()
            photoDescriptions.clear()
            uploadingPhotos.clear()
            uploadedPhotos.clear()
        }
        view.showPhotos(selectedPhotos)
        view.showPhotoErrors(photoDescriptions, uploadingPhotos)
        // Same tail as addPhotos and removePhoto: with no photos progress is hidden, otherwise the
        // form is cleared.
        if (selectedPhotos.isEmpty()) {
            view.hideProgress()
        } else {
            view.clearForm()
        }
    }

    override fun detachView() {
        subscriptions.b()
        disposables.d()
        // Unfinished uploads leave the selection, so after reattaching only photos outside
        // uploadingPhotos stay selected.
        for (photoUri in uploadingPhotos) {
            selectedPhotos.remove(photoUri)
        }
        uploadingPhotos.clear()
        attachedView = null
    }

    override fun addPhotos(photoUriList: MutableList<Uri>) {
        // Mutates the caller's list. With selected [a] and input [a, b], the list becomes [b], the
        // selection becomes [a, b], and only b is uploaded. Repeats inside the input itself are
        // kept.
        val photosIterator = photoUriList.iterator()
        while (photosIterator.hasNext()) {
            val newPhotoUri = photosIterator.next()
            if (selectedPhotos.contains(newPhotoUri)) {
                photosIterator.remove()
            }
        }
        selectedPhotos.addAll(photoUriList)
        view.showPhotos(selectedPhotos)
        view.showPhotoErrors(photoDescriptions, uploadingPhotos)
        for (photoUri in photoUriList) {
            uploadPhoto(photoUri)
        }
        if (selectedPhotos.isEmpty()) {
            view.hideProgress()
        } else {
            view.clearForm()
        }
    }

    override fun addPhoto(photoUri: Uri) {
        // Only starts the upload; the uri is not added to selectedPhotos here.
        uploadPhoto(photoUri)
    }

    override fun removePhoto(removedPhotoUri: Uri) {
        // The uri leaves all four collections, so a later submit neither sends it nor shows an
        // error for it.
        selectedPhotos.remove(removedPhotoUri)
        uploadedPhotos.remove(removedPhotoUri)
        photoDescriptions.remove(removedPhotoUri)
        uploadingPhotos.remove(removedPhotoUri)
        view.showSelectedPhotos(selectedPhotos, removedPhotoUri)
        if (selectedPhotos.isEmpty()) {
            view.hideProgress()
        } else {
            view.clearForm()
        }
    }

    override fun saveReviewDraft(reviewTitle: String, form: ProductReviewForm) {
        // Drafts are keyed by review title; once a review is created nothing more is stored.
        if (!reviewCreated) {
            reviewsStorage.reviewForms[reviewTitle] = form
        }
    }

    override fun setReviewTitle(title: String) {
        // Restores the draft saved under this title by saveReviewDraft, if there is one.
        if (reviewsStorage.reviewForms.containsKey(title)) {
            view.showReviewForm(reviewsStorage.reviewForms[title])
        }
    }

    override fun setAuthorName(authorName: String) {
        reviewsStorage.reviewForms.remove(authorName)
    }

    override fun requestSmsCode() {
        // Only the selection is cleared; descriptions and upload results stay in their maps.
        selectedPhotos.clear()
    }

    override fun submitReview(productSlug: String, form: ProductReviewForm) {
        val authorName = form.authorName
        val title = form.reviewTitle
        val content = form.reviewBody
        val pros = form.reviewPros
        val cons = form.reviewCons
        val rating = form.reviewRating
        val photos: ArrayList<PhotoUploadImages?> = ArrayList()
        // Built in selection order, one entry per selected photo: for selected [a, b] where only b
        // has a result, photos is [null, result of b].
        for (photoUri in selectedPhotos) {
            photos.add(uploadedPhotos[photoUri])
        }
        val deviceId = form.devId
        val updatedForm = ProductReviewForm(authorName, title, content, pros, cons, rating, photos, deviceId)
        view.showLoading()
        subscriptions.a(
            backendClient.createProductReview(credentials, productSlug, updatedForm)
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {}
                    // Failures map to three outcomes: the SMS code error, the no-internet text, or
                    // message resource 0 for anything else.
                    override fun onError(e: Throwable) {
                        Timber.e(e, "Product review creation failed.")
                        view.hideLoading()
                        if (e is UserNotSmsValidated) {
                            view.showSmsCodeError(null)
                        } else if (e is InternetException) {
                            view.showMessageRes(R.string.message_error_no_internet_available)
                        } else {
                            view.showMessageRes(0)
                        }
                    }

                    override fun onNext(o: Any?) {
                        view.hideLoading()
                        view.showSuccess()
                        reviewCreated = true
                    }
                })
        )
    }

    override fun discardReview() {
        reviewCreated = false
        selectedPhotos.clear()
        photoDescriptions.clear()
        uploadingPhotos.clear()
        uploadedPhotos.clear()
    }

    override fun goBack() {
        if (reviewCreated) {
            view.showSuccess()
        }
    }

    fun uploadPhoto(photoUri: Uri) {
        // Drops any earlier description and marks the uri as uploading before the request starts;
        // both handlers receive this presenter and the uri.
        photoDescriptions.remove(photoUri)
        uploadingPhotos.add(photoUri)
        view.showPhotoUploading(photoUri)
        disposables.b(
            uploadInteractor.uploadPhotoForReview(photoUri)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(PhotoUploadSuccessHandler(this, photoUri), PhotoUploadErrorHandler(this, photoUri))
        )
    }

    val view: ProductReviewCreationContract.View
        get() = if (attachedView != null) attachedView!! else NoOpContractView()

    /**
     * Every method is empty; in this class it serves only as the detached fallback for view.
     */
    class NoOpContractView : ProductReviewCreationContract.View {
        override fun showSmsCodeError(error: String?) {}
        override fun showMessageRes(messageResId: Int) {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showPhotos(photos: List<Uri>) {}
        override fun showPhotoErrors(descriptions: Map<Uri, String>, uploadingPhotos: Set<Uri>) {}
        override fun showPhotoCaption(photoUri: Uri, caption: String) {}
        override fun showPhotoUploading(photoUri: Uri) {}
        override fun showPhotoError(photoUri: Uri) {}
        override fun showReviewForm(form: ProductReviewForm?) {}
        override fun showPhotoRemoved(removedPhotoUri: Uri) {}
        override fun showPhotoPreview(photoUri: Uri) {}
        override fun clearForm() {}
        override fun showSelectedPhotos(photos: List<Uri>, removedPhotoUri: Uri) {}
        override fun showSuccess() {}
        override fun hideProgress() {}
    }
}
