/*
 * Shows the chosen delivery town in a field and forwards taps to a Listener. A tap on the town
 * field asks to pick a town, and a tap on the surrounding layout asks for a pickup point. Both
 * model fields are optional: with no selectedTown the field is given null text, and with no
 * listener the taps do nothing.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.View
import android.widget.EditText
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryTownListener
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DeliveryPickupPointModel :
    EpoxyModelWithHolder<DeliveryPickupPointModel.DeliveryPickupPointHolder>() {

    var selectedTown: DeliveryTownEntity? = null

    var listener: Listener? = null

    override fun bind(holder: DeliveryPickupPointHolder) {
        val entity = selectedTown
        // Copied into a local, so the click lambdas keep the listener present at bind time rather
        // than reading the field when tapped.
        val listener = listener

        val deliveryTown = holder.deliveryTown!!
        deliveryTown.setText(entity?.townString)
        deliveryTown.setOnClickListener {
            listener?.onDeliveryTownClick()
        }

        val deliveryTownLayout = holder.deliveryTownLayout!!
        deliveryTownLayout.setOnClickListener {
            listener?.onPickupPointRequested()
        }
    }

    /**
     * Not inner, unlike the edit holders, because nothing in it reads the model.
     */
    class DeliveryPickupPointHolder : BaseEpoxyHolder() {

        @BindView(R.id.delivery_town)
        var deliveryTown: EditText? = null

        @BindView(R.id.delivery_town_layout)
        var deliveryTownLayout: View? = null

    }

    /**
     * Town clicks go through onDeliveryTownClick from DeliveryTownListener.
     */
    interface Listener : DeliveryTownListener {
        fun onPickupPointRequested()
    }

}
