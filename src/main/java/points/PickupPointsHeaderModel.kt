/*
 * An Epoxy header that states how many pickup points there are, optionally followed by a town. The
 * count picks one of three plural string resources, and a non-null town is appended after a space
 * to form the header text.
 */
package points

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import plurals.pluralize
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass
abstract class PickupPointsHeaderModel : EpoxyModelWithHolder<PickupPointsHeaderModel.PickupPointsHeaderHolder>() {

    /**
     * Epoxy passes this to pluralize unchanged, so the default of 0 selects whichever form
     * pluralize gives for zero.
     */
    @EpoxyAttribute
    @JvmField
    var count = 0

    @EpoxyAttribute
    @JvmField
    var town: String? = null

    override fun bind(holder: PickupPointsHeaderHolder) {
        val context = holder.context
        // pluralize chooses one of the three resources from count and returns that string.
        val pickupPointsText = context.pluralize(
            number = count,
            one = R.string.pickup_points_town_one,
            two = R.string.pickup_points_town_two,
            five = R.string.pickup_points_town_five
        )

        // A null town gives the chosen form alone. For example, count 3 and town "Minsk" give the
        // chosen form followed by " Minsk".
        val pickupPointsTitle = if (town == null) pickupPointsText else "$pickupPointsText $town"
        holder.header.text = pickupPointsTitle
    }

    override fun getDefaultLayout(): Int = R.layout.header_pickup_points_view

    class PickupPointsHeaderHolder : ViewHolderModel() {
        val header: TextView by viewById(R.id.header)
    }
}
