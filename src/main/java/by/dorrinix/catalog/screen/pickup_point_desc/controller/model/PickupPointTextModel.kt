/*
 * Epoxy row that fills a header label and a text label and shows or hides a divider view.
 */
package by.dorrinix.catalog.screen.pickup_point_desc.controller.model

import android.view.View
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class PickupPointTextModel : EpoxyModelWithHolder<PickupPointTextModel.PickupPointTextHolder>() {

    /**
     * Must be set before bind, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var headerText: String
    var pickupText: String? = null
    /**
     * Defaults to false, so a row hides its divider unless asked otherwise.
     */
    var dividerVisible: Boolean = false

    override fun bind(holder: PickupPointTextHolder) {
        holder.header.text = headerText
        // A null pickupText leaves the label empty.
        holder.pickupPointText.text = pickupText

        // Both branches are needed because a recycled holder keeps the visibility set by its
        // previous row.
        if (dividerVisible) {
            OnlinerAccount.Type.makeVisible(holder.divider)
        } else {
            OnlinerAccount.Type.makeGone(holder.divider)
        }
    }

    class PickupPointTextHolder : BaseEpoxyHolder() {

        @BindView(R.id.pickup_point_header)
        lateinit var header: TextView
        @BindView(R.id.pickup_point_text)
        lateinit var pickupPointText: TextView
        @BindView(R.id.divider)
        lateinit var divider: View
    }
}
