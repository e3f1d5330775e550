/*
 * Epoxy model base that shows one image from a UriPair at a fixed 16:9 size behind a shimmer
 * placeholder. bind sizes the shimmer container from width, installs an EntityClickListener for
 * taps, starts the shimmer, and starts a Glide load whose RequestListener is the holder itself.
 * The holder then stops the shimmer when the load succeeds or fails.
 */
package app.carousel

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.delivery.model.UriPair
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.bumptech.glide.load.engine.GlideException
import com.facebook.shimmer.ShimmerFrameLayout
import com.bumptech.glide.load.DataSource
import ui.epoxy.BaseEpoxyModel
import ui.epoxy.TouchableImageEpoxyModel
import price.util.PriceUtils.Companion.getGlideImageLoader
import carousel.CarouselListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import shimmer.ShimmerHelper
import util.ViewUtils.getContext
import kotlin.math.roundToInt
import util.ViewUtils.roundToPx
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

abstract class SingleImageModelBase : TouchableImageEpoxyModel<SingleImageModelBase.SingleImageHolder>() {

    lateinit var entity: UriPair

    /**
     * Pixel width of the image box; if it stays 0, the box gets zero width and zero height.
     */
    var width: Int = 0

    lateinit var listener: CarouselListener

    final override fun bind(holder: SingleImageHolder) {
        super.bind(holder)
        val widgetId = widgetId
        val title = title
        val widgetType = widgetType
        val widgetConfigType = widgetConfigType
        val entity = entity
        val width = width
        val position = position
        val positionOffset = widgetPosition
        val listener = listener

        // The cast throws unless the shimmer's parent is a ConstraintLayout.
        val params = holder.imageShimmer.layoutParams as ConstraintLayout.LayoutParams
        params.width = width
        // 0.5625 is 9/16; for example, width 1000 gives 562.5, which rounds to 563.
        params.height = (width * 0.5625).roundToInt()
        holder.entity = entity
        // A new listener replaces the previous one on every bind, so a recycled view never keeps
        // an earlier row's data.
        holder.itemView.setOnClickListener(
            EntityClickListener(
                widgetId,
                entity,
                title,
                widgetType,
                widgetConfigType,
                position,
                positionOffset,
                listener
            )
        )
        holder.imageShimmer.startShimmer()
        // The same gray drawable serves as placeholder and error image, and the holder is passed
        // as listener so its callbacks can stop the shimmer started above.
        getGlideImageLoader(getContext(holder))
            .load(holder.entity?.image)
            .disallowHardwareConfig()
            .centerInside()
            .placeholder(R.drawable.bg_gray_main_screen_rectangle)
            .error(R.drawable.bg_gray_main_screen_rectangle)
            .transform(
                RoundedCorners(
                    roundToPx(8 * Resources.getSystem().displayMetrics.density)
                )
            )
            .listener(holder)
            .into(holder.image)
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.holder_carousel_single
    }

    class SingleImageHolder : BaseEpoxyModel(), RequestListener<Drawable> {
        val image by ViewHolderModel.viewById<ImageView>(R.id.image)
        val imageShimmer by ViewHolderModel.viewById<ShimmerFrameLayout>(R.id.image_shimmer)
        var entity: UriPair? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
            ShimmerHelper.setBaseAlpha(imageShimmer, 1.0f)
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            imageShimmer.stopShimmer()
            // Returning false lets Glide go on to put the drawable into the target.
            return false
        }

        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            imageShimmer.stopShimmer()
            // Returning false here lets Glide show the error drawable as usual.
            return false
        }
    }
}
