/*
 * Binds one text row of the delivery address form to a reusable EditText holder. bind first sets
 * the filters and input type from deliveryFieldData, then fills the text from
 * changeListener.getCorrectData. After that it attaches a fresh FieldTextWatcher, which reports
 * each edit through changeListener.updateField and clears the row's errors. The order matters: the
 * old watcher is removed before setText and the new one is added after it, so restoring stored
 * text is never reported as an edit. Focus moves between rows by field type, through
 * focusViewNameHolder and changeListener.updateNextFocus.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
import android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.widget.EditText
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.InputMode
import by.dorrinix.catalog.screen.order_checkout.address.ChangeListener
import by.dorrinix.catalog.screen.order_checkout.address.epoxy.FocusViewNameHolder
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.emoji.EmojiExcludeFilter
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class DeliveryEditModel : EpoxyModelWithHolder<DeliveryEditModel.DeliveryEditHolder>() {

    lateinit var deliveryFieldData: DeliveryFieldData

    /**
     * bind treats an empty string the same as null: either one clears container.error.
     */
    var errorText: String? = null

    var focusViewNameHolder: FocusViewNameHolder? = null

    lateinit var changeListener: ChangeListener

    override fun bind(holder: DeliveryEditHolder) {
        val fieldData: DeliveryFieldData = deliveryFieldData
        val field: EditText = holder.field!!
        // The filters are replaced, not added to. Emoji are excluded, and the text is capped at
        // inputLength characters; for example, an inputLength of 50 stops input at the 50th
        // character.
        field.filters = arrayOf(
            EmojiExcludeFilter(), InputFilter.LengthFilter(fieldData.inputLength)
        )
        holder.fieldData = fieldData
        // The holder may be recycled, so the watcher of the previous binding is detached first
        if (holder.textWatcher != null) {
            field.removeTextChangedListener(holder.textWatcher)
        }
        // Null or empty inputTypes give a plain text field on the field's current line setting.
        // Otherwise the flags below are built up.
        if (deliveryFieldData.inputTypes.isNullOrEmpty()) {
            with(field) { inputType = TYPE_CLASS_TEXT }
        } else {
            // The type starts again from plain text, so a recycled field keeps no flag from its
            // last row. MULTI_LINE and the single-line branch then OR onto that type.
            with(field) { inputType = TYPE_CLASS_TEXT }
            if (deliveryFieldData.inputTypes?.contains(InputMode.CAP_SENTENCES) == true) {
                with(field) { inputType = TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_CAP_SENTENCES }
            }
            if (deliveryFieldData.inputTypes?.contains(InputMode.MULTI_LINE) == true) {
                with(field) { inputType = inputType or TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_MULTI_LINE }
                // Only MULTI_LINE rows may hold line breaks; every other row is forced onto one
                // line. For example, inputTypes of [CAP_SENTENCES] yields TYPE_CLASS_TEXT or
                // TYPE_TEXT_FLAG_CAP_SENTENCES on a single line.
                field.setSingleLine(false)
            } else {
                with(field) { inputType = inputType or TYPE_CLASS_TEXT }
                field.setSingleLine(true)
            }
        }
        val container = holder.container!!
        // hintText is a string resource id, resolved through the holder's context.
        container.hint = holder.context.getString(fieldData.hintText)
        val correctData = changeListener.getCorrectData(fieldData.fieldType)
        if (correctData != null) {
            field.setText(correctData)
            field.setSelection(correctData.length)
        } else {
            // Clearing to "" keeps a recycled field from showing the text of its previous row.
            field.setText("")
        }
        // A new watcher is created on each bind. The next bind can only remove it because
        // holder.textWatcher keeps the reference.
        holder.textWatcher = holder.FieldTextWatcher()
        field.addTextChangedListener(holder.textWatcher)

        if (errorText?.isNotEmpty() == true) {
            container.error = errorText
        } else {
            container.error = null
        }
        // Focus is requested only for the row whose fieldType equals the name held in
        // focusViewNameHolder, so a rebind puts focus back on that one row.
        if (focusViewNameHolder?.focusName == fieldData.fieldType) {
            field.requestFocus()
        }
        // Done and Next both ask changeListener to move focus on from this row's fieldType, and
        // return true so the action is consumed. Any other action returns false and keeps its
        // default handling.
        field.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                IME_ACTION_DONE, IME_ACTION_NEXT -> {
                    changeListener.updateNextFocus(deliveryFieldData.fieldType)
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Being inner, the holder and its watcher call changeListener on the model instance that
     * created this holder.
     */
    inner class DeliveryEditHolder : BaseEpoxyHolder() {

        @BindView(R.id.container)
        var container: OnlinerInputLayout? = null

        @BindView(R.id.field)
        var field: EditText? = null

        /**
         * Set on each bind, so the watcher reports edits under the current row's fieldType and
         * error types.
         */
        var fieldData: DeliveryFieldData? = null

        var textWatcher: TextWatcher? = null

        inner class FieldTextWatcher : TextWatcherAdapter() {
            /**
             * Each change with non-null text is sent to changeListener. Then the visible error and
             * every error type listed for the field are cleared, so the first keystroke after a
             * failed check removes its messages.
             */
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                super.onTextChanged(charSequence, i, i2, i3)
                if (charSequence != null) {
                    changeListener.updateField(
                        charSequence.toString(),
                        fieldData?.fieldType ?: ""
                    )
                    container!!.error = null
                    fieldData?.fieldErrorTypes?.forEach {
                        changeListener.removeErrorInField(it)
                    }
                }
            }
        }

    }

}
