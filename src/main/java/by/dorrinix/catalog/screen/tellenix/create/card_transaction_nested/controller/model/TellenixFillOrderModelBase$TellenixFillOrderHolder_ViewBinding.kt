package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

// ButterKnife finds this binding by the holder's binary name.
class `TellenixFillOrderModelBase$TellenixFillOrderHolder_ViewBinding`(
    holder: TellenixFillOrderModelBase.TellenixFillOrderHolder,
    view: View
) : Unbinder {
    var holder: TellenixFillOrderModelBase.TellenixFillOrderHolder? = holder

    init {
        // findRequiredView throws if the id is missing from the item layout; the description
        // string names the field in that error.
        holder.tellenixCardOrder = Utils.castView(Utils.findRequiredView(view, R.id.tellenix_card_order, "field 'tellenixCardOrder'"), R.id.tellenix_card_order, "field 'tellenixCardOrder'", TextView::class.java)
    }

    override fun unbind() {
        val holder = this.holder
        // Calling unbind a second time throws rather than doing nothing.
        if (holder == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.holder = null

        // lateinit properties can't be assigned null from Kotlin, so the backing fields are cleared directly
        TellenixFillOrderModelBase.TellenixFillOrderHolder::class.java.getField("tellenixCardOrder").set(holder, null)
    }
}
