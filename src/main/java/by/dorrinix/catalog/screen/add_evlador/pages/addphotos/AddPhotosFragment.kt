/*
 * Drives a page where the user picks photos from an on-device gallery list, a picker or the
 * camera, and manages a second list of uploads built from them. Gallery selections, camera
 * captures and picker results all go to the presenter through addPickedFiles. The presenter then
 * calls back through the view methods to add, update, remove or refill the uploads list. That list
 * is held twice, in the upload adapter and in the presenter's uploads, and dragging and removal
 * keep both in step. Views, adapters and launchers are created in onViewCreated, and every adapter
 * getter needs it to have run first.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos

import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.account.CredentialsFetcher
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.databinding.FragmentAddPhotosBinding
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.gallery.picker.PhotosPickerActivity
import by.dorrinix.catalog.util.OnceLayoutListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import ui.extensions.getParcelableArrayListCompat
import java.util.Collections
import lists.replaceAll
import logging.Logger
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import media.PhotoFile
import photocapture.CameraCaptureLauncher
import photocapture.IntentResultListener
import photocapture.PhotosPickerLauncher
import app.photoupload.GalleryAdapter
import app.photoupload.PhotoUploadAdapter
import rxutil.subscribeOnIo
import io.reactivex.disposables.Disposable
import app.rx.SchedulerProvider
import app.ui.AnimationUtils
import app.ui.PermissionRequester
import app.ui.ViewHost

class AddPhotosFragment : BaseMvpFragment(), AddPhotosView, GalleryAdapter.GalleryListener,
    PhotoUploadAdapter.PhotoUploadListener, AddEvlaDorActivity.EvlaDorPage {

    /**
     * Moxy fills this from providePresenter, which hands over the Koin-injected instance.
     */
    @InjectPresenter
    lateinit var addPhotosPresenter: AddPhotosPresenter

    /**
     * The three view fields are lateinit and are assigned from the binding in onViewCreated, so
     * reading them earlier throws.
     */
    lateinit var recyclerAddPhotosView: RecyclerView
    lateinit var recyclerPhotoUploadsView: RecyclerView
    lateinit var uploadPhotosView: FloatingActionButton

    private val presenterLazy by inject<AddPhotosPresenter>()
    private val accountLazy by inject<CredentialsFetcher>()
    private val serviceLazy by inject<SchedulerProvider>()

    /**
     * Gallery photos carried across a saved instance state. They are restored in onViewCreated and
     * passed to the GalleryAdapter as its starting data.
     */
    private var photos = ArrayList<PhotoFile>()
    private var binding: FragmentAddPhotosBinding? = null
    private var cameraCaptureLauncher: CameraCaptureLauncher? = null
    var photosPickerLauncher: PhotosPickerLauncher? = null
    private var cameraDisposable: Disposable? = null
    private var pickerDisposable: Disposable? = null
    private var photosPermission: PermissionRequester? = null
    private var galleryPermission: PermissionRequester? = null
    private var cameraPermission: PermissionRequester? = null
    private var buttonAnimation: AnimatorSet? = null
    /**
     * Drag-only touch handling for the uploads list. Long-press dragging is off, so a drag starts
     * only when the adapter reports a move via onMoveStarted.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
            val swipeFlags = 0
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        // Moves one item by swapping it step by step with each neighbour. For example, going from
        // 1 to 3 swaps (1,2) and then (2,3). The same swaps are applied to the presenter's uploads
        // so its order matches the adapter.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            val adapter = uploadAdapter
            if (adapter != null) {
                val items = adapter.photoUploads
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) Collections.swap(items, i, i + 1)
                } else if (toPosition + 1 <= fromPosition) {
                    for (i in fromPosition downTo toPosition + 1) Collections.swap(items, i, i - 1)
                }
                adapter.notifyItemMoved(fromPosition, toPosition)
            }
            // This runs even when the adapter is null, so the presenter list is reordered
            // regardless.
            val photoUploads = addPhotosPresenter.uploads
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) Collections.swap(photoUploads, i, i + 1)
            } else if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) Collections.swap(photoUploads, i, i - 1)
            }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is PhotoUploadAdapter.PhotoViewHolder) {
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (viewHolder is PhotoUploadAdapter.PhotoViewHolder) {
            }
        }

        override fun isLongPressDragEnabled(): Boolean = false

        override fun isItemViewSwipeEnabled(): Boolean = true

        override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.3f
    })

    @ProvidePresenter
    fun providePresenter(): AddPhotosPresenter = presenterLazy

    /**
     * Fetches credentials and runs the pending action once they arrive. If they are refused, the
     * host activity is closed.
     */
    override fun requestReauthentication(actionAfterAuthorization: Runnable) {
        accountLazy.fetchCredentials(requireActivity(), object : CredentialsFetcher.CredentialsCallback {
            override fun onCredentialsFetched(credentials: Credentials) {
                actionAfterAuthorization.run()
            }

            override fun onCredentialsDenied(error: Throwable) {
                activity?.finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_add_photos, container, false)
        binding = FragmentAddPhotosBinding.bind(root)
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Takes the gallery's current selection when it is an ArrayList. Otherwise, including when
        // there is no adapter, it keeps the previous photos. A copy is stored under the "photos"
        // key.
        photos = galleryAdapter?.selectedPhotos as? ArrayList<PhotoFile> ?: photos
        outState.putParcelableArrayList("photos", ArrayList(photos))
        super.onSaveInstanceState(outState)
    }

    /**
     * Disposes the camera and picker loads so their results are not delivered after the fragment
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraDisposable?.dispose()
        pickerDisposable?.dispose()
    }

    /**
     * Clearing the binding makes viewBinding throw if it is used after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Disposes any earlier camera load first, so only one runs at a time. It reads the photos
        // on the IO scheduler, hands them to the presenter on the UI scheduler, and logs any
        // error.
        val resolver = IntentResultListener { intent ->
            cameraDisposable?.dispose()
            cameraDisposable = this@AddPhotosFragment.cameraCaptureLauncher
                ?.observePhotos(requireContext(), intent, getString(R.string.authoritiesFiles))
                ?.let { subscribeOnIo(serviceLazy, it) }
                ?.observeOn(serviceLazy.ui())
                ?.subscribe({ photos -> addPhotosPresenter.addPickedFiles(photos) }, { Logger.e(it) })
        }
        cameraCaptureLauncher = CameraCaptureLauncher(this, resolver)
        // The picker result follows the same path as the camera result, with its own disposable so
        // the two loads don't cancel each other.
        photosPickerLauncher = PhotosPickerLauncher(PhotosPickerActivity(), this, object : IntentResultListener {
            override fun onResult(intent: Intent) {
                pickerDisposable?.dispose()
                pickerDisposable = photosPickerLauncher?.loadPhotos(
                    requireContext(),
                    intent,
                    getString(R.string.authoritiesFiles))
                    ?.let { subscribeOnIo(serviceLazy, it) }
                    ?.observeOn(serviceLazy.ui())
                    ?.subscribe({ photos -> addPhotosPresenter.addPickedFiles(photos) }, { Logger.e(it) })
            }
        })

        // Only a recreated fragment replaces photos. A missing list becomes empty rather than
        // null.
        if (savedInstanceState != null) {
            val photosOld = getParcelableArrayListCompat(savedInstanceState, "photos", PhotoFile::class.java)
            photos = if (photosOld != null) ArrayList<PhotoFile>(photosOld) else ArrayList<PhotoFile>()
        }

        recyclerAddPhotosView = viewBinding.recyclerAddPhotosView
        recyclerPhotoUploadsView = viewBinding.recyclerPhotoUploadsView
        uploadPhotosView = viewBinding.uploadPhotosView

        // Sends the current gallery selection to the presenter. A click with no gallery adapter
        // does nothing.
        uploadPhotosView.setOnClickListener {
            galleryAdapter?.selectedPhotos?.let {
                val presenter = addPhotosPresenter
                presenter.addPickedFiles(it)
            }
        }
        // Drag handling for the uploads list, set up once the gallery list is laid out
        val runnable = Runnable {
            itemTouchHelper.attachToRecyclerView(recyclerPhotoUploadsView)
        }
        // Attaches right away only if the gallery list already has a non-zero size. Otherwise the
        // attach waits for a layout pass through OnceLayoutListener.
        if (ViewCompat.isLaidOut(recyclerAddPhotosView) && recyclerAddPhotosView.width > 0 && recyclerAddPhotosView.height > 0) {
            runnable.run()
        } else {
            val viewTreeObserver = recyclerAddPhotosView.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(OnceLayoutListener(viewTreeObserver, recyclerAddPhotosView, runnable))
        }

        // The uploads adapter is set before the gallery one. isPhotosLimitReached and the upload
        // callbacks read it through uploadAdapter.
        recyclerPhotoUploadsView.adapter = PhotoUploadAdapter(this)
        if (context != null) {
            val adapter = GalleryAdapter(this@AddPhotosFragment, photos)
            recyclerAddPhotosView.adapter = adapter
            recyclerAddPhotosView.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL,
                false)
            recyclerAddPhotosView.addItemDecoration(GalleryAdapter.GalleryItemDecoration())
        }

        // The upload button starts visible only when restored photos exist. Later changes go
        // through onSelectionChanged.
        if (photos.size > 0) {
            uploadPhotosView.visibility = View.VISIBLE
        } else {
            uploadPhotosView.visibility = View.GONE
        }
        // Each requester runs its action once permission is granted: the camera one launches the
        // camera, the photos one starts observing media photos, and the gallery one opens the
        // picker.
        cameraPermission = PermissionRequester.createForCamera(this, { cameraCaptureLauncher?.launchCamera(requireContext(), getString(R.string.authoritiesFiles)) }, getString(R.string.label_permission_take_photo), {})
        photosPermission = PermissionRequester.createForFragment(this@AddPhotosFragment, { addPhotosPresenter.observeMediaPhotos() }, getString(R.string.label_permission_photos), {})
        galleryPermission = PermissionRequester.createForFragment(this@AddPhotosFragment, { photosPickerLauncher?.launchPicker(requireContext(), getString(R.string.authoritiesFiles)) }, getString(R.string.label_permission_photos), {})
    }

    fun onLoadingCheck(): Boolean = false

    /**
     * Checks the limit first, so the permission prompt is skipped once 20 photos are reached.
     */
    override fun showPermissionRequest() {
        if (isPhotosLimitReached()) {
            showLimitMessage()
        } else {
            photosPermission?.request(requireActivity())
        }
    }

    override fun hidePermissionRequest() {
        showSnackbar(getString(R.string.message_error_add_second_offer_upload_photos))
    }

    override fun hideEmptyState() {
        showSnackbar(getString(R.string.message_error_add_second_offer_wait_photo_upload))
    }

    /**
     * With checkLimit false the photo is always allowed. Otherwise it is refused and the limit
     * message shown when isPhotosLimitReached is true.
     */
    override fun canSelectPhoto(checkLimit: Boolean): Boolean {
        val allowed = !checkLimit || !isPhotosLimitReached()
        if (!allowed) {
            showLimitMessage()
        }
        return allowed
    }

    override fun onGalleryPlaceholderClick() {
        if (isPhotosLimitReached()) {
            showLimitMessage()
        } else {
            galleryPermission?.request(requireActivity())
        }
    }

    override fun onCameraClick() {
        if (isPhotosLimitReached()) {
            showLimitMessage()
        } else {
            cameraPermission?.request(requireActivity())
        }
    }

    /**
     * Shows the upload's error text only when it is non-null and non-empty.
     */
    override fun onErrorClick(upload: SecondPhotoUpload) {
        val error = upload.error
        if (error != null && error.isNotEmpty()) {
            showSnackbar(error)
        }
    }

    /**
     * Ends any running button animation before choosing a new one. Going from 0 to 1 scales the
     * button in, going from 1 to 0 scales it out, and going from 2 to 3 starts nothing.
     */
    override fun onSelectionChanged(oldCount: Int, newCount: Int) {
        buttonAnimation?.end()
        buttonAnimation = null
        if (oldCount > 0 && newCount <= 0) {
            buttonAnimation = AnimationUtils.createScaleOut(uploadPhotosView)
        } else if (oldCount <= 0 && newCount > 0) {
            buttonAnimation = AnimationUtils.createScaleIn(uploadPhotosView)
        }
        buttonAnimation?.start()
    }

    override fun onMoveStarted(viewHolder: PhotoUploadAdapter.PhotoViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Acts only on an upload the presenter still holds. It cancels it, drops it from the presenter
     * list, and through showUploadRetry drops it from the adapter list. The empty state is shown
     * when the last one goes.
     */
    override fun onRemoveClick(upload: SecondPhotoUpload) {
        val presenter = addPhotosPresenter
        if (presenter.uploads.contains(upload)) {
            presenter.cancelUpload(upload)
            presenter.uploads.remove(upload)
            presenter.viewState.showUploadRetry(upload)
            if (presenter.uploads.size == 0) {
                presenter.viewState.showEmptyUploads()
            }
        }
    }

    override fun onRetryClick(upload: SecondPhotoUpload) {
        val presenter = addPhotosPresenter
        presenter.startUpload(upload)
    }

    /**
     * Checks the uploads list on three grounds. With none, or with none succeeded, it shows
     * hidePermissionRequest's message. With any still loading it shows hideEmptyState's message.
     * Example: uploads loading, done, failed gives uploading 1, so the result is false.
     */
    override fun validateForm(): Boolean {
        val presenter = addPhotosPresenter
        val success = 1
        if (presenter.uploads.size == 0) {
            presenter.viewState.hidePermissionRequest()
            return false
        } else {
            var uploading = 0
            var uploaded = 0
            presenter.uploads.forEach { upload ->
                if (upload.isLoading) {
                    uploading += success
                }
                if (upload.isSuccess) {
                    uploaded++
                }
            }
            if (uploading != 0) {
                presenter.viewState.hideEmptyState()
                return false
            } else if (uploaded == 0) {
                presenter.viewState.hidePermissionRequest();
                return false;
            } else {
                return true
            }
        }
    }

    override fun showErrorMessage(messageId: Int) {
        val view = requireActivity().findViewById<View>(android.R.id.content)
        val text = view.resources.getText(messageId)
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
    }

    override fun showGalleryPhotos(photos: List<PhotoFile>) {
        val adapter = galleryAdapter
        if (adapter != null) {
            // An item count of 2 matches the two leading items that GalleryUpdateCallback skips,
            // so the list is refreshed whole instead of diffed.
            if (adapter.itemCount == 2) {
                adapter.updatePhotos(photos)
                adapter.notifyDataSetChanged()
            } else {
                // The diff runs between the list held before updatePhotos and the new list, with
                // moves detected. Positions are shifted through GalleryUpdateCallback.
                val oldData = adapter.photos
                adapter.updatePhotos(photos)
                val diff = DiffUtil.calculateDiff(PhotosDiffCallback(oldData, photos), true)
                diff.dispatchUpdatesTo(GalleryUpdateCallback(adapter))
            }
        }
    }

    override fun showEmptyUploads() {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.photoUploadsEmptyState)
    }

    /**
     * Switches the animator to the list, then copies every upload into the adapter's list and
     * redraws it whole.
     */
    override fun showUploads(photoUploads: List<SecondPhotoUpload>) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recyclerPhotoUploadsView)
        val adapter = uploadAdapter
        if (adapter != null) {
            replaceAll(photoUploads.toMutableList(), adapter.photoUploads)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Finds the item by equality and replaces it in place. The status payload allows a partial
     * rebind, and an item not found is ignored.
     */
    override fun showUploadUpdated(photoUpload: SecondPhotoUpload) {
        val adapter = uploadAdapter
        if (adapter != null) {
            val items = adapter.photoUploads
            val position = items.indexOf(photoUpload)
            if (position >= 0) {
                items[position] = photoUpload
                adapter.notifyItemRangeChanged(position, 1, photoUpload.status)
            }
        }
    }

    override fun showUploadRetry(upload: SecondPhotoUpload) {
        val adapter = uploadAdapter
        if (adapter != null) {
            val items = adapter.photoUploads
            if (items.size > 0) {
                // The index is read before removal so the notification names the position the item
                // had.
                val position = items.indexOf(upload)
                if (items.remove(upload)) {
                    adapter.notifyItemRemoved(position)
                }
            }
        }
    }

    override fun showAddedPhotos(photoUploads: List<SecondPhotoUpload>) {
        ViewHost(null, this, null, R.id.animator).showChild(R.id.recyclerPhotoUploadsView)
        val adapter = uploadAdapter
        if (adapter != null) {
            val items = adapter.photoUploads
            items.addAll(photoUploads)
            // The start index is the new size minus the added count. For example, 3 items plus 2
            // added gives size 5 and an insert at 3 with count 2.
            adapter.notifyItemRangeInserted(items.size - photoUploads.size, photoUploads.size)
        }
    }

    override fun showProgress() {
        showSnackbar(getString(R.string.message_error_general))
    }

    /**
     * Both getters read lateinit views, so they may be used only after onViewCreated.
     */
    val galleryAdapter: GalleryAdapter?
        get() = recyclerAddPhotosView.adapter as GalleryAdapter?

    val uploadAdapter: PhotoUploadAdapter?
        get() = recyclerPhotoUploadsView.adapter as PhotoUploadAdapter?

    fun showSnackbar(error: String) {
        val activity = requireActivity()
        Snackbar.make(activity.findViewById<View>(android.R.id.content), error, Snackbar.LENGTH_SHORT).show()
    }

    fun showLimitMessage() {
        val activity = requireActivity()
        // The message is formatted with the 20-photo limit. A duration of -1 equals
        // Snackbar.LENGTH_SHORT.
        Snackbar.make(activity.findViewById<View>(android.R.id.content),
            getString(R.string.message_error_add_second_offer_photos_limit,
                20),
            -1).show()
    }

    /**
     * Counts uploads plus current gallery selections against 20. For example, 15 uploads and 5
     * selected gives 20, so the limit is reached. A missing adapter counts as zero.
     */
    fun isPhotosLimitReached(): Boolean {
        var uploads = 0
        val adapter = uploadAdapter
        if (adapter != null) {
            uploads = adapter.itemCount
        }
        val selected = galleryAdapter?.selectedPhotos?.size ?: 0
        return uploads + selected >= 20
    }

    // Offsets positions by the two leading items of the gallery adapter
    class GalleryUpdateCallback(private val adapter: GalleryAdapter) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            // A diff position p maps to adapter position p + 2. For example, an insert at 0 is
            // notified at 2.
            adapter.notifyItemRangeInserted(position + 2, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position + 2, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition + 2, toPosition + 2)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position + 2, count, payload)
        }
    }

    class PhotosDiffCallback(private val oldList: List<PhotoFile>, private val newList: List<PhotoFile>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Items match by id only.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.id == newItem.id
        }

        /**
         * Contents are judged the same whenever ids match, so the diff never reports a matched
         * photo as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val viewBinding
        get() = binding!!
}
