/*
 * Epoxy model for the offer's cart button. isInCart picks the label, the green or orange
 * background and which listener callback a click fires. isProgress shows the progress view and
 * disables the button while it is set.
 */
package offer

import android.view.View
import android.widget.Button
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import ui.util.gone
import ui.util.show

abstract class OfferAddToCartModel : EpoxyModelWithHolder<OfferAddToCartModel.OfferAddToCartHolder>() {

    /**
     * Must be assigned before bind, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    @set:JvmSynthetic
    lateinit var offerAddToCartEntity: AddToCartEntity
    @JvmField
    var listener: AddToCartListener? = null

    data class AddToCartEntity(
            val isInCart: Boolean,
            val isProgress: Boolean
    )

    override fun getDefaultLayout() = R.layout.offer_add_to_cart_view

    override fun bind(holder: OfferAddToCartHolder) {
        // Entity and listener are captured at bind time, so the click lambda acts on the state of
        // this bind, not on later assignments.
        val model = offerAddToCartEntity
        val clickListener = listener
        with(holder) {
            if (model.isInCart) {
                buttonCart.setText(R.string.button_cart_open)
                ViewUtils.setBackgroundRes(buttonCart, R.drawable.bg_button_green)
            } else {
                buttonCart.setText(R.string.button_add_to_cart)
                ViewUtils.setBackgroundRes(buttonCart, R.drawable.bg_button_orange)
            }
            buttonCart.setOnClickListener {
                if (model.isInCart) {
                    // With a null listener, the click does nothing.
                    clickListener?.onOpenCartClicked()
                } else {
                    clickListener?.onAddToCartClicked()
                }
            }

            // Both states set visibility and enabled explicitly, because a reused holder may still
            // carry the opposite state.
            when (model.isProgress) {
                true -> {
                    holder.progress.show()
                    ViewUtils.disable(buttonCart)
                }
                false -> {
                    holder.progress.gone()
                    ViewUtils.enable(buttonCart)
                }
            }
        }
    }

    class OfferAddToCartHolder : ViewHolderModel() {
        val buttonCart by view<Button>(R.id.button_cart)
        val progress by view<View>(R.id.progress)
    }

    interface AddToCartListener {
        fun onAddToCartClicked()

        fun onOpenCartClicked()
    }
}
