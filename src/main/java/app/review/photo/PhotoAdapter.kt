/*
 * Shows the photos picked for a review in a RecyclerView, followed by a footer with buttons to
 * pick more from the system or the camera. setPhotos lays the URIs out at positions 0..n-1 and
 * places the footer at n. getItemViewType and getItemCount read those position maps, and
 * onBindViewHolder draws each photo with its upload state from the error and progress maps.
 * Holders pass remove, retry, drag and pick actions to the adapter's PhotoListener through small
 * listener objects that are set up when each holder is created.
 */
package app.review.photo

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import price.util.PriceUtils

class PhotoAdapter(context: Context, private val listener: PhotoListener) : RecyclerView.Adapter<PhotoAdapter.BaseViewHolder>() {

    interface PhotoListener {
        fun onMoveStart(holder: PhotoViewHolder)
        fun onRetryPhoto(position: Int)
        fun onRemovePhoto(position: Int)
        fun onPickFromSystem()
        fun onPickFromCamera()
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView)

    class PhotoViewHolder(itemView: View, val listener: PhotoListener) : BaseViewHolder(itemView) {

        val photoImage: ImageView = itemView.findViewById(R.id.image_photo)
        val errorText: TextView = itemView.findViewById(R.id.text_photo_error)

        val animator: ViewAnimator = itemView.findViewById(R.id.photo_animator)
        val statusContainer: View = itemView.findViewById(R.id.container_status)
        val emptyContainer: View = itemView.findViewById(R.id.container_empty)
        val errorContainer: View = itemView.findViewById(R.id.container_error)
        val progressContainer: View = itemView.findViewById(R.id.container_progress)

        /**
         * PhotoClickListener ids 0 and 1 select remove and retry. MoveTouchListener forwards the drag
         * start.
         */
        init {
            itemView.findViewById<View>(R.id.button_remove).setOnClickListener(PhotoClickListener(this, 0))
            itemView.findViewById<View>(R.id.button_photo_retry).setOnClickListener(PhotoClickListener(this, 1))
            itemView.findViewById<View>(R.id.button_move).setOnTouchListener(MoveTouchListener(this))
        }
    }

    class FooterViewHolder(itemView: View, val listener: PhotoListener) : BaseViewHolder(itemView) {
        init {
            itemView.findViewById<View>(R.id.button_pick_photo_system).setOnClickListener(
                FooterClickListener(this, 0)
            )
            itemView.findViewById<View>(R.id.button_pick_photo_camera).setOnClickListener(
                FooterClickListener(this, 1)
            )
        }
    }

    private val inflater = LayoutInflater.from(context)

    val photoFiles = SparseArray<Uri>()
    val headerPositions = HashSet<Int>()
    val footerPositions = HashSet<Int>()

    /**
     * Positions whose upload failed. A null message still marks a failure, because bindPhoto tests
     * membership and then falls back to a stock error text.
     */
    val photoFilesError = HashMap<Int, String?>()
    /**
     * Positions currently uploading; in bindPhoto this state takes precedence over error and
     * status.
     */
    val photoFilesProgress = HashSet<Int>()

    /**
     * Maps a URI back to its position by finding its index among the values; the URI must be in
     * photoFiles, since a miss gives index -1.
     */
    fun getPositionByUri(uri: Uri) = photoFiles.keyAt(photoFiles.indexOfValue(uri))

    /**
     * Rebuilds all positions from the list: three photos get keys 0, 1 and 2, the footer gets
     * position 3, and getItemCount returns 4. Header positions are cleared and not refilled here,
     * and the error and progress maps are left as they are.
     */
    fun setPhotos(photos: ArrayList<Uri>) {
        this.photoFiles.clear()

        footerPositions.clear()
        headerPositions.clear()

        var position = 0

        photos.forEach { uri ->
            photoFiles.append(position++, uri)
        }

        footerPositions.add(position)
    }

    override fun getItemCount() = photoFiles.size() + headerPositions.size + footerPositions.size

    /**
     * Photo positions are checked first; a position found in none of the maps throws instead of
     * falling back to a type.
     */
    override fun getItemViewType(position: Int) = when {
        photoFiles.indexOfKey(position) >= 0 -> TYPE_PHOTO
        headerPositions.contains(position) -> TYPE_HEADER
        footerPositions.contains(position) -> TYPE_FOOTER
        else -> throw IllegalArgumentException("View is not supported.")
    }

    /**
     * Only photo rows need binding, because header and footer holders wire their buttons once at
     * creation.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_PHOTO -> {
                holder as PhotoViewHolder

                val file = photoFiles[position]

                val error = Pair(position, photoFilesError[position])

                bindPhoto(holder, file, error)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_PHOTO -> PhotoViewHolder(inflater.inflate(R.layout.view_review_creation_photo, parent, false), listener)
            TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.view_review_creation_photo_header, parent, false))
            TYPE_FOOTER -> FooterViewHolder(inflater.inflate(R.layout.view_review_creation_photo_footer, parent, false), listener)

            else -> throw IllegalArgumentException("View is not supported.")
        }
    }

    private fun bindPhoto(
        holder: PhotoViewHolder,
        file: Uri,
        status: Pair<Int, String?>
    ) {
        PriceUtils.getGlideImageLoader(holder.itemView.context).load(file).centerCrop().into(holder.photoImage)

        if (status.first == 0 && status.first !in photoFilesError) {
            holder.animator.displayIfNecessary(holder.statusContainer)
        } else {
            holder.animator.displayIfNecessary(holder.emptyContainer)
        }

        // The containers are switched in order, so a later match replaces an earlier one: a
        // position that is both failed and in progress ends on the progress view.
        if (status.first in photoFilesError) {
            holder.animator.displayIfNecessary(holder.errorContainer)
            if (status.second.isNullOrEmpty()) {
                holder.errorText.setText(R.string.label_photo_status_error)
            } else {
                holder.errorText.text = photoFilesError[status.first]
            }
        }

        if (status.first in photoFilesProgress) {
            holder.animator.displayIfNecessary(holder.progressContainer)
        }
    }

    /**
     * Looks up the child's index and assigns it only when it differs, so rebinding a row in the
     * same state leaves the animator as it is.
     */
    private fun ViewAnimator.displayIfNecessary(view: View) {
        val index = indexOfChild(view)
        if (displayedChild != index) {
            displayedChild = index
        }
    }

    companion object {
        private const val TYPE_PHOTO = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_FOOTER = 2
    }
}
