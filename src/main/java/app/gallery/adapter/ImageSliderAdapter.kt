/*
 * Shows one image page per Uri using a caller-chosen layout, and falls back to a single
 * placeholder page when the list is empty. onBindViewHolder shows the progress bar, then either
 * loads the Uri with a soft-referenced listener that hides the bar when the load ends, or loads
 * the placeholder with the bar already hidden. Clicks on real images get a listener built from the
 * page position and this adapter. A listener with type 0 can reach the optional ItemClickCallback
 * in listener.
 */
package app.gallery.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import java.lang.ref.SoftReference
import by.dorrinix.catalog.R
import logging.Logger
import price.util.PriceUtils
import ui.util.gone
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Every page inflates layoutRes, so that layout must contain views with the ids image and progress
 * for the holder lookups to succeed.
 */
class ImageSliderAdapter(private val layoutRes: Int, context: Context, private val uris: List<Uri>) :
    RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Null by default; PositionClickListener with type 0 calls onItemClick on it with the page
     * position and does nothing while it is null.
     */
    var listener: ItemClickCallback? = null

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)
        val progressBar: ProgressBar = view.findViewById(R.id.progress)
    }

    class WeakImageLoadListener(holder: ImageViewHolder) : RequestListener<Drawable> {
        private val holderRef: SoftReference<ImageViewHolder>

        init {
            holderRef = SoftReference(holder)
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            holderRef.get()?.progressBar?.gone()
            // False lets Glide handle the target as usual.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            holderRef.get()?.progressBar?.gone()
            return false
        }

    }

    override fun getItemCount(): Int {
        // An empty list yields the size of a one-element list, so 1 placeholder page; 3 uris give
        // 3 pages.
        return if (uris.isNotEmpty()) uris.size else listOf(R.drawable.ic_placeholder_image).size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Logger.tag("images")
        Logger.d("position = " + position)
        val context = holder.itemView.context
        // Shown again on each bind because a recycled holder may have had it hidden by an earlier
        // load's listener.
        holder.progressBar.visibility = View.VISIBLE
        val imageView = holder.imageView
        if (uris.isNotEmpty()) {
            // This load avoids hardware bitmaps, and its listener hides the progress bar once the
            // load ends either way.
            PriceUtils.getGlideImageLoader(context).load(uris[position])
                .disallowHardwareConfig()
                .listener(WeakImageLoadListener(holder))
                .into(imageView)
            holder.itemView.setOnClickListener(SlideClickListener(position, this))
        } else {
            // The placeholder path attaches no load listener, so the bar is hidden here directly.
            holder.progressBar.visibility = View.GONE
            PriceUtils.getGlideImageLoader(context).load(R.drawable.ic_placeholder_image)
                .into(imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = inflater.inflate(layoutRes, parent, false)
        return ImageViewHolder(view)
    }

    interface ItemClickCallback {
        fun onItemClick(position: Int)
    }
}
