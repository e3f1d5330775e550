package points

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class EmptyPointsModel : EpoxyModelWithHolder<EmptyPointsModel.EmptyPointsHolder>() {

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    override fun bind(holder: EmptyPointsHolder) {
        // The title fills the format argument of the string resource, so a null title is printed
        // as "null".
        holder.emptyDescriptionTitle.text = holder.context.getString(R.string.label_points_empty_title, title)
    }

    override fun getDefaultLayout(): Int = R.layout.header_empty_points_view

    class EmptyPointsHolder : ViewHolderModel() {
        val emptyDescriptionTitle: TextView by viewById(R.id.empty_description_title)
    }
}
