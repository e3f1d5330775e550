package app.tellenix.ui

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TelleNixConditionsModel : EpoxyModelWithHolder<EpoxyHolder>() {
    override fun getDefaultLayout(): Int {
        return R.layout.tellenix_conditions_view
    }

    override fun bind(holder: EpoxyHolder) {
        // The cast accepts only a TelleNixConditionsHolder; any other EpoxyHolder throws
        // ClassCastException.
        bindConditions(holder as TelleNixConditionsHolder)
    }

    class TelleNixConditionsHolder : ViewHolderModel() {
        val condition by viewById<TextView>(R.id.condition)
    }

    companion object {
        @JvmStatic
        fun bindConditions(holder: TelleNixConditionsHolder) {
            holder.condition.setText(R.string.tellenix_conditions)
            holder.condition.setOnClickListener(TellenixConditionsClickListener(holder))
        }
    }
}
