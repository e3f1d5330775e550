/*
 * Epoxy model for one conditions row: bind sets the conditions text on the holder's bound TextView
 * and makes a tap open the conditions URL string resource in a custom tab, using the holder's
 * context for both the string lookup and the launch.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info.controller.model

import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.core.utils.openInCustomTab
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

abstract class TellenixConditionsModel : EpoxyModelWithHolder<TellenixConditionsModel.TellenixConditionsHolder>() {

    class TellenixConditionsHolder : BaseEpoxyHolder() {

        @BindView(R.id.condition)
        lateinit var condition: TextView
    }

    override fun bind(holder: TellenixConditionsHolder) {
        holder.condition.setText(R.string.tellenix_conditions)
        holder.condition.setOnClickListener {
            openInCustomTab(holder.context,
                    holder.context.getString(R.string.tellenix_conditions_url)
            )
        }

    }


}
