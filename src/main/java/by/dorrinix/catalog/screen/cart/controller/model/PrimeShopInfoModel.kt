/*
 * Epoxy model for a prime shop row in the cart list. Each bind sets the row background to
 * R.color.white_primary, formats shopInfo through ShopWorkweekFormatter.formatPrimeShopName,
 * pushes topMargin into the text view's layout params and replaces the row click listener. Because
 * of this, a recycled holder keeps nothing from its previous model.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.content.res.Resources
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.format.ShopWorkweekFormatter
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import androidx.core.content.ContextCompat
import by.dorrinix.payment.feature.base.context
import kotlin.math.roundToInt

/**
 * Shows the prime shop name and reports the shop id through ShopSelectClickListener.
 */
abstract class PrimeShopInfoModel :
    EpoxyModelWithHolder<PrimeShopInfoModel.PrimeShopInfoHolder>() {

    @EpoxyAttribute
    @JvmField var shopInfo: String? = null

    @EpoxyAttribute
    @JvmField var shopId: Long? = null

    @EpoxyAttribute
    @JvmField var listener: OrderIdSelectionListener? = null

    @EpoxyAttribute
    @JvmField var topMargin: Int = (4 * Resources.getSystem().displayMetrics.density).roundToInt()

    override fun bind(holder: PrimeShopInfoHolder) {
        val shopId = shopId
        val shopInfo = shopInfo
        val clickListener = listener
        val topMargin = topMargin
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.context(), R.color.white_primary))

        // The next line requires the text view's layout params to be
        // ConstraintLayout.LayoutParams, or the cast throws.
        holder.primeShopInfo.text = ShopWorkweekFormatter.formatPrimeShopName(holder.context(), shopInfo, null)
        (holder.primeShopInfo.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        // The raw shop id is passed, so a null id reaches the listener as null.
        holder.itemView.setOnClickListener(ShopSelectClickListener(clickListener, shopId))
    }

    override fun getDefaultLayout(): Int {
        return R.layout.prime_shop_view
    }

    class PrimeShopInfoHolder : ViewHolderModel() {
        val primeShopInfo by viewById<TextView>(R.id.prime_shop_info)
    }
}
