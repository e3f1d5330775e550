/*
 * Keeps the photo attachments and draft text of a product review form in memory, uploads each
 * attached photo, and submits the finished review. Photos enter through showItems or openLink, and
 * uploadPhoto runs each one through an Rx chain whose results update four per-URI collections and
 * the view. submitReview only runs once credentials have been stored by saveCredentials or
 * onCredentialsReceived, and it sends the images of photos that uploaded successfully. The view is
 * attached through showData and detached by hideEmpty; calls made while detached are silently
 * ignored.
 */
package by.dorrinix.catalog.screen.add_review_product.presentation

import android.net.Uri
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.UserNotSmsValidated
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUploadImages
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.core.backend.error.AuthenticationExpiredException
import by.dorrinix.catalog.core.interactor.LambdaAdapter2
import by.dorrinix.catalog.core.interactor.PhotoUploadDependencies
import by.dorrinix.core.network.NetworkResult
import app.review.cache.ReviewFormCache
import app.view.CatalogView
import app.view.ProductReviewView
import media.PhotoFile
import app.rx.SchedulerProvider
import timber.log.Timber

/**
 * Both Rx chains observe on the ui scheduler, so the collections below are read and changed on
 * that scheduler's thread.
 */
class AddReviewPresenter(
    private val reviewInteractor: PhotoUploadDependencies,
    private val backendClient: BackendClient,
    private val draftCache: ReviewFormCache,
    private val schedulerProvider: SchedulerProvider
) : ProductReviewView {
    /**
     * Ordered list of attached photos; this order sets the order of images in the submitted
     * review, and the maps below are keyed by these URIs.
     */
    private val photoFiles = ArrayList<Uri>()
    /**
     * A key with a null value still marks a failed upload, one that came back without a server
     * message.
     */
    private val photoErrors = HashMap<Uri, String?>()
    /**
     * Filled only for successful uploads; submitReview skips every URI that has no entry here.
     */
    private val photoImages = HashMap<Uri, PhotoUploadImages?>()
    private val uploadingPhotos = HashSet<Uri>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var credentials: Credentials? = null

    /**
     * Set after a successful submit; while true, drafts are no longer cached and showEmpty
     * re-shows the success state. Only hideProgress resets it.
     */
    private var reviewSent = false

    /**
     * With needClear false the existing photos are kept and only re-rendered, for example after
     * the view is recreated.
     */
    override fun saveCredentials(credentials: Credentials, needClear: Boolean) {
        this.credentials = credentials

        val uploading = uploadingPhotos
        val errors = photoErrors
        val files = photoFiles
        if (needClear) {
            files.clear()
            errors.clear()
            uploading.clear()
            photoImages.clear()
        }

        view.showList(files)
        view.showFilters(errors, uploading)

        if (files.isEmpty()) {
            view.showOffline()
        } else {
            view.showSignIn()
        }
    }

    /**
     * Disposing cancels in-flight uploads, so their URIs are dropped from photoFiles because no
     * result will ever mark them done.
     */
    override fun hideEmpty() {
        disposables.clear()
        for (uri in uploadingPhotos) {
            photoFiles.remove(uri)
        }
        uploadingPhotos.clear()
        attachedView = null
    }

    /**
     * A null key or a key with no cached draft leaves the form unchanged.
     */
    override fun showError(key: String?) {
        if (key != null) {
            val forms = draftCache.forms
            if (forms.containsKey(key)) {
                view.showReviewForm(forms[key])
            }
        }
    }

    /**
     * Drafts are cached by key until the review has been sent.
     */
    override fun updateReview(key: String?, review: ProductReviewForm) {
        if (key != null && !reviewSent) {
            draftCache.forms[key] = review
        }
    }

    /**
     * Example: with [a, b] attached and [b, c] passed in, only c is appended and uploaded, giving
     * [a, b, c].
     */
    override fun showItems(photoFiles: List<PhotoFile>) {
        val second = photoFiles.map { it.uri }.toMutableList()
        // Skip photos that are already in the list
        val iterator = second.iterator()
        while (iterator.hasNext()) {
            if (this.photoFiles.contains(iterator.next())) {
                iterator.remove()
            }
        }
        this.photoFiles.addAll(second)
        view.showList(this.photoFiles)
        view.showFilters(photoErrors, uploadingPhotos)
        for (uri in second) uploadPhoto(uri)

        if (this.photoFiles.isEmpty()) {
            view.showOffline()
        } else {
            view.showSignIn()
        }
    }

    /**
     * Does nothing without credentials. Example: with photos [a, b, c] where only a and c
     * uploaded, the form carries the images of a and c, in that order.
     */
    override fun submitReview(productSlug: String, form: ProductReviewForm) {
        credentials?.let { c ->
            val form = ProductReviewForm(
                form.authorName,
                form.reviewTitle,
                form.reviewBody,
                form.reviewPros,
                form.reviewCons,
                form.reviewRating,
                photoFiles.mapNotNull { photoImages[it] },
                form.devId
            )

            view.hideRetry()

            // startWith emits Progress first and onErrorReturn turns failures into Error, so
            // subscribe never receives an Rx error; Progress matches no branch and changes
            // nothing.
            disposables.add(backendClient
                .createProductReview(c, productSlug, form)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .map<NetworkResult<Boolean>> { NetworkResult.Success(Boolean::class.javaObjectType, it) }
                .onErrorReturn { NetworkResult.Error(it, Boolean::class.javaObjectType) }
                .startWith(NetworkResult.Progress(Boolean::class.javaObjectType))
                .subscribe { lce ->
                    when (lce) {
                        is NetworkResult.Success<*> -> {
                            view.hideFilters()
                            view.showRetry()
                            reviewSent = true
                        }
                        is NetworkResult.Error<*> -> {
                            Timber.e(lce.error)
                            view.hideFilters()

                            // Unvalidated SMS, no internet, and any other error each reach the
                            // view through a different call.
                            if (lce.error is UserNotSmsValidated) {
                                view.showMessageOnce(null)
                            } else if (lce.error is InternetException) {
                                view.showCount(R.string.message_error_no_internet_available)
                            } else {
                                view.showCount(0)
                            }
                        }
                    }
                })
        }
    }

    override fun onCredentialsReceived(credentials: Credentials) {
        this.credentials = credentials
    }

    /**
     * Resets all state without disposing uploads; later results skip view and image updates
     * because their URI is no longer in photoFiles.
     */
    override fun hideProgress() {
        reviewSent = false
        photoFiles.clear()
        photoErrors.clear()
        uploadingPhotos.clear()
        photoImages.clear()
    }

    /**
     * Retries a single upload without adding the URI to photoFiles, so results for a URI that is
     * not attached are dropped.
     */
    override fun openLink(uri: Uri?) {
        if (uri != null) {
            uploadPhoto(uri)
        }
    }

    override fun showEmpty() {
        if (reviewSent) {
            view.showRetry()
        }
    }

    override fun showMessage(key: String?) {
        if (key != null) {
            draftCache.forms.remove(key)
        }
    }

    /**
     * Removes the photo from every collection; a pending upload for it keeps running, but its
     * result is ignored by the photoFiles checks.
     */
    override fun openUri(uri: Uri) {
        photoFiles.remove(uri)
        photoImages.remove(uri)
        photoErrors.remove(uri)
        uploadingPhotos.remove(uri)

        view.showListWithUri(photoFiles, uri)

        if (photoFiles.isEmpty()) {
            view.showOffline()
        } else {
            view.showSignIn()
        }
    }

    /**
     * Clears only the list; errors, progress and images stay in their maps.
     */
    override fun clearReviews() {
        photoFiles.clear()
    }

    /**
     * Clears any earlier error and marks the URI as uploading before fetching an access token and
     * uploading with it.
     */
    private fun uploadPhoto(uri: Uri) {
        photoErrors.remove(uri)
        uploadingPhotos.add(uri)

        view.showImage(uri)

        disposables.add(reviewInteractor.account
            .accessToken()
            .flatMap { reviewInteractor.uploadRepository.uploadPhotoForReview(it, uri) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .map<NetworkResult<PhotoUpload>> { NetworkResult.Success(PhotoUpload::class.java, it) }
            .onErrorReturn { NetworkResult.Error(it, PhotoUpload::class.java) }
            .startWith(NetworkResult.Progress(PhotoUpload::class.java))
            .subscribe { lce ->
                when (lce) {
                    is NetworkResult.Success<*> -> {
                        // Progress is cleared even for a removed photo; the view and the maps are
                        // updated only while the URI is still attached.
                        uploadingPhotos.remove(uri)
                        if (photoFiles.contains(uri)) {
                            view.shareUri(uri)
                            if ((lce.value as PhotoUpload).isSuccessful) {
                                view.showUri(uri)
                                photoImages[uri] = lce.value.images
                            } else {
                                // The first server error becomes the message; with an empty error
                                // list the message is null.
                                val message = if (lce.value.errors.isNotEmpty())
                                    lce.value.errors.first()
                                else null
                                view.openUriWithTitle(uri, message)
                                photoErrors[uri] = message
                            }
                        }
                    }
                    is NetworkResult.Error<*> -> {
                        Timber.e(lce.error)
                        if (photoFiles.contains(uri)) {
                            // On expired authentication the URI stays in uploadingPhotos and no
                            // error is recorded; only openDeepLink is called.
                            if (lce.error is AuthenticationExpiredException) {
                                view.openDeepLink(uri)
                            } else {
                                photoErrors[uri] = null
                                uploadingPhotos.remove(uri)
                                view.shareUri(uri)
                                view.openUriWithTitle(uri, null)
                            }
                        }
                    }
                }
            })
    }

    override fun showData(data: Any?) {
        // A null argument detaches the view; a non-null value that is not a CatalogView fails the
        // cast with ClassCastException.
        attachedView = data as CatalogView?
    }

    /**
     * While this is null, every read of view creates a new NoOpView.
     */
    private var attachedView: CatalogView? = null

    // Falls back to a stub while no view is attached
    private val view: CatalogView
        get() = attachedView ?: NoOpView()

    // Ignores every call
    class NoOpView : CatalogView {
        override fun showReviewForm(reviewForm: ProductReviewForm?) {
        }

        override fun showCount(resId: Int) {
        }

        override fun showFilters(photoFilesError: HashMap<Uri, String?>, photoFilesProgress: HashSet<Uri>) {
        }

        override fun hideFilters() {
        }

        override fun openUriWithTitle(photoFile: Uri, title: String?) {
        }

        override fun showMessageOnce(message: String?) {
        }

        override fun openDeepLink(photoFile: Uri) {
        }

        override fun showSignIn() {
        }

        override fun showImage(photoFile: Uri) {
        }

        override fun showList(photoFiles: ArrayList<Uri>) {
        }

        override fun showUri(photoFile: Uri) {
        }

        override fun shareUri(photoFile: Uri) {
        }

        override fun showListWithUri(photoFiles: ArrayList<Uri>, uri: Uri) {
        }

        override fun showRetry() {
        }

        override fun hideRetry() {
        }

        override fun showOffline() {
        }
    }
}
