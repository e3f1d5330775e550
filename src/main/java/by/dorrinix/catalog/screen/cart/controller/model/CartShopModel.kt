/*
 * Binds one regular shop header row of the cart: the logo, a new-shop label or rating, the success
 * rating, the dealer status and a not-open-today note. The controller sets cartShopEntity and
 * listener before Epoxy calls bind, which reads only those two properties and the view holder.
 * CartShopEntity provides value equality, so Epoxy can tell when header data actually changed
 * between builds.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.Workweek
import by.dorrinix.catalog.core.format.ShopWorkweekFormatter
import by.dorrinix.catalog.ui.view.ShopRatingView
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.ui.drawables.LabelDrawable
import price.util.PriceUtils
import app.shop.model.SuccessRatingEntity
import ui.util.gone
import ui.util.show
import util.ViewUtils

abstract class CartShopModel : EpoxyModelWithHolder<CartShopModel.ShopViewHolder>() {
    /**
     * Epoxy hashes this attribute, so CartShopEntity's equals and hashCode decide whether the row
     * is rebound after a rebuild.
     */
    @EpoxyAttribute
    lateinit var cartShopEntity: CartShopEntity


    /**
     * DoNotHash keeps a new listener instance from counting as a change to the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField var listener: OrderIdSelectionListener? = null

    override fun getDefaultLayout(): Int = R.layout.cart_shop_view
    override fun bind(holder: CartShopModel.ShopViewHolder) {
        // Every section below sets both the shown and the hidden state of its views, so a recycled
        // holder keeps nothing from the shop it showed before.
        val item = cartShopEntity
        val listener = this.listener
        //Logo
        PriceUtils.getRequestManagerForView(holder.shopIcon)
            .load(item.shopLogo)
            .placeholder(LabelDrawable(ViewUtils.getContext(holder), item.shopName.orEmpty()))
            .into(holder.shopIcon)
            .clearOnDetach()
        //Rating
        val isNewShop = item.isNewShop ?: false
        // A null isNewShop counts as not new, so the rating view is shown and bound.
        if (isNewShop) {
            holder.newShop.show()
            holder.shopRating.gone()
        }
        else {
            holder.newShop.gone()
            holder.shopRating.show()
            holder.shopRating.bindRating(item.shopRating, item.reviewsCount)
        }

        //Success Rating
        item.successRating?.also{
            // The success-rating text is shown only when the entity has a rating, formatted by
            // ShopWorkweekFormatter.
            holder.successRating.show()
            holder.successRating.text = ShopWorkweekFormatter.formatShopRating(ViewUtils.getContext(holder), it)
        } ?: holder.successRating.gone()

        //Dealer status
        val dealerStatus = item.dealerStatus
        // A null or empty status hides the dealer label.
        if (dealerStatus.isNullOrEmpty()) {
            holder.shopOfficialDealer.gone()
        }
        else {
            holder.shopOfficialDealer.show()
            holder.shopOfficialDealer.text = dealerStatus
        }

        //Shop
        holder.shopArea.setOnClickListener(ShopSelectClickListener(listener, item.shopId))
        val shopWorkweek = item.shopWorkweek
        // The note shows only when today's entry exists and isOpen is exactly false; a null
        // workweek, a null today or a null isOpen hides it. That is why shopWorkweek cannot be
        // null in the else branch.
        if (shopWorkweek?.today?.isOpen != false) {
            holder.shopWork.gone()
        } else {
            holder.shopWork.show()
            holder.shopWork.text = ShopWorkweekFormatter.getProcessingStartText(ViewUtils.getContext(holder), shopWorkweek!!)
        }
    }


    class CartShopEntity(val shopId: Long?,
                         val shopLogo: Uri?,
                         val shopName: String?,
                         val isNewShop: Boolean?,
                         val shopRating: Float?,
                         val shopRatingRatio: Float?,
                         val reviewsCount: Int?,
                         val successRating: SuccessRatingEntity?,
                         val shopUrl: Uri?,
                         val shopWorkweek: Workweek?) {
        val dealerStatus: String? = null

        /**
         * Compares every field, including dealerStatus, so two entities built from the same cart
         * data are equal and the row is not rebound.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CartShopEntity) return false

            return shopId == other.shopId &&
                shopLogo == other.shopLogo &&
                shopName == other.shopName &&
                isNewShop == other.isNewShop &&
                shopRating == other.shopRating &&
                shopRatingRatio == other.shopRatingRatio &&
                reviewsCount == other.reviewsCount &&
                successRating == other.successRating &&
                shopUrl == other.shopUrl &&
                shopWorkweek == other.shopWorkweek &&
                dealerStatus == other.dealerStatus
        }

        override fun hashCode(): Int {
            // Nullable fields use Kotlin's Any?.hashCode, which gives 0 for null, combined with
            // the usual factor of 31 per field.
            var result = shopId.hashCode()
            result = 31 * result + shopLogo.hashCode()
            result = 31 * result + shopName.hashCode()
            result = 31 * result + isNewShop.hashCode()
            result = 31 * result + shopRating.hashCode()
            result = 31 * result + shopRatingRatio.hashCode()
            result = 31 * result + reviewsCount.hashCode()
            result = 31 * result + successRating.hashCode()
            result = 31 * result + shopUrl.hashCode()
            result = 31 * result + shopWorkweek.hashCode()
            result = 31 * result + dealerStatus.hashCode()
            return result
        }

        override fun toString(): String {
            return "CartShopEntity(shopId=" + shopId + ", shopLogo=" + shopLogo + ", shopName=" + shopName + ", isNewShop=" + isNewShop + ", shopRating=" + shopRating + ", shopRatingRatio=" + shopRatingRatio + ", reviewsCount=" + reviewsCount + ", shopSuccessRating=" + successRating + ", shopUrl=" + shopUrl + ", shopWorkweek=" + shopWorkweek + ", dealerStatus=" + dealerStatus + ")"
        }
    }

    /**
     * Holds the views of cart_shop_view, each looked up by its id.
     */
    class ShopViewHolder : ViewHolderModel() {
        val shopArea: View by viewById(R.id.shop_background)
        val shopIcon: ImageView by viewById(R.id.shop_icon)
        val shopRating: ShopRatingView by viewById(R.id.shop_rating)
        val newShop: TextView by viewById(R.id.new_shop)
        val shopWork: TextView by viewById(R.id.shop_work)
        val successRating: TextView by viewById(R.id.success_rating)
        val shopOfficialDealer: TextView by viewById(R.id.shop_official_dealer)
    }
}
