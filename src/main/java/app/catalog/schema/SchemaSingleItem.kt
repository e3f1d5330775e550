/*
 * Binds one schema tile, made up of a title, an image and a shimmer placeholder, to an Epoxy view
 * holder. On each bind it sizes the container, picks the image aspect ratio, installs a click
 * listener and starts a Glide load. The holder doubles as the Glide request listener, so the
 * shimmer started in bind stops when the image either arrives or fails.
 */
package app.catalog.schema

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.epoxy.BaseEpoxyModel
import ui.epoxy.TouchableImageEpoxyModel
import by.dorrinix.catalog.R
import carousel.CarouselListener
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import link.Link
import price.util.PriceUtils
import shimmer.ShimmerHelper
import util.ViewUtils

abstract class SchemaSingleItem : TouchableImageEpoxyModel<SchemaSingleItem.SchemaViewHolder>() {

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var entity: Link

    /**
     * Container width in pixels, written straight into the container's layout params.
     */
    @EpoxyAttribute
    @JvmField
    var width = -1

    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var listener: CarouselListener

    /**
     * Title size, applied in sp units.
     */
    @EpoxyAttribute
    @JvmField
    var titleTextSize = 12f

    @EpoxyAttribute
    @JvmField
    var squareImage = true

    /**
     * Passed to the click listener as its source URL, which becomes the tracker's item list name.
     */
    @EpoxyAttribute
    @JvmField
    var sourceName: String? = null

    /**
     * Attributes are copied into locals first, so the listener and the rest of the bind use one
     * consistent snapshot of the model.
     */
    override fun bind(holder: SchemaViewHolder) {
        super.bind(holder)
        val title = title
        val subtitle = subtitle
        val imageUrl = imageUrl
        val label = label
        val entity = entity
        val width = width
        val position = position
        val badgeCount = badgeCount
        val listener = listener
        val titleTextSize = titleTextSize
        val squareImage = squareImage
        val sourceName = sourceName
        // Stored on the holder because the Glide load below reads the image from holder.entity
        // rather than from the model.
        holder.entity = entity

        // The cast assumes the shimmer's parent is a ConstraintLayout, since dimensionRatio only
        // exists on those params.
        val layoutParams = holder.imageShimmer.layoutParams as ConstraintLayout.LayoutParams
        // This reuses the container params so that only the width changes. The default width of -1
        // equals MATCH_PARENT.
        val layoutParams2 = holder.schemaContainer.layoutParams
        layoutParams2.width = width

        // The ratio is width to height, so a 130 px wide image is 130 px tall when square and 100
        // px tall at "1.3:1".
        if (squareImage) {
            layoutParams.dimensionRatio = "1:1"
        } else {
            layoutParams.dimensionRatio = "1.3:1"
        }
        // Setting the params again is what makes the views apply the changed width and ratio.
        holder.imageShimmer.layoutParams = layoutParams
        holder.schemaContainer.layoutParams = layoutParams2


        val schemaItemClickListener = SchemaItemClickListener(
            title,
            entity,
            subtitle,
            imageUrl,
            label,
            position,
            badgeCount,
            sourceName,
            listener
        )
        // A fresh listener is created on every bind, so a recycled view never reports the previous
        // model's link or position.
        holder.itemView.setOnClickListener(schemaItemClickListener)
        with(holder.titleView) {
            text = entity.name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
        }
        // The shimmer runs until the holder's onResourceReady or onLoadFailed stops it.
        holder.imageShimmer.startShimmer()
        val screenDensity = Resources.getSystem().displayMetrics.density
        // The corner radius is 8 times the system display density, passed through roundToPx.
        val cornerRadius = ViewUtils.roundToPx(screenDensity * 8f)
        PriceUtils.getGlideImageLoader(ViewUtils.getContext(holder))
            .load(holder.entity?.image)
            .disallowHardwareConfig()
            .centerInside()
            .placeholder(R.drawable.bg_gray_main_screen_rectangle)
            .error(R.drawable.bg_gray_main_screen_rectangle)
            .transform(RoundedCorners(cornerRadius))
            .listener(holder)
            .into(holder.imageView)
    }

    override fun getDefaultLayout(): Int = R.layout.holder_schema_single

    /**
     * Holds the tile's views and receives Glide callbacks for its own image request.
     */
    class SchemaViewHolder : BaseEpoxyModel(), RequestListener<Drawable> {

        var entity: Link? = null
        val schemaContainer by viewById<View>(R.id.schema_container)
        val imageView by viewById<ImageView>(R.id.image)
        val imageShimmer by viewById<ShimmerFrameLayout>(R.id.image_shimmer)
        val titleView by viewById<TextView>(R.id.title)

        override fun bindView(itemView: View) {
            this.itemView = itemView
            // The shimmer is prepared once, when the view is attached to the holder, rather than
            // on every bind.
            ShimmerHelper.prepare(imageShimmer)
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            imageShimmer.stopShimmer()
            // Returning false lets Glide go on and set the drawable into the ImageView itself.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            imageShimmer.stopShimmer()
            // Returning false leaves Glide to show the error drawable.
            return false
        }
    }
}
