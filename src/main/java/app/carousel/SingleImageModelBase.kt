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
import dj.a_2
import ui.epoxy.BaseEpoxyModel
import ui.epoxy.TouchableImageEpoxyModel
import imaging.getGlideImageLoader
import carousel.CarouselListener
import mj.v_2
import shimmer.ShimmerHelper
import ui.contextOf
import ui.roundToInt
import ui.roundToPx
import uj.g_2
import vj.h_2

abstract class SingleImageModelBase : TouchableImageEpoxyModel<SingleImageModelBase.SingleImageHolder>() {

    lateinit var entity: UriPair

    /**
     * With the default 0, the shimmer gets width 0 and height 0 on bind.
     */
    var width: Int = 0

    lateinit var listener: CarouselListener

    final override fun bind(holder: SingleImageHolder) {
        bindHolder(holder)
        val widgetId = widgetId
        val title = title
        val widgetType = widgetType
        val widgetConfigType = widgetConfigType
        val entity = entity
        val width = width
        val position = position
        val positionOffset = positionOffset
        val listener = listener

        // This cast throws unless the shimmer's parent is a ConstraintLayout.
        val params = holder.imageShimmer.layoutParams as ConstraintLayout.LayoutParams
        params.width = width
        // 0.5625 is 9/16, giving a 16:9 box: a width of 1600 gives a height of 900.
        params.height = roundToInt(width * 0.5625)
        // Set before the load below, which reads the image from holder.entity.
        holder.entity = entity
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
        holder.imageShimmer.c()
        // The holder is registered through L, so its b and e callbacks run when this load succeeds
        // or fails.
        getGlideImageLoader(contextOf(holder))
            .o(holder.entity?.image)
            .a0()
            .c()
            .r(R.drawable.bg_gray_main_screen_rectangle)
            .i(R.drawable.bg_gray_main_screen_rectangle)
            .z(
                v_2(
                    roundToPx(8 * Resources.getSystem().displayMetrics.density)
                )
            )
            .L(holder)
            .J(holder.image)
    }

    final override fun j(): Int {
        return R.layout.holder_carousel_single
    }

    class SingleImageHolder : BaseEpoxyModel(), g_2<Drawable> {
        val image by ViewHolderModel.viewById<ImageView>(R.id.image)
        val imageShimmer by ViewHolderModel.viewById<ShimmerFrameLayout>(R.id.image_shimmer)
        var entity: UriPair? = null

        override fun a(itemView: View) {
            this.itemView = itemView
            ShimmerHelper.setBaseAlpha(imageShimmer, 1.0f)
        }

        /**
         * Success and failure both call imageShimmer.a(), so the shimmer ends the same way
         * whatever the load outcome.
         */
        override fun b(
            resource: Drawable?,
            model: Any?,
            target: h_2<Drawable>?,
            dataSource: a_2?,
            isFirstResource: Boolean
        ) {
            imageShimmer.a()
        }

        override fun e(
            exception: GlideException?,
            model: Any?,
            target: h_2<Drawable>?
        ) {
            imageShimmer.a()
        }
    }
}
