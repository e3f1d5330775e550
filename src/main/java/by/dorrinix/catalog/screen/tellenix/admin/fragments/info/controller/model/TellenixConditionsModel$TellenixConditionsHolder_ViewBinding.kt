package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.model

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R

// ButterKnife finds this binding by the holder's binary name.
class `TellenixConditionsModel$TellenixConditionsHolder_ViewBinding`(
    holder: TellenixConditionsModel.TellenixConditionsHolder,
    view: View
) : Unbinder {
    var holder: TellenixConditionsModel.TellenixConditionsHolder? = holder

    init {
        // findRequiredView throws if the id is missing from the item layout; the description
        // string names the field in that error.
        holder.condition = Utils.castView(Utils.findRequiredView(view, R.id.condition, "field 'condition'"), R.id.condition, "field 'condition'", TextView::class.java)
    }

    override fun unbind() {
        val holder = this.holder
        // Calling unbind a second time throws rather than doing nothing.
        if (holder == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.holder = null

        // lateinit properties can't be assigned null from Kotlin, so the backing fields are cleared directly
        TellenixConditionsModel.TellenixConditionsHolder::class.java.getField("condition").set(holder, null)
    }
}
