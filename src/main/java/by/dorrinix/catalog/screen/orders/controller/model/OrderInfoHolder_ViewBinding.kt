/*
 * Binds five views from an item view to the holder's fields when constructed, and clears them
 * again on unbind. The constructor finds each id, casts it to its widget type and assigns it;
 * unbind can run only once.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import by.dorrinix.catalog.R

/** @suppress */
class `OrderStatusModel$OrderInfoHolder_ViewBinding`(target: OrderStatusModel.OrderInfoHolder, view: View) :
    Unbinder {

    /**
     * Nullable so that unbind can mark the bindings as cleared; null means they are already
     * unbound.
     */
    var target: OrderStatusModel.OrderInfoHolder? = target

    init {
        // The Butter Knife lookup throws if the id is missing or the view has another type, so a
        // bad layout fails here.
        target.orderStatusIcon =
            Utils.castView(Utils.findRequiredView(view, R.id.order_status_icon, "field 'orderStatusIcon'"), R.id.order_status_icon, "field 'orderStatusIcon'",
                ImageView::class.java)
        target.orderStatus =
            Utils.castView(Utils.findRequiredView(view, R.id.order_status, "field 'orderStatus'"), R.id.order_status, "field 'orderStatus'", TextView::class.java)
        target.orderChangePayment =
            Utils.castView(Utils.findRequiredView(view, R.id.order_change_payment, "field 'orderChangePayment'"), R.id.order_change_payment,
                "field 'orderChangePayment'", TextView::class.java)
        target.orderFillCard =
            Utils.castView(Utils.findRequiredView(view, R.id.order_fill_card, "field 'orderFillCard'"), R.id.order_fill_card, "field 'orderFillCard'",
                TextView::class.java)
        target.orderFillCardHint =
            Utils.castView(Utils.findRequiredView(view, R.id.order_fill_card_hint, "field 'orderFillCardHint'"), R.id.order_fill_card_hint,
                "field 'orderFillCardHint'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Nulling the fields lets the holder drop its view references.
        target.orderStatusIcon = null
        target.orderStatus = null
        target.orderChangePayment = null
        target.orderFillCard = null
        target.orderFillCardHint = null
    }
}
