/*
 * Epoxy model for a read-only delivery field that reacts to taps and keyboard actions. Bind sets
 * the hint from a string resource id and the text from fieldData, using an empty string when
 * either is absent. It also shows errorMessage when that is non-empty. A tap clears the error and
 * notifies listener. Next or Done asks changeListener to advance focus from this field's type.
 * deliveryFieldData and changeListener are lateinit, so binding before both are assigned throws.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.view.inputmethod.EditorInfo
import android.widget.EditText

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.order_checkout.address.ChangeListener
import by.dorrinix.catalog.screen.order_checkout.address.epoxy.FocusViewNameHolder
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DeliveryClickModel : EpoxyModelWithHolder<DeliveryClickModel.DeliveryClickHolder>() {

    lateinit var deliveryFieldData: DeliveryFieldData
    @JvmField var listener: Listener? = null
    @JvmField var errorMessage: String? = null
    @JvmField var focusViewNameHolder: FocusViewNameHolder? = null
    lateinit var changeListener: ChangeListener

    override fun bind(holder: DeliveryClickHolder) {
        // A hint id of 0 means no hint, since 0 is never a valid resource id.
        if (deliveryFieldData.hintText == 0) {
            holder.container.hint = with(OnlinerAccount.Type) { String.empty }
        } else {
            holder.container.hint = holder.context.getString(deliveryFieldData.hintText)
        }
        if (deliveryFieldData.fieldData != null) {
            holder.field.setText(deliveryFieldData.fieldData)
        } else {
            holder.field.setText(with(OnlinerAccount.Type) { String.empty })
        }
        holder.field.setOnClickListener {
            // The error is cleared at once on tap, but the next bind reapplies errorMessage if it
            // is still set.
            holder.container.error = null
            listener?.onFieldClick()
        }
        if (!errorMessage.isNullOrEmpty()) {
            holder.container.error = errorMessage
        } else {
            holder.container.error = null
        }
        // Next/Done on the keyboard moves focus to the field after this one
        holder.field.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                changeListener.updateNextFocus(deliveryFieldData.fieldType)
                // Returning true consumes the action, so the default IME handling does not also
                // run.
                true
            } else {
                false
            }
        }
    }

    class DeliveryClickHolder : BaseEpoxyHolder() {
        @BindView(R.id.container) lateinit var container: OnlinerInputLayout
        @BindView(R.id.field) lateinit var field: EditText
    }

    interface Listener {
        fun onFieldClick()
    }

}
