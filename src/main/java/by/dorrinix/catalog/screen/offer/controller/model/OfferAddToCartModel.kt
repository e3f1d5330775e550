/*
 * Draws the offer's cart button in one of two states and passes clicks to a Listener.
 * offerAddToCartEntity is hashed, so a change in isInCart or isProgress makes Epoxy rebind the
 * row. listener is DoNotHash and does not affect diffing. bind sets the label and background,
 * installs the click handler and applies the progress state, all on every bind.
 */
package by.dorrinix.catalog.screen.offer.controller.model

import android.view.View
import android.widget.Button

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OfferAddToCartModel : EpoxyModelWithHolder<OfferAddToCartModel.OfferAddToCartHolder>() {

    @EpoxyAttribute
    lateinit var offerAddToCartEntity: OfferAddToCartEntity

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: Listener? = null

    override fun bind(holder: OfferAddToCartHolder) {
        val entity = offerAddToCartEntity
        val listener = this.listener
        // In the cart, the button shows "open cart" on a green background, otherwise "add to cart"
        // on orange. Padding is kept across the background swap.
        if (entity.isInCart) {
            holder.buttonCart!!.setText(R.string.button_cart_open)
            OnlinerAccount.Type.setBackgroundResourcePreservingPadding(holder.buttonCart!!, R.drawable.bg_button_green)
        } else {
            holder.buttonCart!!.setText(R.string.button_add_to_cart)
            OnlinerAccount.Type.setBackgroundResourcePreservingPadding(holder.buttonCart!!, R.drawable.bg_button_orange)
        }
        // The handler captures entity and listener as they are at bind time, so a click acts on
        // the state last bound. Nothing happens if listener is null.
        holder.buttonCart!!.setOnClickListener {
            if (entity.isInCart) {
                listener?.onOpenCart()
            } else {
                // The add callback receives the button's current label text.
                listener?.onAddToCart(OnlinerAccount.Type.getTextString(holder.buttonCart!!))
            }
        }
        // While isProgress is true the progress view is shown and the button goes through
        // disableView. Otherwise the progress view is hidden and the button is enabled.
        if (entity.isProgress) {
            OnlinerAccount.Type.makeVisible(holder.progress!!)
            OnlinerAccount.Type.disableView(holder.buttonCart!!)
        } else {
            OnlinerAccount.Type.makeGone(holder.progress!!)
            OnlinerAccount.Type.enableView(holder.buttonCart!!)
        }
    }

    interface Listener {
        fun onAddToCart(text: String)
        fun onOpenCart()
    }

    /**
     * Two flags that fully decide the button's look and what a click does.
     */
    data class OfferAddToCartEntity(val isInCart: Boolean, val isProgress: Boolean)

    class OfferAddToCartHolder : BaseEpoxyHolder() {
        @BindView(R.id.button_cart)
        @JvmField
        var buttonCart: Button? = null
        @BindView(R.id.progress)
        @JvmField
        var progress: View? = null
    }
}
