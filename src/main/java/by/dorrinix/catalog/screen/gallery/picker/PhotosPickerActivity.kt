/*
 * Shows the device's images in a three-column grid and lets the user pick photos up to an optional
 * limit. Another screen builds the launch intent through createIntent, and onCreate reads the
 * limit and current count back from it. Through the permission requester, onCreate then either
 * loads images from MediaStore or reuses the presenter's list, and shows the grid with any
 * previously chosen photos. The adapter holds the live selection. canSelectMore checks that
 * selection against the limit, and onSaveInstanceState copies it back into the presenter.
 */
package by.dorrinix.catalog.screen.gallery.picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityPhotosPickerBinding
import by.dorrinix.catalog.ui.base.activity.BaseMvpActivity
import com.google.android.material.snackbar.Snackbar
import media.PhotoFile
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import photocapture.IntentFactory
import app.review.photo.PhotoPickerAdapter
import app.ui.PermissionRequester
import app.ui.ViewHost
import price.util.PriceUtils

class PhotosPickerActivity : BaseMvpActivity(), PhotosPickerView, PhotoPickerAdapter.PhotoSelectionListener,
    IntentFactory {

    /**
     * The presenter comes from Koin and is held by Moxy, so its photo lists outlive recreation of
     * the activity.
     */
    private val presenter by moxyPresenter { get<ProductReviewCreationPhotosPickerPresenter>() }

    lateinit var toolbar: Toolbar

    lateinit var photosRecycler: RecyclerView

    /**
     * Both fields stay null unless the intent carried both extras, and while either is null there
     * is no limit.
     */
    private var photosLimit: Int? = null
    private var currentPhotosCount: Int? = null

    /**
     * A null argument leaves its extra out, which turns the limit off in onCreate.
     */
    override fun createIntent(context: Context, photosLimit: Int?, currentPhotosCount: Int?): Intent =
        Intent(context, PhotosPickerActivity::class.java).apply {
            if (photosLimit != null) putExtra(KEY_PHOTOS_LIMIT, photosLimit)
            if (currentPhotosCount != null) putExtra(KEY_CURRENT_PHOTOS_COUNT, currentPhotosCount)
        }

    // Shows a snackbar when the selected photos would exceed the limit.
    override fun canSelectMore(): Boolean {
            val currentPhotosCount = this.currentPhotosCount
            val photosLimit = this.photosLimit
            if (currentPhotosCount == null || photosLimit == null) return true

            // Before showPhotos sets an adapter this is null, and the selection counts as zero.
            val photosAdapter = photosAdapter
            // Example: with a limit of 5 and 3 photos already attached, 1 selected gives 4 < 5, so
            // selection is allowed. With 2 selected the total is 5, which is not below 5, so this
            // returns false.
            val photosSizeWithSelected = (photosAdapter?.selectedPhotoFiles?.size ?: 0) + currentPhotosCount
            return (photosSizeWithSelected < photosLimit).also { canSelectMore ->
                if (!canSelectMore) {
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        getString(
                            R.string.message_error_add_second_offer_photos_limit,
                            photosLimit
                        ),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPhotosPickerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        toolbar = binding.toolbar
        photosRecycler = binding.recycler
        binding.buttonAccept.setOnClickListener(PhotosAcceptClickListener(this))

        // If only one of the two extras is present, neither field is set.
        if (intent.extras?.containsKey(KEY_PHOTOS_LIMIT) == true
            && intent.extras?.containsKey(KEY_CURRENT_PHOTOS_COUNT) == true
        ) {
            photosLimit = intent.extras?.getInt(KEY_PHOTOS_LIMIT)
            currentPhotosCount = intent.extras?.getInt(KEY_CURRENT_PHOTOS_COUNT)
        }

        toolbar.setNavigationIcon(R.drawable.ic_close)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        photosRecycler.itemAnimator = null
        photosRecycler.setHasFixedSize(true)
        photosRecycler.layoutManager =
            GridLayoutManager(this, 3)
        PermissionRequester.PermissionRequesterFactory.createForActivity(this, {
            presenter.viewState.showProgress()
            // An empty presenter list means a first load, so the device is queried; otherwise the
            // list the presenter kept is reused. The result and presenter.photos go to
            // PriceUtils.replaceAll, and presenter.photos is what gets shown next.
            PriceUtils.replaceAll(
                if (presenter.photos.isEmpty()) {
                    // Loads the device images, newest first
                    val cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.ImageColumns._ID),
                        null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc")
                    // A null cursor from the query yields an empty gallery.
                    if (cursor == null) {
                        emptyList<PhotoFile>()
                    } else {
                        // The list is sized by the row count. Each row's _ID becomes both the
                        // PhotoFile number and the last segment of its content URI.
                        val photoFiles = ArrayList<PhotoFile>(cursor.count)
                        while (cursor.moveToNext()) {
                            val photoNumberColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                            val photoUri = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                cursor.getString(photoNumberColumnIndex)
                            )
                            photoFiles.add(PhotoFile(cursor.getInt(photoNumberColumnIndex), photoUri))
                        }
                        cursor.close()
                        photoFiles
                    }
                } else {
                    presenter.photos
                },
                presenter.photos
            )
            // chosenPhotos is written only in onSaveInstanceState, so on a first load nothing is
            // preselected.
            presenter.viewState.showPhotos(presenter.photos, presenter.chosenPhotos)
            presenter.viewState.showContent()
        }, getString(R.string.label_permission_photos)).request(this)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when(menuItem.itemId) {
            // The toolbar's close icon acts as home, so tapping it ends the screen without setting
            // a result.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photosAdapter?.let {
            // The adapter's selection is copied into the presenter so that it survives recreation
            // and reaches the new adapter through showPhotos. A null selection is passed as empty.
            PriceUtils.replaceAll(it.selectedPhotoFiles ?: emptyList(), presenter.chosenPhotos)
        }
    }

    /**
     * Both show methods switch the R.id.animator container between its progress and content
     * children through ViewHost.
     */
    override fun showProgress() = ViewHost(this, null, null, R.id.animator).showChild(R.id.progress)

    override fun showContent() = ViewHost(this, null, null, R.id.animator).showChild(R.id.content)

    override fun showPhotos(photoFiles: ArrayList<PhotoFile>, chosenPhotoFiles: ArrayList<PhotoFile>) {
        // Each call replaces any previous adapter, with this activity as the selection listener.
        photosRecycler.adapter = PhotoPickerAdapter(this, photoFiles, chosenPhotoFiles, this)
    }

    private val photosAdapter: PhotoPickerAdapter?
        get() = photosRecycler.adapter as PhotoPickerAdapter?

    companion object {
        private const val KEY_PHOTOS_LIMIT = "KEY_PHOTOS_LIMIT"
        private const val KEY_CURRENT_PHOTOS_COUNT = "KEY_CURRENT_PHOTOS_COUNT"
    }
}
