/*
 * Epoxy model that renders one delivery or payment option row from a DeliveryAndPaymentTypeEntity.
 * bind reads the entity's isAvailable and isSelected flags and derives the row background, label
 * colour, leading icon and whether the row reacts to clicks. The label comes from nameRes when
 * present, else from name. entity must be assigned before Epoxy binds the model, and callback goes
 * to the click listener as it is, possibly null.
 */
package ui.delivery

import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import by.dorrinix.catalog.R
import by.dorrinix.core.common.widget.OnlinerTextView
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context as contextOf
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import kotlin.math.roundToInt

abstract class DeliveryPaymentItemModel : EpoxyModelWithHolder<DeliveryPaymentItemModel.DeliveryPaymentItemHolder>() {

    /**
     * Being lateinit, it makes bind throw if Epoxy binds the model before this is set.
     */
    lateinit var entity : DeliveryAndPaymentTypeEntity
    var callback : PaymentOptionListener? = null
    override fun bind(holder: DeliveryPaymentItemHolder) {
        val entity = this.entity
        val callback = this.callback
        val selected = entity.isSelected
        val available = entity.isAvailable
        
        // The branches cover all flag combinations: both available states keep the title colour
        // and differ only in background, while unavailable rows switch to the disabled background
        // and name colour.
        when {
            available && selected -> {
                holder.layoutView.setBackgroundResource(R.drawable.bg_payment_selected)
                holder.selectorItemView.setTextColor(ContextCompat.getColor(holder.contextOf, R.color.text_primary_title))
            }
            available && !selected -> {
                holder.layoutView.setBackgroundResource(R.drawable.bg_payment_normal)
                holder.selectorItemView.setTextColor(ContextCompat.getColor(holder.contextOf, R.color.text_primary_title))
            }
            !available -> {
                holder.layoutView.setBackgroundResource(R.drawable.bg_payment_unavailable)
                holder.selectorItemView.setTextColor(ContextCompat.getColor(holder.contextOf, R.color.disabled_selector_name))
            }
        }
        
        // Unavailable items use the disabled icon when there is one, else the regular icon
        val iconResId = if (available) entity.icon else entity.disableIcon ?: entity.icon
        // With no icon, the elvis branch clears all compound drawables, so a recycled row does not
        // keep an earlier icon.
        iconResId?.let {
            holder.selectorItemView.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            // 4 dp in pixels by the system display density, for example density 2.75 gives 11.
            holder.selectorItemView.compoundDrawablePadding =
                (Resources.getSystem().getDisplayMetrics().density * 4F).roundToInt()
        } ?: holder.selectorItemView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        

        // A string resource, when set, takes precedence over the plain name.
        entity.nameRes?.let {
            holder.selectorItemView.setText(it)
        } ?: run {
            holder.selectorItemView.text = entity.name
        }
        
        // Only available, unselected items get a click handler; selected or unavailable ones lose
        // the one a recycled row may carry.
        if (available && !selected) {
            holder.layoutView.setOnClickListener(PaymentOptionClickListener(callback, entity))
        } else {
            holder.layoutView.setOnClickListener(null)
        }
    }
    
    override fun getDefaultLayout(): Int = R.layout.view_delivery_and_payment_item_type


    class DeliveryPaymentItemHolder : ViewHolderModel() {
        val layoutView by viewById<View>(R.id.view_content)
        val selectorItemView by viewById<OnlinerTextView>(R.id.selector_type_name)
    }
}
