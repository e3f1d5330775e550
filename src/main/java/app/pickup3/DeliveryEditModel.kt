/*
 * Epoxy model for an editable delivery form field whose text lives in an AddressFieldListener,
 * keyed by field type. Each bind sets filters and input type, restores the stored text before
 * attaching a fresh watcher, then shows the error and focus state. From then on every keystroke is
 * pushed back to the listener through that watcher, which also clears this field's errors.
 */
package app.pickup3

import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.InputMode
import by.dorrinix.catalog.screen.order_checkout.address.AddressFieldListener
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import focus.FocusView
import filters.SmsCodeInputFilter
import ui.context.contextOf

@EpoxyModelClass
abstract class DeliveryEditModel : EpoxyModelWithHolder<DeliveryEditModel.DeliveryEditHolder>() {

    /**
     * Not an Epoxy attribute, so it must be assigned before bind, and changing it alone is not
     * seen as a model change.
     */
    @set:JvmName("assignDeliveryFieldData")
    lateinit var deliveryFieldData: DeliveryFieldData

    @EpoxyAttribute
    @JvmField var error: String? = null

    @EpoxyAttribute
    @JvmField var focusRequest: FocusView? = null

    @EpoxyAttribute
    @set:JvmName("assignChangeListener")
    lateinit var changeListener: AddressFieldListener

    inner class DeliveryEditHolder : ViewHolderModel() {
        internal val container by viewById<OnlinerInputLayout>(R.id.container)
        internal val field by viewById<EditText>(R.id.field)
        /**
         * Kept so the next bind can detach it; otherwise each rebind would add another watcher to
         * the same EditText.
         */
        var textWatcher: TextWatcher? = null
        /**
         * Data of the latest bind, read by the watcher for the field type and error types.
         */
        var fieldData: DeliveryFieldData? = null

        inner class DeliveryEditTextWatcher : CallbackTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Missing field data reports the text under an empty field type.
                changeListener.updateField(s.toString(), fieldData?.fieldType ?: "")
                container.error = null
                fieldData?.fieldErrorTypes?.forEach {
                    changeListener.removeErrorInField(it)
                }
            }
        }
    }

    override fun bind(holder: DeliveryEditHolder) {
        val fieldData = deliveryFieldData

        // Replaces any filters from a previous bind; input is cut to inputLength characters.
        holder.field.filters = arrayOf(SmsCodeInputFilter(), InputFilter.LengthFilter(fieldData.inputLength))
        holder.fieldData = fieldData

        // The previous watcher must go before the text is replaced below
        holder.textWatcher?.let {
            holder.field.removeTextChangedListener(it)
        }

        // Null or empty inputTypes gives plain text. Otherwise the CAP_SENTENCES check assigns
        // inputType outright. The branches below OR their flags onto the current value.
        if (fieldData.inputTypes != null && fieldData.inputTypes!!.isNotEmpty()) {
            if (fieldData.inputTypes!!.contains(InputMode.CAP_SENTENCES)) {
                holder.field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            } else {
                holder.field.inputType = InputType.TYPE_CLASS_TEXT
            }

            if (fieldData.inputTypes!!.contains(InputMode.MULTI_LINE)) {
                // Example: CAP_SENTENCES with MULTI_LINE ends as TYPE_CLASS_TEXT with both flags
                // set and single-line mode off.
                holder.field.inputType = holder.field.inputType or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                holder.field.setSingleLine(false)
            } else {
                holder.field.inputType = holder.field.inputType or InputType.TYPE_CLASS_TEXT
                holder.field.setSingleLine(true)
            }
        } else {
            holder.field.inputType = InputType.TYPE_CLASS_TEXT
        }

        holder.container.hint = holder.contextOf().getString(fieldData.hintText)
        // Text is restored from the listener, not from fieldData, and the cursor goes to its end.
        // No watcher is attached yet, so this does not echo back through updateField.
        val correct = changeListener.getCorrectData(fieldData.fieldType)
        if (correct != null) {
            holder.field.setText(correct)
            holder.field.setSelection(correct.length)
        } else {
            holder.field.setText("")
        }


        holder.textWatcher = holder.DeliveryEditTextWatcher()
        holder.field.addTextChangedListener(holder.textWatcher)

        if (!error.isNullOrEmpty()) {
            holder.container.error = error
        } else {
            holder.container.error = null
        }

        // Only the field whose fieldType matches the requested view name takes focus.
        if (focusRequest?.viewName == fieldData.fieldType) {
            holder.field.requestFocus()
        }

        // Returning true consumes every editor action, so the keyboard action key has no default
        // effect.
        holder.field.setOnEditorActionListener { _, _, _ ->
            true
        }
    }

    override fun getDefaultLayout(): Int = R.layout.view_delivery_edit

}
