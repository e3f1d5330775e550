/*
 * Renders one delivery or payment option as a row in an Epoxy list. The holder keeps the row
 * container and its label, and bind restyles both from entity. The background and text color show
 * one of three states: selected, available only, or unavailable. The label gets an optional
 * leading icon, and only an available, unselected row reports clicks to listener. entity is
 * lateinit, so it must be assigned before Epoxy calls bind or binding throws.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.model

import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.CheckoutSelectorChangeListener
import by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector.DeliveryAndPaymentTypeEntity
import by.dorrinix.core.common.widget.OnlinerTextView
import by.dorrinix.payment.feature.base.getBaseHolderContext
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.roundToInt

abstract class CheckoutSelectorItemModel : EpoxyModelWithHolder<CheckoutSelectorItemModel.CheckoutSelectorItemHolder>() {

    lateinit var entity: DeliveryAndPaymentTypeEntity

    var listener: CheckoutSelectorChangeListener? = null

    override fun bind(holder: CheckoutSelectorItemHolder) {
        val item = entity
        // The listener is read once here, so a row's click handler keeps the listener present at
        // bind time even if the field is reassigned later.
        val selectorListener = listener
        // Together the three branches cover every case, so an unavailable item gets the
        // unavailable look even when isSelected is true.
        if (item.isAvailable && item.isSelected) {
            holder.layoutView.setBackgroundResource(R.drawable.bg_payment_selected)
            holder.selectorItemView.setTextColor(ContextCompat.getColor(getBaseHolderContext(holder), R.color.text_primary_title))
        } else if (item.isAvailable && !item.isSelected) {
            holder.layoutView.setBackgroundResource(R.drawable.bg_payment_normal)
            holder.selectorItemView.setTextColor(ContextCompat.getColor(getBaseHolderContext(holder), R.color.text_primary_title))
        } else if (!item.isAvailable) {
            holder.layoutView.setBackgroundResource(R.drawable.bg_payment_unavailable)
            holder.selectorItemView.setTextColor(ContextCompat.getColor(getBaseHolderContext(holder), R.color.disabled_selector_name))
        }

        // Unavailable items show the disabled icon when there is one
        val drawable = if (item.isAvailable) item.icon else item.disableIcon ?: item.icon
        // The elvis applies only to the else branch, so an available item never falls back to
        // disableIcon. When no resource id results, the icon is cleared.
        drawable?.apply {
            holder.selectorItemView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            // The padding is 4 dp converted with the system display density; for example, a
            // density of 2.75 gives 11 px. It is set only when an icon is shown.
            holder.selectorItemView.setCompoundDrawablePadding(
                (Resources.getSystem().displayMetrics.density * 4).roundToInt()
            )
        } ?: holder.selectorItemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        holder.selectorItemView.setText(item.name)
        // Only available items that are not selected yet can be picked
        if (item.isAvailable && !item.isSelected) {
            holder.layoutView.setOnClickListener { selectorListener?.onTypeSelected(item) }
        } else {
            // Holders are reused, so the listener must be cleared here. Otherwise a row that was
            // clickable in an earlier bind would still fire onTypeSelected.
            holder.layoutView.setOnClickListener(null)
        }
    }

    class CheckoutSelectorItemHolder : BaseEpoxyHolder() {

        @BindView(R.id.view_content)
        lateinit var layoutView: View

        @BindView(R.id.selector_type_name)
        lateinit var selectorItemView: OnlinerTextView
    }
}
