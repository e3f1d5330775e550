/*
 * Shows the tellenix conditions text in a single view and makes it clickable. Binding goes through
 * a @JvmStatic companion function, which Java callers can also reach as a static method without a
 * model instance.
 */
package app.tellenix.ui

import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TelleNixConditionsModel : EpoxyModelWithHolder<TelleNixConditionsModel.TelleNixConditionsHolder>() {
    override fun getDefaultLayout(): Int {
        return R.layout.tellenix_conditions_view
    }

    override fun bind(holder: TelleNixConditionsHolder) {
        // The holder is always created as a TelleNixConditionsHolder.
        bindConditions(holder)
    }

    class TelleNixConditionsHolder : ViewHolderModel() {
        val condition by viewById<TextView>(R.id.condition)
    }

    companion object {
        @JvmStatic
        fun bindConditions(holder: TelleNixConditionsHolder) {
            holder.condition.setText(R.string.tellenix_conditions)
            // Each bind attaches a new TellenixConditionsClickListener built with the holder,
            // replacing the previous listener.
            holder.condition.setOnClickListener(TellenixConditionsClickListener(holder))
        }
    }
}
