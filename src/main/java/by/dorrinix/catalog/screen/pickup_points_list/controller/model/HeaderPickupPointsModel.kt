package by.dorrinix.catalog.screen.pickup_points_list.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.core.utils.Plurals
import by.dorrinix.payment.feature.base.context
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_pickup_points_header)
abstract class HeaderPickupPointsModel : EpoxyModelWithHolder<HeaderPickupPointsModel.HeaderPickupPointsHolder>() {

    /**
     * Zero until set, and passed as is to the plural choice.
     */
    @EpoxyAttribute
    var count: Int = 0

    @EpoxyAttribute
    var town: String? = null

    override fun bind(holder: HeaderPickupPointsHolder) {
        val townCount = count
        val town = town

        // An unbound view fails the same way as an uninitialized lateinit property.
        val header = holder.header
            ?: throw UninitializedPropertyAccessException("lateinit property header has not been initialized")

        // The plural label for the count, one space, then the town. With count 3 and town Minsk,
        // the text is the label for 3 followed by " Minsk". A null town gives the label alone.
        val pickupPointsTitle = Plurals.formatPlural(
            holder.context,
            townCount,
            R.string.pickup_points_town_one,
            R.string.pickup_points_town_two,
            R.string.pickup_points_town_five
        ) + (town?.let { " $it" } ?: "")

        header.text = pickupPointsTitle
    }

    class HeaderPickupPointsHolder : BaseEpoxyHolder() {
        @JvmField
        @BindView(R.id.header)
        var header: TextView? = null
    }
}
