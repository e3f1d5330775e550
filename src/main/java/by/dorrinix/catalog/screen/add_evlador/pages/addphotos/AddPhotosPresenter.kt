/*
 * Drives the photo step of creating an entry: it feeds gallery thumbnails to the view, starts one
 * upload stream per picked photo, and keeps the upload list in step with each result. attachView
 * checks storage permission before observing the gallery. It restores uploads from the creation
 * model at once, or on the model's initialization event if the model is not ready yet. Every
 * status change replaces the entry in uploads at the same index with a new object and sends that
 * object to the view. activeUploads holds each upload's running disposable so that a restart or
 * cancel can stop it first.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

import android.provider.MediaStore
import app.sync.DataSyncManager
import app.ui.PermissionChecker
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.upload.PhotoUpload
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUploadStatus
import by.dorrinix.catalog.core.backend.error.AuthenticationExpiredException
import by.dorrinix.catalog.core.backend.model.second.EvlaDorCreationModel
import by.dorrinix.catalog.core.interactor.PhotoUploadDependencies
import by.dorrinix.catalog.core.interactor.PhotoUploadFunction
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.catalog.core.event.second.EvlaDorCreationModelInitializedEvent
import eventbus.EventBus
import media.PhotoFile
import moxy.InjectViewState
import io.reactivex.disposables.Disposable

@InjectViewState
class AddPhotosPresenter(
    private val uploadInteractor: PhotoUploadDependencies,
    private val evlaDorModel: EvlaDorCreationModel,
    private val mediaObserver: DataSyncManager,
    private val permissionChecker: PermissionChecker
) : BaseMvpPresenter<AddPhotosView>() {

    /**
     * Running upload subscription for each upload, looked up by cancelUpload; startUpload
     * overwrites the entry on every restart.
     */
    private val activeUploads = hashMapOf<SecondPhotoUpload, Disposable>()
    /**
     * Ordered uploads shown on screen. restoreUploads replaces the whole list with the model's
     * photo list, and status updates swap entries in place by index.
     */
    var uploads = arrayListOf<SecondPhotoUpload>()
    /**
     * Current gallery subscription; observeMediaPhotos disposes it before creating a new one, and
     * detachView disposes it.
     */
    private var mediaSubscription: Disposable? = null

    override fun attachView(view: AddPhotosView) {
        super.attachView(view)

        // Without permission the view is asked to request it, and gallery observation starts later
        // through observeMediaPhotos.
        if (permissionChecker.hasStoragePermission()) {
            observeMediaPhotos()
        } else {
            viewState.showPermissionRequest()
        }

        // Uploads come from the offer model, so restoring waits for an
        // EvlaDorCreationModelInitializedEvent while it is uninitialized; every later one restores again.
        if (evlaDorModel.isInitialized()) {
            restoreUploads()
        } else {
            addDisposable(
                EventBus.eventsOfType(EvlaDorCreationModelInitializedEvent::class.java)
                    .subscribe { restoreUploads() }
            )
        }
    }

    override fun detachView(view: AddPhotosView?) {
        super.detachView(view)

        // Stops gallery updates while no view is attached.
        if (null != mediaSubscription && !mediaSubscription!!.isDisposed) {
            mediaSubscription!!.dispose()
        }

        // showUploads uses AddToEndSingleStrategy, so this copy of the list is kept in the view
        // state and replayed to the next attached view; an empty list sends nothing.
        if (uploads.size > 0) {
            viewState.showUploads(ArrayList(uploads))
        }
    }

    fun observeMediaPhotos() {
        // Returns at once without storage permission, so callers may invoke this after a
        // permission result without checking first.
        if (!permissionChecker.hasStoragePermission()) {
            return
        }

        // Disposing the old subscription first keeps a single gallery stream, so repeated calls do
        // not deliver each update twice.
        if (mediaSubscription != null && !mediaSubscription!!.isDisposed) {
            mediaSubscription!!.dispose()
        }

        // The gallery observer is registered only once
        if (!DataSyncManager.dirty) {
            mediaObserver.context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                false,
                mediaObserver.SyncObserver()
            )

            DataSyncManager.dirty = true
        }

        if (DataSyncManager.cachedItems == null) {
            mediaObserver.subscribe()
        }

        // Updates are delivered on the main thread because provideMediaPhotos calls viewState.
        mediaSubscription = DataSyncManager.updates
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { provideMediaPhotos(it) }
    }

    fun addPickedFiles(files: List<PhotoFile>) {
        // Collects only the uploads that are new in this call, so the view receives just the added
        // items; the list is sent even when it is empty.
        val newUploads: MutableList<SecondPhotoUpload> = ArrayList()

        for (file in files) {
            val upload = SecondPhotoUpload(
                id = file.hashCode().toString(),
                status = SecondPhotoUploadStatus.LOADING,
                photoForUpload = file.uri,
                images = null,
                error = null,
            )

            // An upload equal to one already in the list is skipped and does not get a second
            // upload.
            if (uploads.contains(upload)) {
                continue
            }

            newUploads.add(upload)
            uploads.add(upload)

            startUpload(upload)
        }

        viewState.showAddedPhotos(newUploads)
    }

    fun cancelUpload(upload: SecondPhotoUpload) {
        // Only disposes the stream; the entry stays in activeUploads, and the status in uploads is
        // left unchanged.
        if (activeUploads.containsKey(upload)) {
            val disposable = activeUploads[upload]
            if (null != disposable && !disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    fun startUpload(upload: SecondPhotoUpload) {
        // Cancels any earlier stream for the same upload first, so a retry or a restart after
        // reauthentication never runs two uploads for one photo.
        cancelUpload(upload)
        // photoForUpload must be non-null here; a null value throws before any stream starts.
        val photo = upload.photoForUpload!!

        // Fetches an access token, then uploads the photo with it on the io scheduler. Results
        // come back on the main thread, where viewState and uploads are touched.
        val disposable = uploadInteractor.account.accessToken()
            .flatMap(PhotoUploadFunction(uploadInteractor, photo))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map {
                val photoUpload = it
                // Marks the upload LOADING on the view before the subscriber turns the response
                // into SUCCESS or ERROR.
                replaceUploadStatus(upload, SecondPhotoUploadStatus.LOADING)
                photoUpload
            }
            .subscribe(
                {
                    var newUpload: SecondPhotoUpload
                    if (it.isSuccessful) {
                        newUpload = SecondPhotoUpload(
                            id = upload.id,
                            status = SecondPhotoUploadStatus.SUCCESS,
                            photoForUpload = upload.photoForUpload,
                            images = it.images,
                            error = upload.error,
                        )
                    } else {
                        // Only the first server error is kept; an empty error list gives a null
                        // error.
                        val error = if (it.errors.isNotEmpty()) it.errors[0] else null
                        newUpload = SecondPhotoUpload(
                            id = upload.id,
                            status = SecondPhotoUploadStatus.ERROR,
                            photoForUpload = upload.photoForUpload,
                            images = upload.images,
                            error = error
                        )
                    }

                    // Swaps the entry at the same index so the list order matches the screen; an
                    // upload no longer in the list is only sent to the view.
                    if (uploads.contains(upload)) {
                        val index = uploads.indexOf(upload)
                        uploads[index] = newUpload
                    }

                    viewState.showUploadUpdated(newUpload)
                },
                {
                    timber.log.Timber.e(it)
                    // A missing connection marks the upload RETRY and shows a message. An expired
                    // session keeps it LOADING and hands the view a Runnable that restarts this
                    // same upload after reauthentication. Any other error marks it RETRY and calls
                    // showProgress.
                    if (it is InternetException) {
                        replaceUploadStatus(upload, SecondPhotoUploadStatus.RETRY)
                        viewState.showErrorMessage(R.string.message_error_no_internet_available)
                    } else if (it is AuthenticationExpiredException) {
                        replaceUploadStatus(upload, SecondPhotoUploadStatus.LOADING)
                        viewState.requestReauthentication(Runnable {
                            startUpload(
                                upload
                            )
                        })
                    } else {
                        replaceUploadStatus(upload, SecondPhotoUploadStatus.RETRY)
                        viewState.showProgress()
                    }
                }
            )

        // Stored under the upload object so that cancelUpload can find it, and also passed to
        // addDisposable.
        activeUploads[upload] = disposable
        addDisposable(disposable)
    }

    fun restoreUploads() {
        // Takes the model's photo list as the upload list; the model's creation must be non-null
        // here or the call throws.
        uploads = evlaDorModel.evlaDorCreation()!!.photos
        for (upload in uploads) {
            // Uploads still marked as loading are started again, and startUpload cancels any
            // stream already running for them.
            if (upload.isLoading) {
                startUpload(upload)
            }
        }
        // Example: three restored photos go to showUploads as a copied list, while no photos at
        // all shows the empty state instead.
        if (uploads.isNotEmpty()) {
            viewState.showUploads(ArrayList(uploads))
        } else {
            viewState.showEmptyUploads()
        }
    }

    private fun provideMediaPhotos(photos: List<PhotoFile?>?) {
        // A null list shows as empty; null entries are dropped, as the gallery shows photos only.
        val newPhotos = photos?.filterNotNull() ?: listOf()
        viewState.showGalleryPhotos(ArrayList(newPhotos))
    }

    private fun replaceUploadStatus(
        upload: SecondPhotoUpload,
        status: SecondPhotoUploadStatus,
    ) {
        // Keeps the id, photo, images and error, and changes only the status. For example, an
        // upload at index 2 marked RETRY is replaced at index 2 by a copy whose status is RETRY.
        val newUpload = SecondPhotoUpload(upload.id, status, upload.photoForUpload, upload.images, upload.error)

        if (uploads.contains(upload)) {
            val index = uploads.indexOf(upload)
            uploads[index] = newUpload
        }

        viewState.showUploadUpdated(newUpload)
    }
}
