/*
 * Epoxy item showing one payment method's title and, when the method has one, its icon loaded
 * through the catalog's Glide loader.
 */
package shop.models

import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopPaymentMethod
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils
import ui.context.contextOf
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class ShopPaymentMethodModel : EpoxyModelWithHolder<ShopPaymentMethodModel.ShopPaymentMethodHolder>() {

    /**
     * Excluded from Epoxy's equals and hashCode, so a change in payment alone does not mark this
     * item as changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var payment: ShopPaymentMethod

    override fun getDefaultLayout(): Int {
        return R.layout.shop_payment_type_holder
    }

    override fun bind(holder: ShopPaymentMethodHolder) {
        val payment = payment
        holder.paymentNameView.text = payment.title

        // Hardware bitmaps are disallowed for this load. When icon is null the view is hidden, so
        // a recycled holder shows no stale icon.
        payment.icon?.let {
            PriceUtils.getGlideImageLoader(holder.contextOf())
                    .load(payment.icon)
                    .disallowHardwareConfig()
                    .into(holder.paymentIconView)
            show(holder.paymentIconView)
        } ?: gone(holder.paymentIconView)
    }

    class ShopPaymentMethodHolder : ViewHolderModel() {

        val paymentNameView by viewById<TextView>(R.id.payment_name)
        val paymentIconView by viewById<ImageView>(R.id.payment_icon)
    }
}
