/*
 * Epoxy model for one product thumbnail in a stream. bind loads the product's first preview image
 * into the icon and wires the icon's click to ProductListener with that product. Both product and
 * listener are lateinit and must be set before bind.
 */
package app.stream.ui

import android.content.res.Resources
import android.widget.ImageView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import util.ViewUtils

@EpoxyModelClass
abstract class ProductItemModel : EpoxyModelWithHolder<ProductItemModel.ProductItemHolder>() {

    @EpoxyAttribute
    lateinit var product: StreamProduct

    @EpoxyAttribute
    lateinit var listener: ProductListener

    override fun bind(holder: ProductItemHolder) {
        val product = product
        val listener = listener
        holder.productIconView.background = null
        // Only the first preview image is used. When the list, the first item or its src is null,
        // no load is started and the image of an earlier bind is cleared.
        product.previewImages?.getOrNull(0)?.src?.let {
            PriceUtils.getGlideImageLoader(ViewUtils.getContext(holder))
                .load(it)
                .transform(RoundedCorners(ViewUtils.roundToPx(Resources.getSystem().displayMetrics.density * 4f)))
                .fitCenter()
                .into(holder.productIconView)
        } ?: PriceUtils.getGlideImageLoader(ViewUtils.getContext(holder)).clear(holder.productIconView)
        // The click passes the product captured at this bind, so a recycled view reports the
        // product from its latest bind.
        holder.productIconView.setOnClickListener {
            listener.onProductClicked(product)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.stream_product_holder

    class ProductItemHolder : ViewHolderModel() {
        val productIconView: ImageView by bind(R.id.product_icon)
    }

    interface ProductListener {
        fun onProductClicked(product: StreamProduct)
    }
}
