/*
 * Epoxy model for the transfer amount field, with a hint that states the allowed range. On bind it
 * writes the range into the hint and sets the field's maximum. It puts the given amount into the
 * field, lowered to the maximum if larger, shows any error, and hides the field while progress is
 * set. The holder attaches two watchers when its views are bound: one clears the layout's error on
 * typing, and the other passes each text change to whichever listener the last bind stored on the
 * holder.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.view.View
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.ui.base.ViewHolderModel
import by.dorrinix.ui.text.PriceEditText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show
import price.util.PriceUtils
import ui.util.getTextString
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass(layout = R.layout.view_tellenix_fill_value)
abstract class TellenixFillValueModel : EpoxyModelWithHolder<TellenixFillValueModel.FillValueHolder>() {

    @EpoxyAttribute
    @JvmField
    var valueListener: FillValueListener? = null

    @EpoxyAttribute
    @JvmField
    var data: FillValueData? = null

    override fun getDefaultLayout() = R.layout.view_tellenix_fill_value

    /**
     * Binds ViewHolder to ViewModel.
     */
    override fun bind(holder: FillValueHolder) {
        val data = data

        // The holder's watcher reads this field on every change, so the listener from the latest
        // bind receives the typed text.
        holder.valueListener = valueListener

        // Setup hint based on min/max value
        val minValue = data?.minValue
        val maxValue = data?.maxValue
        val maxValueFinal = when {
            // Both limits are non-null Strings in FillValueData, so this branch runs only when
            // data is null; any non-null data takes the else branch.
            minValue == null && maxValue == null -> {
                holder.transactionHint.text = holder.context.getString(
                    R.string.tellenix_card_transaction_range,
                    PriceUtils.formatPriceFrom(holder.context, "0.10"),
                    PriceUtils.formatPriceFrom(holder.context, "2100.00")
                )

                holder.transactionValue.setMaxDeliveryPrice("2100.00")
                "2100.00"
            }

            else -> {
                holder.transactionHint.text = holder.context.getString(
                    R.string.tellenix_card_transaction_range,
                    PriceUtils.formatPriceFrom(holder.context, data!!.minValue),
                    PriceUtils.formatPriceFrom(holder.context, data.maxValue)
                )

                holder.transactionValue.setMaxDeliveryPrice(data.maxValue)
                data.maxValue
            }
        }

        // Commas become dots before parsing; text that still won't parse gives 0, which switches
        // off the clamp below.
        val maxValueFloat = try {
            maxValueFinal.replace(',', '.').toFloat()
        } catch (e: NumberFormatException) {
            0.0f
        }

        val dataValueFloat = try {
            data?.amount?.replace(',', '.')?.toFloat() ?: 0.0f
        } catch (e: NumberFormatException) {
            0.0f
        }

        if (data?.amount != null) {
            // The value watcher is detached while text is written from data, so this write isn't
            // reported to the listener as input; the error-clearing watcher stays attached.
            holder.transactionValue.removeTextChangedListener(holder.valueWatcher)

            // Example: amount "2500,00" with maximum "2100.00" parses to 2500 > 2100, so the field
            // shows "2100.00" instead; an equal or smaller amount is shown as given.
            if (maxValueFloat > 0 && dataValueFloat > maxValueFloat) {
                holder.transactionValue.setText(maxValueFinal)
                holder.transactionValue.setSelection(maxValueFinal.length)
            } else {
                holder.transactionValue.setText(data.amount)
                holder.transactionValue.setSelection(holder.transactionValue.getTextString().length)
            }

            holder.transactionValue.addTextChangedListener(holder.valueWatcher)
        }

        // A null error leaves whatever error the layout already shows.
        if (data?.error != null) holder.transactionLayout.error = data.error
        // The amount field is hidden while the transfer loads
        if (data?.progress ?: false) holder.transactionValue.gone()
        else holder.transactionValue.show()
    }

    /* ========================================================================================== */
    /** Tellenix Fill Value View Holder */
    /* ========================================================================================== */
    class FillValueHolder : ViewHolderModel() {
        // Value change listener
        var valueListener: FillValueListener? = null

        // Views
        val transactionLayout by viewById<OnlinerInputLayout>(R.id.transaction_layout)
        val transactionValue by viewById<PriceEditText>(R.id.transaction_value)
        val transactionHint by viewById<TextView>(R.id.transaction_hint)

        // Amount watcher bound to the input layout.
        var amountWatcher: ViewErrorClearingWatcher? = null

        // Value edit text change watcher.
        var valueWatcher: CallbackTextWatcher? = null

        /**
         * Fetch view content
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)

            // Watcher bound to the amount input layout
            amountWatcher = ViewErrorClearingWatcher(transactionLayout)
            // Watchers are added here, once per holder view rather than on each bind, so rebinding
            // a reused holder doesn't stack them.
            transactionValue.addTextChangedListener(amountWatcher)

            // Value change listener.
            // Calls interface method to notify about value change.
            valueWatcher = CallbackTextWatcher({ editable ->
                valueListener?.onValueChanged(editable.toString())
            })
            // The callback reads valueListener at the moment of each change instead of capturing
            // it here, which lets every bind swap the listener.
            transactionValue.addTextChangedListener(valueWatcher)
        }
    }

    /* ========================================================================================== */
    /** Tellenix Data */
    /* ========================================================================================== */
    data class FillValueData(
        val id: Int = 0,
        val amount: String? = null,
        val error: String? = null,
        val minValue: String = "0.10",
        val maxValue: String = "2100.00",
        val progress: Boolean = false,
    )

    /**
     * Value change listener interface.
     */
    fun interface FillValueListener {
        /**
         * Receives the field's whole text after each change, but not the amount written during
         * bind.
         */
        fun onValueChanged(value: String)
    }
}
