/*
 * Shows photos in a RecyclerView, loading each one through the Glide loader from PriceUtils with a
 * center crop, rounded corners and a placeholder image. The adapter keeps its own list, which
 * photos exposes so callers can refill it and then notify the adapter. A tap on any item goes to a
 * single listener without any position or photo. The nested decoration adds a left inset before
 * the first item only.
 */
package app.dorsavel

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.Photo
import app.ui.MiscUtils.dpToPx
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import price.util.PriceUtils

class PhotosAdapter(
    context: Context,
    photos: List<Photo>
) : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Copying means later changes to the caller's list do not reach the adapter; only changes made
     * through photos do.
     */
    private val items = ArrayList<Photo>(photos)

    /** The adapter's own copy, which callers refill in place before notifying. */
    val photos: ArrayList<Photo>
        get() = items

    /**
     * May be null or replaced at any time; clicks read it when they happen.
     */
    var listener: PhotoClickListener? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(viewContainer: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(inflater.inflate(R.layout.view_product_review_image, viewContainer, false))

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    inner class PhotoViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)

        init {
            // The click handler is set once, when the holder is created, so it survives rebinding,
            // and it does not tell the listener which photo was tapped.
            itemView.findViewById<View>(R.id.view).setOnClickListener {
                listener?.onPhotoClick()
            }
        }

        fun bindView(photo: Photo) {
            val context = itemView.context
            // Each bind starts a new load into the same ImageView, and the placeholder is shown
            // until the new image arrives.
            PriceUtils.getGlideImageLoader(context)
                .load(photo.component3())
                .transform(
                    CenterCrop(),
                    RoundedCorners(dpToPx(Resources.getSystem().displayMetrics.density * 2f))
                )
                .placeholder(R.drawable.ic_placeholder_image)
                .into(imageView)
        }
    }

    class PhotoSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Only adapter position 0 gets the 13 dp left inset; every other item keeps the
            // offsets set by the superclass.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 13.dp
            }
        }

        /**
         * Multiplies by the system display density before passing the value to dpToPx.
         */
        private val Int.dp : Int get() = dpToPx(this * Resources.getSystem().displayMetrics.density)
    }

    interface PhotoClickListener {
        fun onPhotoClick()
    }
}
