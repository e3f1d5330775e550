/*
 * Epoxy model for a section title with an optional description taken from a string resource.
 */
package app.pickup3

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.DeliveryTitleData
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.context.contextOf
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class DeliveryTitleModel : EpoxyModelWithHolder<DeliveryTitleModel.DeliveryTitleHolder>() {

    @EpoxyAttribute
    @set:JvmName("assignTitleModel")
    lateinit var titleModel: DeliveryTitleData

    class DeliveryTitleHolder : ViewHolderModel() {
        internal val title by viewById<TextView>(R.id.delivery_title)
        internal val description by viewById<TextView>(R.id.delivery_title_description)
    }

    override fun bind(holder: DeliveryTitleHolder) {
        // The title is shown as given, with no resource lookup.
        holder.title.text = titleModel.title
        // description holds a string resource id; null hides the description view, otherwise the
        // view is shown and filled.
        val idRes = titleModel.description

        if (idRes != null) {
            holder.description.show()
            holder.description.text = holder.contextOf().getString(idRes)
        } else {
            holder.description.gone()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_delivery_title

}
