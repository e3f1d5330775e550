/*
 * Epoxy model for the main product row above the accessories. bind shows the product image, name,
 * price, cart button and progress state. A row click asks for details, and the cart button reports
 * the current state along with the whole Accessories object. Both callbacks go to the listener, an
 * AccessoryProductListener that AccessoriesController's ControllerListener extends.
 */
package by.dorrinix.catalog.screen.accessories.view.controller

import app.accessories.ui.AccessoryImageBinder
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.accessories.Accessories
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import price.formatContainerPrice
import util.ViewUtils
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class AccessoryProductModel : EpoxyModelWithHolder<AccessoryProductModel.AccessoryProductHolder>() {

    interface AccessoryProductListener {
        fun onDetailsClick()
        fun onCartStateChanged(accessory: Accessories, inCart: Boolean)
    }

    @EpoxyAttribute
    @JvmField
    var accessories: Accessories? = null

    @EpoxyAttribute
    lateinit var listener: AccessoryProductListener

    /**
     * Nullable; bind treats null as false here, and does the same for inProgress.
     */
    @EpoxyAttribute
    @JvmField
    var inCart: Boolean? = false

    @EpoxyAttribute
    @JvmField
    var inProgress: Boolean? = false

    override fun getDefaultLayout() = R.layout.holder_accessory_product

    override fun bind(holder: AccessoryProductHolder) {
        accessories?.let { accessories ->
            val inCart = this.inCart ?: false
            val inProgress = this.inProgress ?: false
            // Within with, the onDetailsClick and onCartStateChanged calls below are made on
            // listener.
            with(listener) {
                val item = accessories.position
                // A missing product or price returns from bind itself, because let and with are
                // inline. The holder then keeps whatever an earlier bind set.
                val product = item?.product ?: return
                val price = item.price ?: return

                holder.bindImage(holder.image, product)

                holder.productTitle.text = product.extendedName

                holder.productPrice.text = holder.context.formatContainerPrice(price)

                // The same states as the accessory rows: a green open-cart button when in the
                // cart, an orange add-to-cart button otherwise.
                if (inCart) {
                    holder.buttonCart.setText(R.string.button_cart_open)
                    ViewUtils.setBackgroundRes(holder.buttonCart, R.drawable.bg_button_green)
                } else {
                    holder.buttonCart.setText(R.string.button_add_to_cart)
                    ViewUtils.setBackgroundRes(holder.buttonCart, R.drawable.bg_button_orange)
                }

                // A running request shows the progress bar and disables the button so it cannot be
                // pressed twice.
                if (inProgress) {
                    holder.progress.show()
                    ViewUtils.disable(holder.buttonCart)
                } else {
                    holder.progress.gone()
                    ViewUtils.enable(holder.buttonCart)
                }

                holder.itemView.setOnClickListener { onDetailsClick() }

                // inCart holds the value from this bind, so the listener gets the state that was
                // shown when the click happened.
                holder.buttonCart.setOnClickListener { onCartStateChanged(accessories, inCart) }
            }
        }
    }

    class AccessoryProductHolder : AccessoryImageBinder() {

        val image by ViewHolderModel.viewById<ImageView>(R.id.accessoryImage)

        val productTitle by ViewHolderModel.viewById<TextView>(R.id.productTitle)

        val productPrice by ViewHolderModel.viewById<TextView>(R.id.productPrice)

        val buttonCart by ViewHolderModel.viewById<Button>(R.id.buttonCart)

        val progress by ViewHolderModel.viewById<MaterialProgressBar>(R.id.progress)
    }
}
