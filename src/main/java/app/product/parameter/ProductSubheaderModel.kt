/*
 * Binds a subheader row whose root view is itself the TextView, so the holder declares no child
 * views. A null text clears it.
 */
package app.product.parameter

import android.widget.TextView

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.view_subheader)
abstract class ProductSubheaderModel : EpoxyModelWithHolder<ProductSubheaderModel.ProductSubheaderHolder>() {

    @EpoxyAttribute
    var text: String? = null

    override fun bind(holder: ProductSubheaderHolder) {
        (holder.itemView as TextView).text = text
    }

    class ProductSubheaderHolder : ViewHolderModel()
}
