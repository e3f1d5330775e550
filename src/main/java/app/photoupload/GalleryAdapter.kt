/*
 * Feeds a RecyclerView with a camera tile at position 0, a gallery placeholder tile at position 1,
 * and one tile per photo from position 2 on, and tracks which photos are selected. Clicks on the
 * two fixed tiles go through GalleryClickListener to the GalleryListener. A click on a photo tile
 * toggles its checkbox in GalleryPhotoViewHolder, but only if the listener's canSelectPhoto allows
 * it. selectedPhotos is the very list the caller passed in, and selectedCount mirrors its size so
 * each onSelectionChanged call can report the old and new counts. updatePhotos replaces the photo
 * list and drops any selection no longer in it.
 */
package app.photoupload

import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import media.PhotoFile
import util.ViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import price.util.PriceUtils
import by.dorrinix.catalog.R

class GalleryAdapter(
    val listener: GalleryListener,
    choosenPhotos: MutableList<PhotoFile>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by updatePhotos; the photo at index i is shown at adapter position i +
     * 2.
     */
    var photos: List<PhotoFile> = ArrayList()
    /**
     * Holds the same list object the constructor received, so every add and remove below is
     * visible to the caller.
     */
    val selectedPhotos: MutableList<PhotoFile> = choosenPhotos
    /**
     * Last size reported through onSelectionChanged, kept so the next report can pass it as the
     * old count.
     */
    var selectedCount = 0

    /**
     * canSelectPhoto receives the state the checkbox would switch to, and returning false leaves
     * both the checkbox and selectedPhotos unchanged.
     */
    interface GalleryListener {
        fun onCameraClick()
        fun onGalleryPlaceholderClick()
        fun canSelectPhoto(selected: Boolean): Boolean
        fun onSelectionChanged(oldSelectedCount: Int, newSelectedCount: Int)
    }

    init {
        // Starting from the preselected size makes the first report correct: with 2 preselected,
        // adding one reports 2 to 3.
        selectedCount = selectedPhotos.size
    }

    fun updatePhotos(data: List<PhotoFile>) {
        this.photos = data
        var selectedChanged = false
        // Iterates over a copy, because removing from selectedPhotos while iterating it directly
        // would throw ConcurrentModificationException.
        for (photo in selectedPhotos.toList()) {
            // Matching uses PhotoFile's equals, so a photo counts as present only if an equal
            // element is in the new list.
            if (!photos.contains(photo)) {
                selectedPhotos.remove(photo)
                selectedChanged = true
            }
        }
        // The listener fires only when something was dropped; with 3 selected and one missing from
        // the new data it reports 3 to 2.
        if (selectedChanged) {
            listener.onSelectionChanged(selectedCount, selectedPhotos.size)
            selectedCount = selectedPhotos.size
        }
    }

    // The camera and gallery tiles come before the photos
    override fun getItemCount(): Int {
        // With an empty photo list the count is still 2, so only the two fixed tiles appear.
        return photos.size + 2
    }

    /**
     * Layout ids double as view type ids; onCreateViewHolder turns the view_gallery type into the
     * placeholder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.view_camera
            1 -> R.layout.view_gallery
            else -> R.layout.view_gallery_photo
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // The camera holder is marked non-recyclable, so RecyclerView does not hand it to
            // another position.
            R.layout.view_camera -> holder.setIsRecyclable(false)
            R.layout.view_gallery_photo -> {
                val galleryPhotoViewHolder = holder as GalleryPhotoViewHolder
                // Skips the two fixed tiles: adapter position 5 maps to photos[3].
                val dataPosition = position - 2
                val photo = if (dataPosition < 0) photos[0] else photos[dataPosition]
                // Checkbox state is set on every bind because a recycled holder still shows the
                // previous photo's state.
                val selected = selectedPhotos.contains(photo)
                galleryPhotoViewHolder.checkBox.isChecked = selected
                galleryPhotoViewHolder.checkBox.setOnTouchListener(
                    PhotoTouchListener(
                        galleryPhotoViewHolder
                    )
                )
                PriceUtils.getGlideImageLoader(galleryPhotoViewHolder.itemView.context)
                    .load(photo.uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .centerInside()
                    .into(galleryPhotoViewHolder.imageView)
            }
        }
    }

    /**
     * Any view type other than the three layout ids throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.view_camera -> {
                val cameraView = inflater.inflate(R.layout.view_camera, parent, false)
                CameraViewHolder(cameraView)
            }
            R.layout.view_gallery -> {
                val galleryView = inflater.inflate(R.layout.view_gallery_placeholder, parent, false)
                GalleryPlaceholderViewHolder(galleryView)
            }
            R.layout.view_gallery_photo -> {
                val galleryPhotoView = inflater.inflate(R.layout.view_gallery_photo, parent, false)
                GalleryPhotoViewHolder(galleryPhotoView)
            }
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }
    }

    inner class CameraViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val container: FrameLayout = view.findViewById(R.id.cameraViewContainer)
            // Kind 0 makes the whole tile call onCameraClick.
            view.setOnClickListener(
                GalleryClickListener(
                    this@GalleryAdapter,
                    0
                )
            )
        }
    }

    /**
     * Adds 4 dp on the left of every item except the first and on the right of every item except
     * the last, using the system density; at density 2.0 that is 8 px.
     */
    class GalleryItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 4.0F)
            }
            // When no adapter is attached the item count is taken as 0.
            if (parent.getChildAdapterPosition(view) != (parent.adapter?.itemCount ?: 0) - 1) {
                outRect.right = ViewUtils.roundToInt(Resources.getSystem().displayMetrics.density * 4.0F)
            }
        }
    }

    inner class GalleryPhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView
        val checkBox: CheckBox

        init {
            imageView = view.findViewById(R.id.galleryPhotoView) as ImageView
            val galleryPlaceholderView: View =
                view.findViewById(R.id.galleryPlaceholderView)
            checkBox = view.findViewById<View>(R.id.galleryPhotoCheckbox) as CheckBox
            val clickView: View =
                view.findViewById(R.id.galleryPhotoContainer)
            // Taps anywhere on the photo container, not only on the checkbox, toggle the
            // selection.
            clickView.setOnClickListener { toggleSelection() }
        }

        fun toggleSelection() {
            // A holder that is being removed or is not yet laid out has no position, so the tap is
            // ignored.
            if (this.adapterPosition == RecyclerView.NO_POSITION) return
            // Passes the state the box would move to, so true means the user is selecting and
            // false means unselecting.
            if (listener.canSelectPhoto(!checkBox.isChecked)) {
                checkBox.isChecked = !checkBox.isChecked
                val checked = checkBox.isChecked
                // Uses the same offset as onBindViewHolder, so the toggled photo is the one this
                // holder shows.
                val photoPosition = this.adapterPosition - 2
                val photo =
                    if (photoPosition < 0) photos[0] else photos[photoPosition]
                val selectedPhotos = this@GalleryAdapter.selectedPhotos
                if (checked) {
                    selectedPhotos.add(photo)
                } else {
                    selectedPhotos.remove(photo)
                }
                // Reports before selectedCount is updated, so the old count is the size before the
                // toggle, e.g. 1 to 2 when a second photo is selected.
                listener.onSelectionChanged(selectedCount, selectedPhotos.size)
                selectedCount = selectedPhotos.size
            }
        }
    }

    inner class GalleryPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Kind 1 makes the placeholder tile call onGalleryPlaceholderClick.
            view.setOnClickListener(GalleryClickListener(this@GalleryAdapter, 1))
        }
    }
}
