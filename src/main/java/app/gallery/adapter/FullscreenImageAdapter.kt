/*
 * Shows each Uri in uris as a zoomable PhotoView page, loaded through the Glide loader from
 * PriceUtils, with a placeholder drawable if the load fails. onCreateViewHolder inflates one page
 * layout per holder. onBindViewHolder registers the adapter as the page's tap listener and starts
 * the load. A WeakImageLoadListener then hides that page's progress bar once the load ends,
 * whether it succeeds or fails. Page count and content come straight from the uris list on every
 * call.
 */
package app.gallery.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.GlideException
import com.github.chrisbanes.photoview.PhotoView
import com.bumptech.glide.load.DataSource
import eventbus.EventBus
import java.lang.ref.SoftReference
import com.github.chrisbanes.photoview.OnViewTapListener
import by.dorrinix.catalog.R
import price.util.PriceUtils
import events.ToggleFullscreenEvent
import ui.util.gone
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FullscreenImageAdapter(context: Context, val uris: ArrayList<Uri>) :
    RecyclerView.Adapter<FullscreenImageAdapter.FullscreenViewHolder>(), OnViewTapListener {
    /**
     * The inflater is taken once from the constructor context, while each bind uses its holder's
     * own context for Glide.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A tap on any page's photo posts a ToggleFullscreenEvent to the bus.
     */
    override fun onViewTap(view: View?, x: Float, y: Float) {
        EventBus.post(ToggleFullscreenEvent())
    }

    class FullscreenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView = view.findViewById(R.id.image)
        val progressBar: ProgressBar = view.findViewById(R.id.progress)
    }

    /**
     * Keeps the holder only through a SoftReference, so a pending load holds no strong reference
     * to it; once cleared, both callbacks do nothing.
     */
    class WeakImageLoadListener(holder: FullscreenViewHolder) : RequestListener<Drawable> {
        private val holderRef: SoftReference<FullscreenViewHolder>

        init {
            holderRef = SoftReference(holder)
        }

        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
        ): Boolean {
            holderRef.get()?.let {
                it.progressBar?.gone()
            }
            // Returning false leaves Glide to place the error drawable into the target itself.
            return false
        }

        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
        ): Boolean {
            holderRef.get()?.let {
                it.progressBar?.gone()
            }
            // Returning false lets Glide set the drawable on the PhotoView as usual.
            return false
        }

    }

    override fun getItemCount(): Int {
        // One page per Uri, so an empty list shows no pages at all.
        return uris.size
    }

    override fun onBindViewHolder(holder: FullscreenViewHolder, position: Int) {
        val photoView = holder.photoView
        // Every page shares this adapter as its tap listener, so a tap on any page posts the same
        // event.
        photoView.setOnViewTapListener(this)
        PriceUtils.getGlideImageLoader(holder.itemView.context)
            .load(uris[position])
            .error(R.drawable.ic_placeholder_image)
            .listener(WeakImageLoadListener(holder))
            .into(photoView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullscreenViewHolder {
        val view = inflater.inflate(R.layout.view_product_image_fullscreen, parent, false)
        return FullscreenViewHolder(view)
    }

}
