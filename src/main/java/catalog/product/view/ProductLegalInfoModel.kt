/*
 * Epoxy model for the product footer: a manufacturer line built from a string resource with the
 * name and legal address, and a certification notice.
 */
package catalog.product.view

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.format.formatHtml
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class ProductLegalInfoModel : EpoxyModelWithHolder<ProductLegalInfoModel.Holder>() {

    @EpoxyAttribute
    @JvmField
    var product: Product? = null

    override fun getDefaultLayout() = R.layout.view_product_footer

    override fun bind(holder: Holder) {
        // Hidden only when the name is non-null and empty; a null product, manufacturer or name
        // still shows the line with empty values.
        if (product?.manufacturer?.name?.isEmpty() == true) {
            holder.manufacturerView.gone()
        } else {
            holder.manufacturerView.show()
            // The name and the legal address are both read as HTML text before formatting, and
            // null values become empty strings.
            holder.manufacturerView.text =
                    holder.itemView.context.getString(
                        R.string.label_product_manufacturer,
                        product?.manufacturer?.name.orEmpty().formatHtml(),
                        product?.manufacturer?.legalAddress.orEmpty().formatHtml()
                    )
        }
        // Shown only when certificationRequired is true; false, null or a null product hides it.
        holder.certificationView.visibility = if (product?.certificationRequired == true) View.VISIBLE else View.GONE
    }

    class Holder : ViewHolderModel() {
        val manufacturerView: TextView by viewById(R.id.text_manufacturer)
        val certificationView: TextView by viewById(R.id.text_certification)
    }
}
