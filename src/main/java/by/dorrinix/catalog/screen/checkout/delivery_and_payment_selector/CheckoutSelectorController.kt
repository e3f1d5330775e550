/*
 * Feeds delivery and payment options into an Epoxy list and spaces its items. updateList copies
 * the entries into the controller's own list and requests a rebuild. buildModels then turns each
 * entry into one SelectorTypeModel_ carrying its type name, the entity and whatever listener is
 * set when the build runs. SelectorItemDecoration widens the outer gaps of the first and last
 * items.
 */
package by.dorrinix.catalog.screen.checkout.delivery_and_payment_selector

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import delivery.SelectorTypeModel_
import lists.replaceAll
import app.payment2.DeliveryAndPaymentTypeEntity
import app.payment2.PaymentOptionListener
import types.paymentTypeName

class CheckoutSelectorController : EpoxyController() {
    private val selectorTypes = ArrayList<DeliveryAndPaymentTypeEntity>()
    private var listener: PaymentOptionListener? = null

    override fun buildModels() {
        selectorTypes.forEach { deliveryType ->
            add(
                SelectorTypeModel_()
                    .name(paymentTypeName(deliveryType.type))
                    .item(deliveryType)
                    .listener(listener)
            )
        }
    }

    /**
     * Models pick up the listener only when buildModels runs, so call this before updateList, or
     * the current models keep the old, possibly null, listener.
     */
    fun initListener(changeListener: PaymentOptionListener) {
        listener = changeListener
    }

    /**
     * Обновляет список [selectorTypes] и вызывает перерисовку моделей.
     *
     * @param types список типов доставки и оплаты [DeliveryAndPaymentTypeEntity]
     */
    fun updateList(types: List<DeliveryAndPaymentTypeEntity>) {
        replaceAll(types, selectorTypes)
        requestModelBuild()
    }

    class SelectorItemDecoration(context: Context) :
        ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            // A view that is being removed has no adapter position; it keeps only the offsets set
            // by super.
            if (position == RecyclerView.NO_POSITION) return

            val offset = ShadowDividerDecoration.SPACING_LARGE

            // The first item gets a double leading offset, the last one a double trailing offset.
            when (position) {
                // A lone item is position 0, so it takes this branch and never the last-item one.
                0 -> setOffsets(offset * 2)
                // With 5 items the last index is 4. If the adapter is null the key is null and
                // never equals position, so the else branch applies.
                parent.adapter?.itemCount?.minus(1) -> setOffsets(offset, right = offset * 2)
                else -> setOffsets(offset)
            }
        }
    }
}
