/*
 * Hosts a form where a user writes a product review with author, title, body, pros, cons, a star
 * rating and a list of photos. Camera and gallery results are loaded off the main thread through
 * the injected scheduler provider and handed to the injected presenter, which calls back through
 * the view overrides below to add, flag, mark as loading or remove photos in the adapter. The
 * adapter's error map and progress set are keyed by list position, so every removal or drag has to
 * shift those keys along with the photos. onAuthReady validates the form and submits it, and
 * onStop saves the current, unvalidated form through the presenter.
 */
package by.dorrinix.catalog.screen.add_review_product

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.account.CredentialsFetcher
import by.dorrinix.catalog.core.backend.entity.product.ProductReviewForm
import by.dorrinix.catalog.core.backend.entity.user.Credentials
import by.dorrinix.catalog.databinding.ActivityReviewProductBinding
import by.dorrinix.catalog.screen.gallery.picker.PhotosPickerActivity
import by.dorrinix.catalog.ui.base.activity.AuthBaseActivity
import by.dorrinix.catalog.ui.view.RatingBar
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.koin.android.ext.android.inject
import photocapture.CameraCaptureLauncher
import photocapture.IntentResultListener
import photocapture.PhotosPickerLauncher
import app.review.photo.PhotoAdapter
import app.view.CatalogView
import app.view.ProductReviewView
import io.reactivex.disposables.Disposable
import rxutil.ObservableExtensions
import app.rx.SchedulerProvider
import textmetrics.TextMetrics
import viewanimator.ViewAnimatorController
import ui.util.invisible
import app.ui.PermissionRequester
import results.ErrorResultFactory

/**
 * Screen for writing a product review with rating and photos.
 */
class ProductReviewCreationActivity : AuthBaseActivity(), CatalogView,
    RatingBar.RatingListener, PhotoAdapter.PhotoListener {
	/**
	 * Supplies credentials in onCreate and in openDeepLink before the presenter acts on them.
	 */
	private val accountManager: CredentialsFetcher by inject()

	/**
	 * Receives user actions and form snapshots from this screen and drives it back through the
	 * view callbacks defined here.
	 */
	val presenter: ProductReviewView by inject()

	/**
	 * Passed to ObservableExtensions.applySchedulers for both photo-loading streams before their
	 * results are observed on the main thread.
	 */
	private val uploadTransformer: SchedulerProvider by inject()

	/**
	 * This and the other lateinit views are assigned from the binding in onCreate; reading them
	 * earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var reviewAuthor: TextInputEditTextAutofill

	lateinit var reviewBody: TextInputEditTextAutofill

	lateinit var reviewPros: TextInputEditTextAutofill

	lateinit var reviewCons: TextInputEditTextAutofill

	lateinit var reviewTitle: TextInputEditTextAutofill

	lateinit var reviewRating: RatingBar

	lateinit var reviewRatingDescription: TextView

	lateinit var reviewPhotos: RecyclerView

	lateinit var reviewProgressButton: Button

	lateinit var toolbarProgress: MaterialProgressBar

	lateinit var toolbar: Toolbar
	/**
	 * Both requesters stay null until the end of onCreate, so the safe calls in onPickFromCamera
	 * and onPickFromSystem do nothing before then.
	 */
	var cameraPermissionRequest: PermissionRequester? = null
	var galleryPermissionRequest: PermissionRequester? = null
	var galleryLauncher: PhotosPickerLauncher? = null
	var capturePhotoLauncher: CameraCaptureLauncher? = null
	/**
	 * Kept so onMoveStart can start a drag for a given holder.
	 */
	var photosItemTouchHelper: ItemTouchHelper? = null
	/**
	 * Held so a newer result can cancel an older load, and so onDestroy can cancel whatever is
	 * still pending.
	 */
	var galleryDisposable: Disposable? = null
	var captureDisposable: Disposable? = null

	/**
	 * [IntentResultListener] instance used for processing image from gallery
	 */
	val galleryResultHandler: IntentResultListener = object : IntentResultListener {
		// The previous load is disposed first, so only the latest gallery result reaches the
		// presenter; failures are only logged.
		override fun onResult(intent: Intent) {
			// Dispose previous request if any
			if (galleryDisposable != null) {
				galleryDisposable!!.dispose()
			}
			// If galleryLauncher is null the whole chain short-circuits and galleryDisposable
			// becomes null.
			galleryDisposable = galleryLauncher?.loadPhotos(
				this@ProductReviewCreationActivity,
				intent,
				getString(R.string.authoritiesFiles)
			)
				?.let { ObservableExtensions.applySchedulers(uploadTransformer, it) }
				?.observeOn(AndroidSchedulers.mainThread())
				?.subscribe({ photoFiles ->
					// Show resulting images
					presenter.showItems(photoFiles)
				}, { throwable ->
					// Log gallery error
					Logger.e(throwable)
				})
		}
	}

	/**
	 * [IntentResultListener] instance used for processing image from camera
	 */
	val captureResultHandler: IntentResultListener = object : IntentResultListener {
		// Mirrors the gallery handler: the previous camera load is disposed first, results go to
		// presenter.showItems, and errors are only logged.
		override fun onResult(intent: Intent) {
			// Dispose previous request if any
			if (captureDisposable != null) {
				captureDisposable!!.dispose()
			}
			captureDisposable = capturePhotoLauncher?.observePhotos(
				this@ProductReviewCreationActivity,
				intent,
				getString(R.string.authoritiesFiles)
			)
				?.let { ObservableExtensions.applySchedulers(uploadTransformer, it) }
				?.observeOn(AndroidSchedulers.mainThread())
				?.subscribe({ photoFiles ->
					// Show resulting images
					presenter.showItems(photoFiles)
				}, { throwable ->
					// Log camera error
					Logger.e(throwable)
				})
		}
	}

	/**
	 * validateForm shows a snackbar and throws through abort on the first failed check; the catch
	 * stops that from escaping, so only a fully valid form reaches submitReview. A missing product
	 * extra is sent as an empty string.
	 */
	override fun onAuthReady() {
		try {
			validateForm()

			// Validation passed. Submit changes
			presenter.submitReview(productId.orEmpty(), buildReviewForm())
		} catch (exc: IllegalArgumentException) {
			// Validation failed, the message is already shown
		}
	}

	/**
	 * Read from the launching intent on every access; it is null when the intent has no
	 * ARGUMENT_PRODUCT extra.
	 */
	val productId: String?
		/**
		 * Return catalog item id received from intent.
		 *
		 * @return product id extra.
		 */
		get() = intent.getStringExtra(ReviewIntentFactory.ARGUMENT_PRODUCT)

	/**
	 * Null while the RecyclerView has no adapter, which is the case until onCreate sets one.
	 */
	val photosAdapter: PhotoAdapter?
		get() = reviewPhotos.adapter as PhotoAdapter?

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = ActivityReviewProductBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Both launchers get the handler objects above, so their results come back into this
		// activity.
		capturePhotoLauncher = CameraCaptureLauncher(this, captureResultHandler)
		galleryLauncher = PhotosPickerLauncher(PhotosPickerActivity(), this, galleryResultHandler)
		this@ProductReviewCreationActivity.toolbar = binding.toolbarLayout.toolbarView.toolbar
		this@ProductReviewCreationActivity.reviewAuthor = binding.editAuthor
		this@ProductReviewCreationActivity.reviewBody = binding.editBody
		this@ProductReviewCreationActivity.reviewPros = binding.editPros
		this@ProductReviewCreationActivity.reviewCons = binding.editCons
		this@ProductReviewCreationActivity.reviewTitle = binding.editTitle
		this@ProductReviewCreationActivity.reviewRating = binding.rating
		this@ProductReviewCreationActivity.reviewRatingDescription = binding.textRating
		this@ProductReviewCreationActivity.reviewPhotos = binding.recyclerPhotos
		this@ProductReviewCreationActivity.reviewProgressButton = binding.buttonSend
		this@ProductReviewCreationActivity.toolbarProgress = binding.toolbarLayout.toolbarProgress
		reviewProgressButton.setOnClickListener(ReviewSendClickListener(this))
		setupToolbar(toolbar)
		// The posted runnable runs later on the toolbar's UI thread queue, after onCreate has
		// returned.
		if (supportActionBar != null) {
			val dispatchAction = supportActionBar
			toolbar.post(ReviewTitleRunnable(dispatchAction, this))
		}

		// Setup recycler
		ErrorResultFactory.setupRecycler(reviewPhotos)
		reviewPhotos.setNestedScrollingEnabled(false)
		val defaultItemAnimator: SimpleItemAnimator = DefaultItemAnimator()
		// With change animations off, the many notifyItemChanged calls for progress and error
		// updates rebind items in place instead of crossfading them.
		defaultItemAnimator.supportsChangeAnimations = false
		reviewPhotos.setItemAnimator(defaultItemAnimator)
		// PhotoReorderCallback supplies drag reordering; onMoveStart starts the drags.
		photosItemTouchHelper = ItemTouchHelper(PhotoReorderCallback())
		photosItemTouchHelper!!.attachToRecyclerView(reviewPhotos)
		// Before this line photosAdapter is null, so any photo callback reaching the view earlier
		// is ignored.
		reviewPhotos.adapter = PhotoAdapter(this, this)

		// Setup rating bar
		reviewRating.listener = this
		// Sets the initial text from the bar's current rating; a rating of 0 shows the prompt.
		updateRatingDescription()
		presenter.showData(this)

		// hideProgress is called only on a fresh start, not when the activity is recreated with
		// saved state.
		if (savedInstanceState == null) {
			presenter.hideProgress()
		}
		presenter.showEmpty()

		// Fetch user credentials
		accountManager.fetchCredentials(
			this,
			ProductReviewCredentialsListener(this, savedInstanceState)
		)

		presenter.showError(productId)
		val actionPickFiles = FilesPickerAction(this)
		// The requesters wrap the picker actions; the pick callbacks only call request on them.
		cameraPermissionRequest = PermissionRequester.createForCamera(
			this,
			actionPickFiles,
			getString(R.string.label_permission_take_photo),
			null
		)
		galleryPermissionRequest = PermissionRequester.createForActivity(
			this,
			FilesHintAction(this),
			getString(R.string.label_permission_photos)
		)
	}

	/**
	 * Pending photo loads are disposed so their results no longer reach the presenter after the
	 * screen is gone.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (galleryDisposable != null) {
			galleryDisposable!!.dispose()
		}
		if (captureDisposable != null) {
			captureDisposable!!.dispose()
		}

		presenter.clearReviews()

		presenter.hideEmpty()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Determine user click on activity Toolbar
		return when (item.itemId) {
			// The toolbar's home button closes the screen.
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onStop() {
		super.onStop()
		// Saves a snapshot every time the screen stops, built the same way as for submission but
		// without validation.
		presenter.updateReview(productId, buildReviewForm())
	}

	/**
	 * A rating of 0 shows the prompt; 1 to 4 pick their own labels, and any other value falls to
	 * label 5. Example: rating 3 puts label_rating_3 into label_rating_description_product.
	 */
	fun updateRatingDescription() {
		var description: String
		val rating = reviewRating.rating
		if (rating == 0) {
			description = getString(R.string.label_rate_product)
		} else {
			val postfix = getString(
				when (rating) {
					1 -> R.string.label_rating_1
					2 -> R.string.label_rating_2
					3 -> R.string.label_rating_3
					4 -> R.string.label_rating_4
					else -> R.string.label_rating_5
				}
			)
			description = getString(R.string.label_rating_description_product, postfix)
		}
		reviewRatingDescription.text = description
	}

	override fun showRetry() {
		// Hide keyboard before screen state switch
		val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
		// The keyboard is hidden first so it does not stay over the content the animator switches
		// to.
		inputManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)

		val viewHost = ViewAnimatorController(
			this,
			null,
			null,
			R.id.animator_content
		)
		viewHost.showChild(R.id.container_headline)
		val tvHeadline = findViewById<View>(R.id.tv_review_success_message) as TextView
		tvHeadline.setText(R.string.label_review_headline_body)
		presenter.showMessage(productId)
	}

	/**
	 * Shows toolbar progress and disables sending; hideFilters undoes both.
	 */
	override fun hideRetry() {
		// Show progress and block sending
		toolbarProgress.visibility = View.VISIBLE
		reviewProgressButton.isEnabled = false
	}

	/**
	 * The photoFiles lookup only confirms the Uri is still listed; the error title is stored under
	 * the adapter position from getPositionByUri.
	 */
	override fun openUriWithTitle(uri: Uri, title: String?) {
		val photoAdapter = photosAdapter ?: return
		val imageIndex = photoAdapter.photoFiles.indexOfValue(uri)
		if (imageIndex < 0) {
			return
		}

		// Put title to error view holder
		val viewHolderIndex = photoAdapter.getPositionByUri(uri)
		photoAdapter.photoFilesError.put(viewHolderIndex, title)
		photoAdapter.notifyItemChanged(viewHolderIndex)
	}

	/**
	 * Marks the photo's position as loading; validateForm refuses submission while any position is
	 * in this set.
	 */
	override fun showImage(uri: Uri) {
		// Show progress for given image
		val photoAdapter = photosAdapter ?: return
		val imageIndex = photoAdapter.photoFiles.indexOfValue(uri)
		if (imageIndex < 0) {
			return
		}

		// Put progress view holder to state
		val viewHolderIndex = photoAdapter.getPositionByUri(uri)
		photoAdapter.photoFilesProgress.add(viewHolderIndex)
		photoAdapter.notifyItemChanged(viewHolderIndex)
	}

	/**
	 * Clears the loading mark for the photo's position, mirroring showImage.
	 */
	override fun shareUri(uri: Uri) {
		// Hide progress for given image
		val photoAdapter = photosAdapter ?: return
		val imageIndex = photoAdapter.photoFiles.indexOfValue(uri)
		if (imageIndex < 0) {
			return
		}

		// Remove progress view holder from state
		val viewHolderIndex = photoAdapter.getPositionByUri(uri)
		photoAdapter.photoFilesProgress.remove(viewHolderIndex)
		photoAdapter.notifyItemChanged(viewHolderIndex)
	}

	/**
	 * Clears the error title stored by openUriWithTitle for the photo's position.
	 */
	override fun showUri(uri: Uri) {
		val photoAdapter = photosAdapter ?: return
		val imageIndex = photoAdapter.photoFiles.indexOfValue(uri)
		if (imageIndex < 0) {
			return
		}

		// Remove error from view holder
		val viewHolderIndex = photoAdapter.getPositionByUri(uri)
		photoAdapter.photoFilesError.remove(viewHolderIndex)
		photoAdapter.notifyItemChanged(viewHolderIndex)
	}

	override fun onPickFromCamera() {
		cameraPermissionRequest?.request(this)
	}

	override fun onPickFromSystem() {
		galleryPermissionRequest?.request(this)
	}

	override fun onMoveStart(viewHolder: PhotoAdapter.PhotoViewHolder) {
		// Lets a view holder's handle start a drag that PhotoReorderCallback then processes.
		photosItemTouchHelper?.startDrag(viewHolder)
	}

	/**
	 * The adapter is not changed here; only the presenter receives the Uri found at this position.
	 */
	override fun onRemovePhoto(position: Int) {

		val adapter = photosAdapter
		var photo: Uri? = null

		// Find uri if exists
		if (adapter != null) {
			photo = adapter.photoFiles[position]
		}

		// Without a photo at this position there is nothing to remove.
		presenter.openUri(photo ?: return)
	}

	/**
	 * Unlike removal, a missing photo is passed on to presenter.openLink as null.
	 */
	override fun onRetryPhoto(position: Int) {
		val adapter = photosAdapter
		var photo: Uri? = null

		// Find uri if exists
		if (adapter != null) {
			photo = adapter.photoFiles[position]
		}
		presenter.openLink(photo)
	}

	override fun openDeepLink(uri: Uri) {
		// Credentials are fetched first and handed to the presenter before openUri; a denial is
		// ignored.
		accountManager.fetchCredentials(this, object : CredentialsFetcher.CredentialsCallback {
			override fun onCredentialsFetched(credentials: Credentials) {
				presenter.onCredentialsReceived(credentials)
				presenter.openUri(uri)
			}

			override fun onCredentialsDenied(throwable: Throwable) {}
		})
	}

	override fun showSignIn() {
		// Remove header items
		val photoAdapter = photosAdapter ?: return
		// Positions are copied before clearing so each removed header can still be reported.
		// Example: headers {0} leads to notifyItemRemoved(0).
		val headers = HashSet(photoAdapter.headerPositions)
		photoAdapter.headerPositions.clear()
		for (index in headers) {
			photoAdapter.notifyItemRemoved(index)
		}
	}

	/**
	 * Leaves no photos, one header at position 0 and one footer at position 1, then redraws
	 * everything.
	 */
	override fun showOffline() {
		// Reset photos to the initial state
		val photoAdapter = photosAdapter ?: return
		photoAdapter.photoFiles.clear()
		photoAdapter.footerPositions.clear()
		photoAdapter.headerPositions.clear()
		photoAdapter.headerPositions.add(0)
		photoAdapter.footerPositions.add(1)

		// Show entire list changes
		photoAdapter.notifyDataSetChanged()
	}

	override fun onRatingChanged(newRating: Int) {
		// The description follows the rating while it changes; the committed value needs no extra
		// handling.
		updateRatingDescription()
	}

	override fun onRatingCommitted(newRating: Int) {}
	override fun showCount(count: Int) {
		var message: String
		// A count of 0 shows the general error text; any other count is used directly as a string
		// resource id.
		message = if (count == 0) {
			getString(R.string.message_error_general)
		} else {
			getString(count)
		}
		Snackbar.make(
			findViewById<View>(android.R.id.content),
			message, Snackbar.LENGTH_LONG
		).show()
	}

	/**
	 * A null form clears every text field and resets the rating to 0.
	 */
	override fun showReviewForm(form: ProductReviewForm?) {
		// Push all review details to appropriate views
		reviewAuthor.setText(form?.authorName)
		reviewTitle.setText(form?.reviewTitle)
		reviewBody.setText(form?.reviewBody)
		reviewPros.setText(form?.reviewPros)
		reviewCons.setText(form?.reviewCons)
		reviewRating.updateRating(form?.reviewRating?:0)
	}

	/**
	 * Replaces all photos and redraws the whole list; ignored while there is no adapter.
	 */
	override fun showList(uris: ArrayList<Uri>) {
		val photoAdapter = photosAdapter
		if (photoAdapter != null) {

			// Just push list of uris to adapter and redraw
			photoAdapter.setPhotos(uris)
			photoAdapter.notifyDataSetChanged()
		}
	}

	/**
	 * Restores error titles and loading marks by converting each Uri to its current position; no
	 * redraw is requested here.
	 */
	override fun showFilters(
		uriTitles: HashMap<Uri, String?>,
		progressUris: HashSet<Uri>
	) {
		val photoAdapter = photosAdapter
		if (photoAdapter != null) {

			// Restore error and progress states
			for ((key, value) in uriTitles) {
				photoAdapter.photoFilesError.put(photoAdapter.getPositionByUri(key), value)
			}
			for (key in progressUris) {
				photoAdapter.photoFilesProgress.add(photoAdapter.getPositionByUri(key))
			}
		}
	}

	override fun hideFilters() {
		// Hide progress and enable sending
		toolbarProgress.invisible()
		reviewProgressButton.isEnabled = true
	}

	/**
	 * Removes one photo and shifts every error and progress key above its position down by one.
	 * Example: progress {1, 4} after removing position 2 becomes {1, 3}, and errors {5: x} become
	 * {4: x}.
	 */
	override fun showListWithUri(uris: ArrayList<Uri>, uri: Uri) {
		uri?.let {
			val photoAdapter = photosAdapter
			if (photoAdapter != null) {
				val viewHolderIndex = photoAdapter.getPositionByUri(uri)

				// Remove photo from the list
				photoAdapter.photoFiles.remove(viewHolderIndex)

				// Rewrite all progress indexes
				val photoProgress = photoAdapter.photoFilesProgress
				val oldProgress = HashSet(photoProgress)
				photoProgress.remove(viewHolderIndex)
				for (index in oldProgress) {
					if (index > viewHolderIndex) {
						photoProgress.add(index - 1)
						photoProgress.remove(index)
					}
				}

				// Rewrite all error indexes
				val photoErrors = photoAdapter.photoFilesError
				val oldErrors = HashMap<Int, String?>(photoErrors)
				photoErrors.remove(viewHolderIndex)
				for (index in oldErrors.keys) {
					if (index > viewHolderIndex) {
						photoErrors.put(index - 1, photoErrors.get(index))
						photoErrors.remove(index)
					}
				}
				// Only the removed item is notified, so the list animates a single removal instead
				// of a full redraw.
				photoAdapter.setPhotos(uris)
				photoAdapter.notifyItemRemoved(viewHolderIndex)
			}
		}
	}

	/**
	 * This and the other trimmed getters read the field on every access and strip spaces and
	 * control characters at both ends.
	 */
	val trimmedTitle: String
		get() = reviewTitle.text.toString().trim { it <= ' ' }

	val trimmedPros: String
		get() = reviewPros.text.toString().trim { it <= ' ' }

	val trimmedCons: String
		get() = reviewCons.text.toString().trim { it <= ' ' }

	val trimmedAuthor: String
		get() = reviewAuthor.text.toString().trim { it <= ' ' }

	val trimmedBody: String
		get() = reviewBody.text.toString().trim { it <= ' ' }

	/**
	 * Checks run in a fixed order and stop at the first failure, because abort throws, so only one
	 * snackbar appears. Limits use TextMetrics.measure: body at least 10, pros and cons at most
	 * 20, title at most 15, and the rating must be non-zero.
	 */
	fun validateForm() {

		// Basic review fields validation
		if (TextUtils.isEmpty(trimmedAuthor)) {
			showSnackbar(R.string.message_error_review_product_author_empty)
			abort()
		}
		if (TextUtils.isEmpty(trimmedBody)) {
			showSnackbar(R.string.message_error_review_product_body_empty)
			abort()
		}
		if (TextMetrics.measure(trimmedBody) < 10) {
			showSnackbar(R.string.message_error_review_product_body_length)
			abort()
		}
		if (TextUtils.isEmpty(trimmedPros)) {
			showSnackbar(R.string.message_error_review_product_pros_empty)
			abort()
		}
		if (TextMetrics.measure(trimmedPros) > 20) {
			showSnackbar(R.string.message_error_review_product_pros_length)
			abort()
		}
		if (TextUtils.isEmpty(trimmedCons)) {
			showSnackbar(R.string.message_error_review_product_cons_empty)
			abort()
		}
		if (TextMetrics.measure(trimmedCons) > 20) {
			showSnackbar(R.string.message_error_review_product_cons_length)
			abort()
		}
		if (TextUtils.isEmpty(trimmedTitle)) {
			showSnackbar(R.string.message_error_review_product_title)
			abort()
		}
		if (TextMetrics.measure(trimmedTitle) > 15) {
			showSnackbar(R.string.error_message_max_length_of_title)
			abort()
		}
		if (reviewRating.rating == 0) {
			showSnackbar(R.string.message_error_review_product_rating)
			abort()
		}

		// Photos validation
		val adapter = photosAdapter
		// Photos still marked as loading block submission.
		if (adapter != null && adapter.photoFilesProgress.size > 0) {
			showSnackbar(R.string.message_error_review_product_photo_uploading)
			abort()
		}
	}

	/**
	 * The photo list is always empty here. productId may be null in this form, while onAuthReady
	 * passes an empty string instead.
	 */
	fun buildReviewForm(): ProductReviewForm {
		return ProductReviewForm(
			trimmedAuthor,
			trimmedTitle,
			trimmedBody,
			trimmedPros,
			trimmedCons,
			reviewRating.rating,
			emptyList(),
			productId
		)
	}

	/**
	 * Throws an IllegalArgumentException with no message; onAuthReady catches it, but any other
	 * caller of validateForm receives it.
	 */
	fun abort() {
		throw IllegalArgumentException()
	}

	/**
	 * Shows *[Snackbar]* with desired text message for this activity.
	 *
	 * @param text  String res id to get text message.
	 */
	fun showContentSnackbar(text: Int) {
		// The activity's root content view anchors the snackbar, and getText keeps any styling in
		// the resource text.
		val content = findViewById<View>(android.R.id.content)
		Snackbar.make(content, content.resources.getText(text), Snackbar.LENGTH_LONG).show()
	}

	/**
	 * Callback implementation for [ItemTouchHelper]
	 * class used for photo list reordering functionality
	 */
	inner class PhotoReorderCallback : ItemTouchHelper.Callback() {
		/**
		 * Only holders of the same view type swap; without an adapter the move is still accepted.
		 * The Uri, loading mark and error title all travel together.
		 */
		override fun onMove(
			recyclerView: androidx.recyclerview.widget.RecyclerView,
			viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
			target: androidx.recyclerview.widget.RecyclerView.ViewHolder
		): Boolean {
			// Validate view types
			if (viewHolder.itemViewType != target.itemViewType) {
				return false
			}

			// Get associated adapter
			val adapter = photosAdapter ?: return true

			// Reorder photos and ask for redraw
			val from = viewHolder.adapterPosition
			val to = target.adapterPosition

			// Swap photos
			val photoFiles = adapter.photoFiles
			// The two positions' Uris are exchanged through a temporary value.
			val temp = photoFiles[from]
			photoFiles.put(from, photoFiles.get(to))
			photoFiles.put(to, temp)

			// Swap progress
			val photoFilesProgress = adapter.photoFilesProgress

			// Replace if any
			val oldProgress = HashSet(photoFilesProgress)

			// Swap items if required
			if (oldProgress.contains(from)) {
				// A mark moves to the other position, and it stays at the old one only if that
				// position was also marked. Example: progress {2}, moving 2 to 3, gives {3}.
				if (!oldProgress.contains(to)) photoFilesProgress.remove(from)
				photoFilesProgress.add(to)
			}
			if (oldProgress.contains(to)) {
				if (!oldProgress.contains(from)) photoFilesProgress.remove(to)
				photoFilesProgress.add(from)
			}

			// Swap errors if any
			val photoErrors = adapter.photoFilesError

			// Replace if any
			val oldMessages = HashMap(photoErrors)

			// Swap items if required
			if (oldMessages.containsKey(from)) {
				// Errors work the same way, but values come from the copy, so when both positions
				// have titles the titles are exchanged.
				photoErrors.put(to, oldMessages[from])
				if (!oldMessages.containsKey(to)) photoErrors.remove(from)
			}
			if (oldMessages.containsKey(to)) {
				photoErrors.put(from, oldMessages[to])
				if (!oldMessages.containsKey(from)) photoErrors.remove(to)
			}

			// Update adapter
			adapter.notifyItemMoved(from, to)
			// Both positions are rebound so they show their swapped loading and error state after
			// the move.
			adapter.notifyItemChanged(from)
			adapter.notifyItemChanged(to)
			return true
		}

		/**
		 * Swiping is not used, so this stays empty.
		 */
		override fun onSwiped(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, direction: Int) {}
		/**
		 * Every holder gets the same flags regardless of type; the view-type check in onMove is
		 * what refuses cross-type moves.
		 */
		override fun getMovementFlags(
			recyclerView: androidx.recyclerview.widget.RecyclerView,
			viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder
		): Int {
			// Drag up and down, no swipe
			return 196611
		}
	}

	/**
	 * Builds the launch intent; the product extra is the one productId reads back.
	 */
	object ReviewIntentFactory {

		const val ARGUMENT_PRODUCT = "product"
		const val ARGUMENT_PRODUCT_NAME = "product_name"

		/**
		 * Static method that creates associated [Intent] for starting current activity.
		 * Filling up it with extras and flags.
		 *
		 * @param context `Context` instance to create [Intent] with.
		 * @param product product id.
		 * @param productTitle `String` product name.
		 */
		@JvmStatic
		fun createIntent(context: Context, product: String?, productTitle: String?): Intent {
			val intent = Intent(context, ProductReviewCreationActivity::class.java)
			intent.putExtra(ARGUMENT_PRODUCT, product)
			intent.putExtra(ARGUMENT_PRODUCT_NAME, productTitle)
			// With SINGLE_TOP, an instance already at the top of the task is reused instead of a
			// new one being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			return intent
		}
	}
}
