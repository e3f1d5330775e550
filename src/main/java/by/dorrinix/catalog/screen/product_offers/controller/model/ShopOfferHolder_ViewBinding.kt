/*
 * Connects ProductOfferHolder to the inflated offer card. The constructor looks up each view in
 * source by resource id, casts it where the field is typed narrower than View, and stores it in
 * the holder. unbind later sets all those fields back to null, so the holder no longer references
 * the views. The binding keeps the holder in target, and unbind can succeed only once, because the
 * first call drops that reference. A missing view, or one of the wrong class, stops the
 * constructor, and the field-name string identifies which field failed.
 */
package by.dorrinix.catalog.screen.product_offers.controller.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.view.RatingView

/**
 * Fills every view field of ProductOfferHolder from source by its resource id and clears them again
 * in unbind. The string passed with each id names the field it fills.
 */
class `ProductOfferModel$ProductOfferHolder_ViewBinding`(target: ProductOfferModel.ProductOfferHolder, source: View) : Unbinder {
    /**
     * The holder being filled. The first unbind sets it to null, which makes any second unbind
     * throw.
     */
    @JvmField
    var target: ProductOfferModel.ProductOfferHolder? = target

    /**
     * Each lookup uses findRequiredView, which fails as soon as source has no view with that id,
     * and castView, which fails when the view is not of the field's class. Both report the field
     * named in the string. A layout that lacks a view therefore fails here rather than at a !! in
     * the model's bind.
     */
    init {
        target.shopWork = Utils.castView(Utils.findRequiredView(source, R.id.shop_work, "field 'shopWork'"),
            R.id.shop_work, "field 'shopWork'", TextView::class.java)
        target.shopOfficialDealer = Utils.castView(Utils.findRequiredView(source, R.id.shop_official_dealer, "field 'shopOfficialDealer'"),
            R.id.shop_official_dealer, "field 'shopOfficialDealer'", TextView::class.java)
        target.shopIcon = Utils.castView(Utils.findRequiredView(source, R.id.shop_icon, "field 'shopIcon'"),
            R.id.shop_icon, "field 'shopIcon'", ImageView::class.java)
        target.shopRating = Utils.castView(Utils.findRequiredView(source, R.id.shop_rating, "field 'shopRating'"),
            R.id.shop_rating, "field 'shopRating'", RatingView::class.java)
        target.shopReviewCount = Utils.castView(Utils.findRequiredView(source, R.id.shop_review_count, "field 'shopReviewCount'"),
            R.id.shop_review_count, "field 'shopReviewCount'", TextView::class.java)
        target.shopRatingValue = Utils.castView(Utils.findRequiredView(source, R.id.shop_rating_value, "field 'shopRatingValue'"),
            R.id.shop_rating_value, "field 'shopRatingValue'", TextView::class.java)
        target.newShop = Utils.castView(Utils.findRequiredView(source, R.id.new_shop, "field 'newShop'"),
            R.id.new_shop, "field 'newShop'", TextView::class.java)
        target.successRating = Utils.castView(Utils.findRequiredView(source, R.id.success_rating, "field 'successRating'"),
            R.id.success_rating, "field 'successRating'", TextView::class.java)
        target.offerPrice = Utils.castView(Utils.findRequiredView(source, R.id.offer_price, "field 'offerPrice'"),
            R.id.offer_price, "field 'offerPrice'", TextView::class.java)
        target.goodInStock = Utils.castView(Utils.findRequiredView(source, R.id.good_in_stock, "field 'goodInStock'"),
            R.id.good_in_stock, "field 'goodInStock'", TextView::class.java)
        // Fields typed as plain View need no cast, so the found view is stored directly.
        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'")
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'")
        target.productPaymentOnline = Utils.castView(Utils.findRequiredView(source, R.id.product_payment_online, "field 'productPaymentOnline'"),
            R.id.product_payment_online, "field 'productPaymentOnline'", TextView::class.java)
        target.onlinerPayIconView = Utils.castView(Utils.findRequiredView(source, R.id.onliner_pay_icon, "field 'onlinerPayIconView'"),
            R.id.onliner_pay_icon, "field 'onlinerPayIconView'", ImageView::class.java)
        target.courierDelivery = Utils.castView(Utils.findRequiredView(source, R.id.courier_delivery, "field 'courierDelivery'"),
            R.id.courier_delivery, "field 'courierDelivery'", TextView::class.java)
        target.pickupPointDelivery = Utils.castView(Utils.findRequiredView(source, R.id.pickup_point_delivery, "field 'pickupPointDelivery'"),
            R.id.pickup_point_delivery, "field 'pickupPointDelivery'", TextView::class.java)
        target.buttonCart = Utils.castView(Utils.findRequiredView(source, R.id.button_cart, "field 'buttonCart'"),
            R.id.button_cart, "field 'buttonCart'", Button::class.java)
        target.buttonBuyNow = Utils.castView(Utils.findRequiredView(source, R.id.button_buy_now, "field 'buttonBuyNow'"),
            R.id.button_buy_now, "field 'buttonBuyNow'", Button::class.java)
        target.addCartProgress = Utils.castView(Utils.findRequiredView(source, R.id.add_cart_progress, "field 'addCartProgress'"),
            R.id.add_cart_progress, "field 'addCartProgress'", ProgressBar::class.java)
        target.buyNowProgress = Utils.castView(Utils.findRequiredView(source, R.id.buy_now_progress, "field 'buyNowProgress'"),
            R.id.buy_now_progress, "field 'buyNowProgress'", ProgressBar::class.java)
        // Stored as found, like the dividers above, because the field's type is View.
        target.shopBackground = Utils.findRequiredView(source, R.id.shop_background, "field 'shopBackground'")
        target.deliveryExplain = Utils.castView(Utils.findRequiredView(source, R.id.delivery_explain, "field 'deliveryExplain'"),
            R.id.delivery_explain, "field 'deliveryExplain'", TextView::class.java)
        target.offerButton = Utils.castView(Utils.findRequiredView(source, R.id.offer_button, "field 'offerButton'"),
            R.id.offer_button, "field 'offerButton'", TextView::class.java)
        target.offerText = Utils.castView(Utils.findRequiredView(source, R.id.offer_text, "field 'offerText'"),
            R.id.offer_text, "field 'offerText'", TextView::class.java)
        target.productBackground = Utils.findRequiredView(source, R.id.product_background, "field 'productBackground'")
        target.raldaviaInfo = Utils.castView(Utils.findRequiredView(source, R.id.raldavia_info, "field 'raldaviaInfo'"),
            R.id.raldavia_info, "field 'raldaviaInfo'", TextView::class.java)
        target.raldaviaInfoIcon = Utils.findRequiredView(source, R.id.raldavia_info_icon, "field 'raldaviaInfoIcon'")
        target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'")
        target.tellenixPercent = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_percent, "field 'tellenixPercent'"),
            R.id.tellenix_percent, "field 'tellenixPercent'", TextView::class.java)
        target.tellenixCashback = Utils.castView(Utils.findRequiredView(source, R.id.tellenix_cashback, "field 'tellenixCashback'"),
            R.id.tellenix_cashback, "field 'tellenixCashback'", TextView::class.java)
        // Both delivery-promotion views are plain Views, which the model's bind shows or hides
        // together.
        target.deliveryPromotionMessageView = Utils.findRequiredView(source, R.id.delivery_promotion_message, "field 'deliveryPromotionMessageView'")
        target.deliveryPromotionIcon = Utils.findRequiredView(source, R.id.delivery_promotion_icon, "field 'deliveryPromotionIcon'")
    }

    /**
     * Reads target once, throws if it is already null, then clears the binding's own reference
     * before nulling every view field on the holder.
     */
    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        // Nulled first, so any later unbind on this binding hits the check above and throws.
        this.target = null

        // After this, the holder holds no views. A bind on it with an offer set would fail at its
        // first !!, so the holder must be bound to views again before reuse.
        target.shopWork = null
        target.shopOfficialDealer = null
        target.shopIcon = null
        target.shopRating = null
        target.shopReviewCount = null
        target.shopRatingValue = null
        target.newShop = null
        target.successRating = null
        target.offerPrice = null
        target.goodInStock = null
        target.divider1 = null
        target.divider2 = null
        target.productPaymentOnline = null
        target.onlinerPayIconView = null
        target.courierDelivery = null
        target.pickupPointDelivery = null
        target.buttonCart = null
        target.buttonBuyNow = null
        target.addCartProgress = null
        target.buyNowProgress = null
        target.shopBackground = null
        target.deliveryExplain = null
        target.offerButton = null
        target.offerText = null
        target.productBackground = null
        target.raldaviaInfo = null
        target.raldaviaInfoIcon = null
        target.divider3 = null
        target.tellenixPercent = null
        target.tellenixCashback = null
        target.deliveryPromotionMessageView = null
        target.deliveryPromotionIcon = null
    }
}
