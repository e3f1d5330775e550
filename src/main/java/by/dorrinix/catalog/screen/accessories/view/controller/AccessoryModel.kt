/*
 * Epoxy model for one accessory row. bind fills in the image, name and minimum price, sets the
 * cart button's text and colour from inCart, shows the progress state and up to two stickers, and
 * sends item and cart clicks to the listener with the row's position. The holder sets up the
 * sticker list once in bindView, and bind then feeds it data.
 */
package by.dorrinix.catalog.screen.accessories.view.controller

import app.accessories.ui.AccessoryImageBinder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.accessories.Accessory
import by.dorrinix.catalog.ui.view.recyclerview.AdvertsStickersController
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.flexbox.FlexboxLayoutManager
import ui.epoxy.TouchableImageEpoxyModel
import by.dorrinix.payment.feature.base.context
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import price.formatContainerPrice
import util.ViewUtils
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class AccessoryModel : TouchableImageEpoxyModel<AccessoryModel.AccessoryHolder>() {

    /**
     * Both callbacks receive the in-cart flag and the one-based position captured at the last
     * bind.
     */
    interface AccessoryListener {
        fun onItemClick(accessory: Accessory, inCart: Boolean, position: Int)
        fun onCartClick(accessory: Accessory, inCart: Boolean, position: Int)
    }

    @EpoxyAttribute
    @JvmField
    var accessory: Accessory? = null

    @EpoxyAttribute
    @JvmField
    var inCart: Boolean = false

    /**
     * While true, the cart button is disabled and the progress bar is shown.
     */
    @EpoxyAttribute
    @JvmField
    var inProgress: Boolean = false

    @EpoxyAttribute
    @JvmField
    var prime: Boolean = false

    @EpoxyAttribute
    lateinit var listener: AccessoryListener

    override fun getDefaultLayout() = R.layout.holder_accessory

    override fun bind(holder: AccessoryHolder) {
        super.bind(holder)

        // With a null accessory nothing is rebound, so a recycled holder keeps its earlier views.
        // The attributes are copied into locals so the click lambdas keep the values from this
        // bind.
        accessory?.let { accessory ->
            val inCart = this.inCart
            val inProgress = this.inProgress
            // The controller sets the accessory's one-based place in the list.
            val position = this.position
            val listener = this.listener

            // The item click and the cart button both report the cart state.
            holder.itemView.setOnClickListener { listener.onItemClick(accessory, inCart, position) }

            holder.bindImage(holder.image, accessory.product)

            holder.productTitle.text = accessory.product.extendedName

            holder.productPrice.text = holder.context.formatContainerPrice(accessory.prices?.priceMin)

            // Green with the open-cart text when the accessory is already in the cart, orange with
            // add-to-cart otherwise.
            if (inCart) {
                holder.buttonCart.setText(R.string.button_cart_open)
                ViewUtils.setBackgroundRes(holder.buttonCart, R.drawable.bg_button_green)
            } else {
                holder.buttonCart.setText(R.string.button_add_to_cart)
                ViewUtils.setBackgroundRes(holder.buttonCart, R.drawable.bg_button_orange)
            }

            // Disabling the button while a request runs blocks a second cart click until the
            // controller clears the progress.
            if (inProgress) {
                holder.progress.show()
                ViewUtils.disable(holder.buttonCart)
            } else {
                holder.progress.gone()
                ViewUtils.enable(holder.buttonCart)
            }

            holder.buttonCart.setOnClickListener { listener.onCartClick(accessory, inCart, position) }

            // Null or empty stickers hide the list. Otherwise only the first two are passed on, so
            // five stickers show as two.
            accessory.stickers?.takeIf { it.isNotEmpty() }?.let {
                holder.rvStickers.show()
                holder.stickersController.updateStickers(it.take(2))
            } ?: holder.rvStickers.gone()
        }
    }

    class AccessoryHolder : AccessoryImageBinder() {

        val image by ViewHolderModel.viewById<ImageView>(R.id.accessoryImage)

        val rvStickers by ViewHolderModel.viewById<RecyclerView>(R.id.rvStickers)

        val productTitle by ViewHolderModel.viewById<TextView>(R.id.productTitle)

        val productPrice by ViewHolderModel.viewById<TextView>(R.id.productPrice)

        val buttonCart by ViewHolderModel.viewById<Button>(R.id.buttonCart)

        val progress by ViewHolderModel.viewById<MaterialProgressBar>(R.id.progress)

        val stickersController = AdvertsStickersController()

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Each holder owns its stickers controller, so the adapter is attached once here and
            // bind only updates the data. suppressLayout stops the sticker list from running its
            // own layout passes and scrolling.
            rvStickers.apply {
                adapter = stickersController.adapter
                suppressLayout(true)
                layoutManager = FlexboxLayoutManager(this@AccessoryHolder.context).apply {
                    flexWrap = 1
                    flexDirection = 0
                    alignItems = 4
                }
            }
        }
    }
}
