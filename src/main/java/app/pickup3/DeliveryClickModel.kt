/*
 * Epoxy model for a read-only delivery form row: bind fills an input layout with the hint, the
 * field's text and the error, and turns a tap on the field into a selection event for the listener
 * instead of text entry.
 */
package app.pickup3

import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.base.ViewHolderModel
import android.widget.EditText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import focus.FocusView
import ui.context.contextOf

@EpoxyModelClass
abstract class DeliveryClickModel : EpoxyModelWithHolder<DeliveryClickModel.DeliveryClickHolder>() {

    @EpoxyAttribute
    lateinit var deliveryFieldData: DeliveryFieldData

    @EpoxyAttribute
    @JvmField var listener: DeliveryClickListener? = null

    @EpoxyAttribute
    @JvmField var error: String? = null

    @EpoxyAttribute
    @JvmField var focusRequest: FocusView? = null

    @EpoxyAttribute
    @JvmField var changeListener: AddressFieldListener? = null

    class DeliveryClickHolder : ViewHolderModel() {
        internal val container by viewById<OnlinerInputLayout>(R.id.container)
        internal val field by viewById<EditText>(R.id.field)
    }

    override fun bind(holder: DeliveryClickHolder) {
        // A hintText of 0 means no hint, since 0 is not a valid resource id for getString.
        if (deliveryFieldData.hintText == 0) {
            holder.container.hint = ""
        } else {
            holder.container.hint = holder.contextOf().getString(deliveryFieldData.hintText)
        }

        if (deliveryFieldData.fieldData != null) {
            holder.field.setText(deliveryFieldData.fieldData)
        } else {
            holder.field.setText("")
        }

        // The hint resource id is what tells the listener which field was tapped.
        holder.field.setOnClickListener {  listener?.onSelected(deliveryFieldData.hintText) }

        // Both null and empty error strings clear the error shown.
        if (!error.isNullOrEmpty()) {
            holder.container.error = error
        } else {
            holder.container.error = null
        }

        // Returning true marks every editor action as handled, so the keyboard's action key does
        // nothing by default.
        holder.field.setOnEditorActionListener { _, _, _ ->
            true
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_delivery_click

    interface DeliveryClickListener {
        fun onSelected(hintRes: Int?)
    }
}
