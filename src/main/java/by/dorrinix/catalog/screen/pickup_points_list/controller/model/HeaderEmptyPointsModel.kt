/*
 * Epoxy row shown when a town has no pickup points. Its title is built from a string resource and
 * the town name.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.base.context
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_header_empty_filter)
abstract class HeaderEmptyPointsModel : EpoxyModelWithHolder<HeaderEmptyPointsModel.HeaderEmptyPointsHolder>() {

    @EpoxyAttribute
    var town: String? = null

    override fun bind(holder: HeaderEmptyPointsHolder) {
        val town = town

        // An unbound view fails the same way as an uninitialized lateinit property.
        val emptyDescriptionTitle = holder.emptyDescriptionTitle
            ?: throw UninitializedPropertyAccessException("lateinit property emptyDescriptionTitle has not been initialized")
        // The town fills the resource's format argument; a null town is passed as an empty string.
        emptyDescriptionTitle.text = holder.context.getString(
            R.string.label_points_empty_title,
            town.orEmpty()
        )
    }

    /**
     * The field is nullable so the generated binding can fill it and clear it on unbind. bind
     * throws while it is null.
     */
    class HeaderEmptyPointsHolder : BaseEpoxyHolder() {
        @JvmField
        @BindView(R.id.empty_description_title)
        var emptyDescriptionTitle: TextView? = null
    }
}
