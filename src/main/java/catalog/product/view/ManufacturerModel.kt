package catalog.product.view

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class ManufacturerModel : EpoxyModelWithHolder<ManufacturerModel.ManufacturerHolder>() {

    @EpoxyAttribute
    @JvmField
    var product: Product? = null

    override fun getDefaultLayout() = R.layout.view_product_footer

    override fun bind(holder: ManufacturerHolder) {
        // Hidden only when the name is an empty string. A null product or null name still shows
        // the label, with empty strings filled in.
        if (product?.manufacturer?.name?.isEmpty() == true) {
            holder.manufacturerView.gone()
        } else {
            holder.manufacturerView.show()
            // The name and the legal address are both passed through i_2.s before formatting, and
            // null values become empty strings.
            holder.manufacturerView.text =
                    holder.context.getString(
                        R.string.label_product_manufacturer,
                        kotlin.jvm.internal.i_2.s(product?.manufacturer?.name.orEmpty()),
                        kotlin.jvm.internal.i_2.s(product?.manufacturer?.legalAddress.orEmpty())
                    )
        }
        // The certification note is shown only when the flag is true. A null product or null flag
        // hides it.
        holder.certificationView.visibility = if (product?.certificationRequired == true) View.VISIBLE else View.GONE
    }

    class ManufacturerHolder : ViewHolderModel() {
        val manufacturerView: TextView by viewById(R.id.text_manufacturer)
        val certificationView: TextView by viewById(R.id.text_certification)
    }
}
