/*
 * Binds the phone row of the delivery form. Unlike the plain text row, its watchers are attached
 * once per holder in bindView: a FieldTextWatcher that reports changes to changeListener, followed
 * by a BelarusMaskTextWatcher. bind only sets the hint, text, error, focus and editor action.
 * restoringText is raised around setText, so the watcher records the restored value without
 * calling updateField. The watcher compares each value with oldText, so text that has not changed
 * is not reported again.
 */
package by.dorrinix.catalog.screen.checkout.checkout_address.controller.model

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.widget.EditText
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.controller.DeliveryFieldData
import by.dorrinix.catalog.screen.order_checkout.address.ChangeListener
import by.dorrinix.catalog.screen.order_checkout.address.epoxy.FocusViewNameHolder
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import by.dorrinix.catalog.ui.view.BelarusMaskTextWatcher
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.TextWatcherAdapter
import com.airbnb.epoxy.EpoxyModelWithHolder
import timber.log.Timber

abstract class DeliveryPhoneEditModel : EpoxyModelWithHolder<DeliveryPhoneEditModel.DeliveryPhoneEditHolder>() {

    lateinit var deliveryFieldData: DeliveryFieldData

    var errorText: String? = null

    /**
     * This is lateinit and read without a null check, so it must be set before bind, unlike the
     * optional holder in the plain text row.
     */
    lateinit var requestViewNameFocus: FocusViewNameHolder

    lateinit var changeListener: ChangeListener

    override fun bind(holder: DeliveryPhoneEditHolder) {
        val fieldData: DeliveryFieldData = deliveryFieldData
        holder.fieldData = fieldData
        val container = holder.container!!
        container.hint = holder.context.getString(fieldData.hintText)
        val correctData = changeListener.getCorrectData(fieldData.fieldType)
        // These assert-priority Timber lines log the field view, the field type and the restored
        // value on each bind.
        Timber.tag("REMOVE_FIELDS_BUG").a("showContent: editText = ${holder.field}")
        Timber.tag("REMOVE_FIELDS_BUG").a("showContent: type = ${fieldData.fieldType}, data = $correctData")
        val field = holder.field!!
        // The watchers are already attached here. Restoring text therefore runs through both of
        // them, but is only recorded as the watcher's oldText and not reported to changeListener.
        holder.restoringText = true
        // try/finally lowers restoringText even if setText or setSelection throws, so later typing
        // is still reported.
        try {
            if (correctData != null) {
                field.setText(correctData)
                field.setSelection(correctData.length)
            } else {
                field.setText("")
            }
        } finally {
            holder.restoringText = false
        }
        // An empty errorText clears the error, just as null does.
        if (errorText?.isNotEmpty() == true) {
            container.error = errorText
        } else {
            container.error = null
        }
        if (requestViewNameFocus.focusName == fieldData.fieldType) {
            field.requestFocus()
        }
        // Done and Next move focus on from this row's fieldType and consume the action; other
        // actions return false.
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

    inner class DeliveryPhoneEditHolder : BaseEpoxyHolder() {

        @BindView(R.id.container)
        var container: OnlinerInputLayout? = null

        @BindView(R.id.field)
        var field: EditText? = null

        var fieldData: DeliveryFieldData? = null

        var textWatcher: TextWatcher? = null

        var restoringText = false


        /**
         * This runs when the holder's views are bound, so each holder gets one FieldTextWatcher
         * and one mask watcher for its lifetime instead of one per bind. FieldTextWatcher is added
         * first, so it is called before the mask watcher. If the mask watcher rewrites the text,
         * the watchers run again on the new value.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            textWatcher = FieldTextWatcher(field!!)
            field?.addTextChangedListener(textWatcher)
            field?.addTextChangedListener(BelarusMaskTextWatcher())
            Timber.tag("REMOVE_FIELDS_BUG").a("bindView: field = $field , textWatcher = ${textWatcher.toString()}")
        }

        /**
         * editText is read only by the log lines.
         */
        inner class FieldTextWatcher(private val editText: EditText) : TextWatcherAdapter() {
            // Last text passed on, so that unchanged text is not reported again
            var oldText = ""

            override fun afterTextChanged(editable: Editable?) {
                Timber.tag("REMOVE_FIELDS_BUG").a("afterTextChanged: textWatcher = ${this}")
                Timber.tag("REMOVE_FIELDS_BUG").a("afterTextChanged: editText = $editText")
                Timber.tag("REMOVE_FIELDS_BUG").a("afterTextChanged: valueType = ${fieldData?.fieldType} , text = $editable, , oldText = $oldText")
                // While restoring, the value is stored but not reported. For example, restoring
                // "abc" sets oldText to "abc" with no updateField call; typing "d" then gives
                // "abcd", which differs, so it is reported and the errors are cleared.
                if (restoringText) {
                    oldText = editable?.toString() ?: ""
                    return
                }
                // A second pass with the same text, such as the run caused by the mask watcher
                // leaving the value unchanged, stops here.
                if (oldText != editable.toString()) {
                    changeListener.updateField(
                        editable.toString(),
                        fieldData?.fieldType ?: ""
                    )
                    container!!.error = null
                    fieldData?.fieldErrorTypes?.forEach {
                        changeListener.removeErrorInField(it)
                    }
                    oldText = editable?.toString() ?: ""
                }
            }

        }

    }
}
