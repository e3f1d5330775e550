/*
 * An Epoxy row for an empty list that shows a title naming a town. It inflates
 * header_empty_points_view, and on each bind it formats the town into the title string and sets it
 * on the view that its holder looks up.
 */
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

    /**
     * Epoxy uses this attribute when comparing models, so a different town makes the row bind
     * again.
     */
    @EpoxyAttribute
    @JvmField
    var town: String? = null

    override fun bind(holder: EmptyPointsHolder) {
        // The town fills the format argument of the string resource; a null town leaves it empty.
        holder.emptyDescriptionTitle.text = holder.context.getString(R.string.label_points_empty_title, town.orEmpty())
    }

    /**
     * This layout must contain empty_description_title, because the holder looks that view up.
     */
    override fun getDefaultLayout(): Int = R.layout.header_empty_points_view

    class EmptyPointsHolder : ViewHolderModel() {
        val emptyDescriptionTitle: TextView by viewById(R.id.empty_description_title)
    }
}
