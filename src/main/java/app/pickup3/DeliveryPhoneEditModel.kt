/*
 * Epoxy model for the phone number field of the delivery form. Watchers are attached once, when
 * the holder's views are bound, and each bind only swaps the field data, hint, restored text,
 * error and focus. A restoring flag set around the restored text keeps that programmatic change
 * from being reported to the AddressFieldListener as user input.
 */
package app.pickup3

import android.text.Editable
import android.view.View
import android.widget.EditText
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.ui.base.ViewHolderModel
import app.widget.PhoneNumberWatcher
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import focus.FocusView
import ui.context.contextOf

@EpoxyModelClass
abstract class DeliveryPhoneEditModel : EpoxyModelWithHolder<DeliveryPhoneEditModel.DeliveryPhoneEditHolder>() {

    /**
     * Not an Epoxy attribute: it must be assigned before bind, which reads it without a check.
     */
    lateinit var deliveryFieldData: DeliveryFieldData

    @EpoxyAttribute
    @JvmField var error: String? = null

    @EpoxyAttribute
    lateinit var requestViewNameFocus: FocusView

    @EpoxyAttribute
    lateinit var changeListener: AddressFieldListener

    inner class DeliveryPhoneEditHolder : ViewHolderModel() {
        internal val container by viewById<OnlinerInputLayout>(R.id.container)
        internal val field by viewById<EditText>(R.id.field)
        var fieldData: DeliveryFieldData? = null
        var phoneWatcher: PhoneTextWatcher? = null
        /**
         * True only while bind writes restored text.
         */
        var restoringText = false

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Added here rather than in bind, so rebinding never stacks watchers on the field.
            phoneWatcher = PhoneTextWatcher(field)
            field.addTextChangedListener(phoneWatcher)
            field.addTextChangedListener(PhoneNumberWatcher())

        }

        inner class PhoneTextWatcher(editText: EditText) : CallbackTextWatcher() {

            // Last reported text, so that formatting passes without a real change are skipped
            var lastText: String = ""

            override fun afterTextChanged(s: Editable) {
                if (restoringText) {
                    lastText = s.toString()
                    return
                }
                // Text equal to the last one seen is not reported again, and errors are not
                // cleared for it.
                if (lastText != s.toString()) {
                    changeListener.updateField(s.toString(), fieldData?.fieldType ?: "")
                    container.error = null
                    fieldData?.fieldErrorTypes?.forEach {
                        changeListener.removeErrorInField(it)
                    }


                    lastText = s.toString()
                }
            }
        }
    }

    override fun bind(holder: DeliveryPhoneEditHolder) {
        holder.fieldData = deliveryFieldData
        holder.container.hint = holder.contextOf().getString(deliveryFieldData.hintText)
        // The shown text comes from the listener's stored value for this field type, not from
        // deliveryFieldData.
        val correct = changeListener.getCorrectData(deliveryFieldData.fieldType)
        // The setText calls here reach PhoneTextWatcher, which only records the text as lastText
        // and does not report it through updateField.
        holder.restoringText = true
        try {
            if (correct != null) {
                holder.field.setText(correct)
                holder.field.setSelection(correct.length)
            } else {
                holder.field.setText("")
            }
        } finally {
            // Reset in finally so a failing setText cannot leave later user edits unreported.
            holder.restoringText = false
        }

        if (!error.isNullOrEmpty()) {
            holder.container.error = error
        } else {
            holder.container.error = null
        }

        // Only the field whose fieldType matches the requested view name takes focus.
        if (requestViewNameFocus.viewName == deliveryFieldData.fieldType) {
            holder.field.requestFocus()
        }

        // Returning true consumes every editor action.
        holder.field.setOnEditorActionListener { _, _, _ ->
            true
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_delivery_phone_edit

}
