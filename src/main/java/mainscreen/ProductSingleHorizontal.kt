/*
 * Renders one product card inside a horizontal widget on the main screen using Epoxy. bind fills
 * the Holder's views from entity: it sizes the container from imageSize, formats the price and
 * offers count, and shows or hides the discount badge and sticker list. It also installs a click
 * handler that carries the widget's analytics fields, then starts an image load. The Holder also
 * acts as the Glide request listener, so the shimmer started before the load stops when the image
 * arrives or fails. Holder.bindView must run before bind, because it installs the sticker list's
 * layout manager and prepares the shimmer.
 */
package mainscreen

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.catalog.ui.view.recyclerview.AdvertsStickersController
import com.bumptech.glide.load.engine.GlideException
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayoutManager
import app.widget.model.ProductWidgetEntity
import carousel.CarouselListener
import app.ui.epoxy.WidgetEpoxyModel
import app.ui.epoxy.WidgetHolder
import extensions.getContext
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import shimmer.ShimmerHelper
import ui.util.gone
import ui.util.show
import price.util.PriceUtils
import by.dorrinix.core.utils.Plurals
import by.dorrinix.ui.base.ViewHolderModel.Companion.viewById

abstract class ProductSingleHorizontal : WidgetEpoxyModel<ProductSingleHorizontal.Holder>() {

    @EpoxyAttribute
    lateinit var entity: ProductWidgetEntity

    @EpoxyAttribute
    lateinit var listener: CarouselListener

    @EpoxyAttribute
    var name: String? = null

    /**
     * Width given to the product container's layout params; the default -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT, so the card fills its parent unless a size is set.
     */
    @EpoxyAttribute
    var imageSize = -1

    @EpoxyAttribute
    var pageType: String = ""

    override fun bind(holder: Holder) {
        bindCommon(holder)

        // Stored on the holder before the image load below, which reads the image URL from
        // holder.entity rather than from this model.
        holder.entity = entity

        var layoutParams = holder.productContainer.layoutParams
        // The existing params are changed and then assigned back, because the layoutParams setter
        // is what requests a new layout with the changed width.
        val params = layoutParams
        params.width = imageSize
        holder.productContainer.layoutParams = params

        // A null priceMin or priceMax is passed through as null, and the third argument tells the
        // formatter whether the sale has a discount.
        holder.priceView.text = Plurals.formatPriceRange(holder.getContext(),
            entity.priceMin?.amount,
            entity.priceMax?.amount,
            entity.sale?.discount != null,
            20,
            false)

        // The badge is visible only when both sale and discount are non-null; otherwise gone hides
        // it and it takes no space.
        entity.sale?.discount?.let {
            show(holder.saleDiscountView)
            holder.saleDiscountView.setDiscountPercent(it)
        } ?: gone(holder.saleDiscountView)

        val stickers = entity.stickers
        // The list shows when stickers has items or the product is prime-available, so a null or
        // empty list with the prime flag set still shows it, with null sent as an empty list.
        if (!stickers.isNullOrEmpty() || entity.isPrimeAvailable) {
            show(holder.stickersList)
            // A new controller and adapter are created on every bind; unbind detaches the adapter
            // when the view is recycled.
            holder.stickersController = AdvertsStickersController()
            holder.stickersList.adapter = holder.stickersController?.adapter
            // suppressLayout(true) makes the sticker RecyclerView defer layout requests and ignore
            // scrolling, which keeps the sticker row static inside the card.
            holder.stickersList.suppressLayout(true)
            holder.stickersController?.updateStickers(stickers ?: emptyList(), entity.isPrimeAvailable)
        } else {
            gone(holder.stickersList)
        }

        // The widget fields come from the base model and are set through the concrete model's
        // builder; the carousel position and analytics name are passed along as well.
        holder.itemView.setOnClickListener(ProductClickListener(pageType,
            widgetId,
            entity,
            title,
            widgetType,
            widgetConfigType,
            position = position,
            positionIndex = widgetPosition,
            analyticsTitle = name,
            listener = listener))

        holder.nameView.text = entity.fullName

        // The count shows for any non-null offers value, zero included, and the plural resource is
        // chosen from that count.
        entity.offers?.let {
            show(holder.offersCount)
            holder.offersCount.text =
                Plurals.formatPlural(holder.getContext(),
                    it,
                    R.string.label_offers_one,
                    R.string.label_offers_two,
                    R.string.label_offers_five)
        } ?: gone(holder.offersCount)

        // The shimmer runs until one of the Holder's RequestListener callbacks stops it;
        // placeholder and error use the same gray drawable.
        holder.imageShimmer.startShimmer()
        PriceUtils.getGlideImageLoader(holder.getContext())
            .load(holder.entity?.image)
            .centerCrop()
            .placeholder(R.drawable.bg_gray_main_screen_rectangle)
            .error(R.drawable.bg_gray_main_screen_rectangle)
            .listener(holder)
            .into(holder.imageView)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.holder_horizontal_product_single
    }

    /**
     * Detaching the adapter drops the recycled view's link to the sticker controller created in
     * bind.
     */
    override fun unbind(holder: ProductSingleHorizontal.Holder) {
        holder.stickersList.adapter = null
    }

    /**
     * Views resolve lazily from itemView through viewById, so they can only be read after bindView
     * has set itemView.
     */
    class Holder : WidgetHolder(),
        RequestListener<Drawable> {

        val productContainer by viewById<View>(R.id.product_container)
        val imageView by viewById<ImageView>(R.id.image)
        val imageShimmer by viewById<ShimmerFrameLayout>(R.id.image_shimmer)

        val nameView by viewById<TextView>(R.id.name)
        val offersCount by viewById<TextView>(R.id.offersCount)

        val stickersList by viewById<RecyclerView>(R.id.stickers_list)

        val priceView by viewById<TextView>(R.id.price)

        var entity: ProductWidgetEntity? = null

        val saleDiscountView by viewById<SaleDiscountView>(R.id.sale_discount_view)

        var stickersController: AdvertsStickersController? = null

        /**
         * Runs once per holder with the inflated view, so the layout manager set here is not
         * replaced on each rebind.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
            val manager = FlexboxLayoutManager(getContext())
            manager.flexWrap = 1
            manager.flexDirection = 0
            manager.alignItems = 4
            stickersList.layoutManager = manager

            ShimmerHelper.prepare(imageShimmer)
        }

        override fun onResourceReady(resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean): Boolean {
            // Returning false lets Glide go on to set the drawable on the ImageView; this callback
            // only stops the shimmer.
            imageShimmer.stopShimmer()
            return false
        }

        override fun onLoadFailed(e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean): Boolean {
            // Stopping here as well means a failed load does not leave the shimmer running; false
            // lets Glide show the error drawable.
            imageShimmer.stopShimmer()
            return false
        }
    }

}
