/*
 * Binds one product row in an Epoxy-driven catalog list. The generated model subclass fills the
 * four attributes, and bind reads the ProductCommonModel snapshot to show or hide the badges,
 * prices, offer counts, rating, stickers and status text of the recycled holder. It then wires row
 * and menu clicks to the listeners. ProductCommonViewHolder binds its views by id and, once per
 * inflated view, attaches its sticker adapter and flexbox layout to the stickers list, so bind
 * only has to feed that controller new stickers. Listener receives row taps.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.format.ProductFormatter
import by.dorrinix.catalog.core.format.formatHtml
import by.dorrinix.payment.feature.base.context
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.catalog.ui.view.recyclerview.AdvertsStickersController
import by.dorrinix.catalog.util.Locales
import by.dorrinix.core.utils.Plurals
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Epoxy's annotation processing generates the concrete subclass with setters for the
 * EpoxyAttribute fields, which is why this class stays abstract.
 */
@EpoxyModelClass
abstract class ProductCommonViewModel : EpoxyModelWithHolder<ProductCommonViewModel.ProductCommonViewHolder>() {

    /**
     * This field and comparisonStorage must be assigned before bind runs, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute lateinit var model: ProductCommonModel
    /**
     * This listener may be null, and the menu still opens from the menu button, receiving null.
     */
    @EpoxyAttribute @JvmField var menuListener: ProductMenuNew.ProductMenuListener? = null
    @EpoxyAttribute @JvmField var listener: Listener? = null
    @EpoxyAttribute lateinit var comparisonStorage: ComparisonStorage

    /**
     * Each conditional view is set in both branches because the holder may still carry the state
     * of a previously bound product. Dropping an else branch would leak that state into this row.
     */
    override fun bind(holder: ProductCommonViewHolder) {
        val product = model.product
        val showBookmarks = model.isShowBookmarks
        val showAdvertise = model.isShowAdvertise
        val inCompare = model.isInCompare
        val bookmarked = model.isBookmarked
        val showStickers = model.showStickers
        val isProgress = model.isProgress
        // Copying the listeners and storage into locals makes the click lambdas below keep the
        // values present at this bind, even if the attribute fields are reassigned later.
        val listener = this.listener
        val menuListener = this.menuListener
        val comparisonStorage = this.comparisonStorage

        with(holder) {
            if (showBookmarks && bookmarked) {
                OnlinerAccount.Type.makeVisible(favoritesIcon)
            } else {
                OnlinerAccount.Type.makeGone(favoritesIcon)
            }

            if (inCompare) {
                OnlinerAccount.Type.makeVisible(comparisonIcon)
            } else {
                OnlinerAccount.Type.makeGone(comparisonIcon)
            }

            // A missing advertise block counts as disabled, since null == true is false.
            if (showAdvertise && product.advertise?.enabled == true) {
                OnlinerAccount.Type.makeVisible(advertise)
            } else {
                OnlinerAccount.Type.makeGone(advertise)
            }

            if (product.description.isNullOrEmpty()) {
                OnlinerAccount.Type.makeGone(description)
            } else {
                OnlinerAccount.Type.makeVisible(description)
            }

            val requestBuilder = OnlinerAccount.Type.getGlideRequestsFromView(image)
                    .load(product.images?.header)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .fitCenter()
            requestBuilder.into(image)
            name.text = product.extendedName.formatHtml()
            description.text = product.description.formatHtml()

            // Only an explicit review count of zero hides the reviews and rating. With a count of
            // 12 the text reads "(12)", and the rating falls back to 0 when no integer rating is
            // present.
            if (product.reviews?.count == 0) {
                OnlinerAccount.Type.makeGone(reviews)
                OnlinerAccount.Type.makeGone(rating)
            } else {
                OnlinerAccount.Type.makeVisible(reviews)
                OnlinerAccount.Type.makeVisible(rating)
                reviews.text = String.format(Locales.appLocale, "(%d)", product.reviews?.count)
                rating.setRating(product.reviews?.ratingInt ?: 0)
            }

            // A zero or negative offer count hides both the price and the offer text. Otherwise
            // Plurals.formatPlural picks among the one, two and five string forms for the count.
            if (product.offersCount <= 0) {
                OnlinerAccount.Type.makeGone(prices)
                OnlinerAccount.Type.makeGone(offers)
            } else {
                OnlinerAccount.Type.makeVisible(offers)
                offers.text = Plurals.formatPlural(
                        context,
                        product.offersCount,
                        R.string.text_offers_count_one,
                        R.string.text_offers_count_two,
                        R.string.text_offers_count_five
                )
                OnlinerAccount.Type.makeVisible(prices)
                prices.text = PriceFormatter.formatOpenPriceString(
                        context,
                        product.prices?.minimumPrice
                )
            }

            // The non-null assertion below relies on this emptiness check. Stickers also need the
            // showStickers flag, which defaults to true.
            if (!product.stickers.isNullOrEmpty() && showStickers) {
                OnlinerAccount.Type.makeVisible(stickersList)
                stickersController.updateStickers(product.stickers!!)
            } else {
                OnlinerAccount.Type.makeGone(stickersList)
            }

            // There are three outcomes. A product on sale with prices present gets the highlight
            // price colour and a discount badge, which shows 0 when the discount is missing. A
            // product not on sale, or on sale without prices, and a product with no sale block
            // both hide the badge and restore the grey colour, which must be reset because the
            // TextView is reused.
            product.sale?.run {
                if (isOnSale == true && product.prices != null) {
                    prices.setTextColor(ContextCompat.getColor(context,
                            R.color.re_500))
                    OnlinerAccount.Type.makeVisible(saleDiscountView)
                    saleDiscountView.setDiscountPercent(discount ?: 0)
                } else {
                    OnlinerAccount.Type.makeGone(saleDiscountView)
                    prices.setTextColor(ContextCompat.getColor(context,
                            R.color.charcoal_grey))
                }
            } ?: run {
                OnlinerAccount.Type.makeGone(saleDiscountView)
                prices.setTextColor(ContextCompat.getColor(context,
                        R.color.charcoal_grey))
            }

            // Any non-null label is shown, even an empty one. The tellenix sticker below, by
            // contrast, also needs a non-empty label.
            val raldaviaTermLabel = product.maxInstallmentTerms?.all?.label
            if (raldaviaTermLabel != null) {
                OnlinerAccount.Type.makeVisible(raldaviaTerm)
                raldaviaTerm.text = product.maxInstallmentTerms!!.all!!.label
            } else {
                OnlinerAccount.Type.makeGone(raldaviaTerm)
            }

            val maxTellenixCashbackLabel = product.maxTellenixCashback?.label
            if (maxTellenixCashbackLabel.isNullOrEmpty()) {
                OnlinerAccount.Type.makeGone(tellenixSticker)
            } else {
                // When shown, the sticker background is tinted with the green colour through the
                // setDrawableBackgroundColor extension.
                OnlinerAccount.Type.makeVisible(tellenixSticker)
                tellenixSticker.text = product.maxTellenixCashback?.label

                val color = ContextCompat.getColor(context, R.color.shamrock_green)
                OnlinerAccount.Type.run { tellenixSticker.setDrawableBackgroundColor(color) }
            }

            // A missing second block counts as zero offers, which hides both the second price and
            // its count.
            val selviVexCount = product.second?.offersCount ?: 0
            if (selviVexCount <= 0) {
                OnlinerAccount.Type.makeGone(pricesSecond)
                OnlinerAccount.Type.makeGone(selviVex)
            } else {
                OnlinerAccount.Type.makeVisible(selviVex)
                selviVex.text = Plurals.formatPlural(
                        context,
                        product.second?.offersCount ?: 0,
                        R.string.text_second_offers_count_one,
                        R.string.text_second_offers_count_two,
                        R.string.text_second_offers_count_five
                )
                OnlinerAccount.Type.makeVisible(pricesSecond)
                pricesSecond.text = PriceFormatter.formatOpenPriceTrimmed(
                        context,
                        product.second?.minPrice
                )
            }

            // Both counts must be exactly zero. When product.second is null the first comparison
            // is null == 0, which is false, so the status stays hidden even with offersCount 0.
            if (product.second?.offersCount == 0 && product.offersCount == 0) {
                OnlinerAccount.Type.makeVisible(productStatus)
                productStatus.text = ProductFormatter.getOffersStatusText(context, product)
            } else {
                OnlinerAccount.Type.makeGone(productStatus)
            }
            // The listener is set on every bind so a tap reports the product bound now, not one
            // from an earlier use of the holder.
            itemView.setOnClickListener { listener?.onProductSelected(product) }

            menu.setOnClickListener {
                ProductMenuNew.show(context, menu, product, menuListener, comparisonStorage)
            }

            // While isProgress is true, the menu button is hidden with setInvisible and the
            // progress view is shown. The menu is shown again only by a later bind with isProgress
            // false.
            if (isProgress) {
                OnlinerAccount.Type.run { menu.setInvisible() }
                OnlinerAccount.Type.makeVisible(productProgress)
            } else {
                OnlinerAccount.Type.makeVisible(menu)
                OnlinerAccount.Type.makeGone(productProgress)
            }
        }
    }

    /**
     * ButterKnife resolves the views in bindView, so touching any lateinit view before that
     * throws.
     */
    class ProductCommonViewHolder : BaseEpoxyHolder() {
        /**
         * There is one controller per holder, kept across binds. bind only pushes new sticker
         * lists into it.
         */
        val stickersController = AdvertsStickersController()

        @BindView(R.id.image) lateinit var image: ImageView
        @BindView(R.id.text_name) lateinit var name: TextView
        @BindView(R.id.text_description) lateinit var description: TextView
        @BindView(R.id.text_prices) lateinit var prices: TextView
        @BindView(R.id.text_offers) lateinit var offers: TextView
        @BindView(R.id.rating_reviews) lateinit var rating: RatingView
        @BindView(R.id.text_reviews) lateinit var reviews: TextView
        @BindView(R.id.button_menu) lateinit var menu: View
        @BindView(R.id.iv_comparison) lateinit var comparisonIcon: View
        @BindView(R.id.iv_favorites) lateinit var favoritesIcon: View
        @BindView(R.id.advertise) lateinit var advertise: TextView
        @BindView(R.id.stickers_list) lateinit var stickersList: RecyclerView
        @BindView(R.id.product_progress) lateinit var productProgress: View
        @BindView(R.id.text_prices_second) lateinit var pricesSecond: TextView
        @BindView(R.id.text_second_offers) lateinit var selviVex: TextView
        @BindView(R.id.text_product_status) lateinit var productStatus: TextView
        @BindView(R.id.sale_discount) lateinit var saleDiscountView: SaleDiscountView
        @BindView(R.id.raldavia_term) lateinit var raldaviaTerm: TextView
        @BindView(R.id.tellenix_sticker) lateinit var tellenixSticker: TextView


        public override fun bindView(itemView: View) {
            super.bindView(itemView)

            // The qualified reference is needed because inside with(stickersList) a bare context
            // would resolve to the RecyclerView's own context.
            val holderContext = this@ProductCommonViewHolder.context
            // This runs once per holder view, so the adapter and flexbox layout manager are not
            // recreated on every bind.
            with(stickersList) {
                adapter = stickersController.adapter

                val layoutManager = FlexboxLayoutManager(holderContext)
                layoutManager.flexWrap = 1
                layoutManager.flexDirection = 0
                layoutManager.alignItems = 4
                setLayoutManager(layoutManager)
            }
        }
    }

    /**
     * Data class equality compares all seven fields, so models built from equal values are equal.
     * showStickers and isProgress default to true and false.
     */
    data class ProductCommonModel(
            val product: Product,
            val isShowBookmarks: Boolean,
            val isShowAdvertise: Boolean,
            val isInCompare: Boolean,
            val isBookmarked: Boolean,
            val showStickers: Boolean = true,
            val isProgress: Boolean = false
    )

    /**
     * It is called from the row click set in bind, with the product captured at that bind.
     */
    interface Listener {
        fun onProductSelected(product: Product)
    }
}
