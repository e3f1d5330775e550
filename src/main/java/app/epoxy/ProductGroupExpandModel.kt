/*
 * Binds an Epoxy row whose text counts a product group's child products and whose tap goes to the
 * listener. Both product and listener are lateinit, so each must be set before bind runs or it
 * throws.
 */
package app.epoxy

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.products.callbacks.ProductSelectListener
import by.dorrinix.payment.feature.base.context
import plurals.pluralize
import java.util.Locale

abstract class ProductGroupExpandModel : EpoxyModelWithHolder<ProductGroupExpandModel.ProductGroupExpandHolder>() {

    lateinit var listener: ProductSelectListener

    public override fun bind(holder: ProductGroupExpandHolder) {
        val context = holder.context
        // A null children list counts as zero. The count and three plural-form resources go to
        // pluralize, whose result fills the format string, and Locale.ROOT keeps the lowercasing
        // independent of the device locale.
        holder.buttonMore.text = context.getString(
                R.string.label_configurations_show_priceless,
                context.pluralize(product.product.childrenProducts?.size ?: 0,
                        R.string.label_configurations_one,
                        R.string.label_configurations_two,
                        R.string.label_configurations_five)
        ).toLowerCase(Locale.ROOT)

        // Tap reports this product to listener.
        holder.itemView.setOnClickListener(ProductSelectClickListener(listener, product))
    }

    override fun getDefaultLayout(): Int = R.layout.product_group_expand_holder

    lateinit var product: ProductItemEntity

    class ProductGroupExpandHolder : ViewHolderModel() {

        val buttonMore by viewById<TextView>(R.id.button_more)
    }
}
