/*
 * Renders one product card in a listing through Epoxy. The model holds the product and its
 * callbacks, and bind passes them to the holder's bindProduct. That method fills the text, image,
 * rating, offers, price, sale badge and two sticker rows, sets the bookmark and comparison icons
 * and a bookmark spinner, and then attaches click handlers. bindView must run first, because it
 * stores itemView and sets up both sticker lists. Holders are reused across products, so each bind
 * step sets both the shown and the hidden state of its views instead of changing only one side.
 */
package app.epoxy

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Sticker
import by.dorrinix.catalog.screen.products.ProductItemEntity
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.catalog.ui.view.recyclerview.AdvertsStickersController
import by.dorrinix.ui.base.ViewHolderModel
import catalog.product.offer.ProductEntity
import catalog.products.bookmark.ProductClickHandler
import by.dorrinix.catalog.core.format.formatHtml
import app.products.callbacks.ItemActionListener
import app.products.callbacks.ItemAddListener
import app.products.callbacks.ItemRemoveListener
import app.stickers.StickerModel
import app.ui.LocaleHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayoutManager
import by.dorrinix.core.utils.Plurals
import androidx.core.content.ContextCompat
import util.ViewUtils
import views.ViewFinder
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import price.util.PriceUtils
import ui.util.gone
import ui.util.invisible
import ui.util.show

/**
 * Fields are set on the model before Epoxy calls bind. product and productClickListener are
 * lateinit, so binding before they are assigned throws UninitializedPropertyAccessException.
 */
abstract class ProductListingItem : EpoxyModelWithHolder<ProductListingItem.ProductListingHolder>() {
    lateinit var product: ProductItemEntity
    lateinit var productClickListener: ItemActionListener
    /**
     * Nullable, and passed unchanged to the click wrapper on the favorites icon.
     */
    @JvmField
    var favoritesClickListener: ItemAddListener? = null
    @JvmField
    var comparisonClickListener: ItemRemoveListener? = null
    /**
     * Index handed to the card's click handler along with the product.
     */
    @JvmField
    var position: Int = 0
    @JvmField
    var compact: Boolean = false

    /**
     * Passes false as the expanded argument. position and compact come from the model's fields.
     */
    override fun bind(holder: ProductListingHolder) {
        holder.bindProduct(
            product,
            productClickListener,
            favoritesClickListener,
            comparisonClickListener,
            position,
            compact,
            false
        )
    }

    override fun getDefaultLayout(): Int = R.layout.product_listing_item_holder

    /**
     * Open, so subclasses can override bindProduct. Each public helper below binds one area of the
     * card.
     */
    open class ProductListingHolder : ViewHolderModel() {
        val advertise: TextView by viewById(R.id.advertise)
        val stickersList: RecyclerView by viewById(R.id.stickers_list)
        val paymentList: RecyclerView by viewById(R.id.payment_list)
        val comparisonIcon: ImageView by viewById(R.id.iv_comparison)
        val favoritesIcon: ImageView by viewById(R.id.iv_favorites)
        val image: ImageView by viewById(R.id.image)
        val name: TextView by viewById(R.id.text_name)
        val description: TextView by viewById(R.id.text_description)
        val prices: TextView by viewById(R.id.text_prices)
        val offers: TextView by viewById(R.id.text_offers)
        val secondPrice: TextView by viewById(R.id.text_prices_second)
        val evlaDor: TextView by viewById(R.id.text_second_offers)
        val rating: RatingView by viewById(R.id.rating_reviews)
        val ratingValue: TextView by viewById(R.id.rating_value)
        val reviews: TextView by viewById(R.id.text_reviews)
        val saleDiscountView: SaleDiscountView by viewById(R.id.sale_discount)
        val reactionArea: ConstraintLayout by viewById(R.id.reaction_area)
        /**
         * Created only while a bookmark request is in progress and set back to null when it ends,
         * so each holder has at most one spinner in reactionArea.
         */
        var loadingBar: MaterialProgressBar? = null

        /**
         * Each holder keeps its own controllers for its whole life, so their adapters survive
         * rebinding to another product.
         */
        val stickersController: AdvertsStickersController =
            AdvertsStickersController()
        val paymentController: AdvertsStickersController =
            AdvertsStickersController()

        /**
         * The list needs at least one sticker or prime availability, and the item must also allow
         * stickers. For example, no stickers with isPrimeAvailable and showStickers both true
         * still shows the list. The adapter is reattached before the controller gets the new data.
         */
        fun bindStickerList(product: ProductEntity, showStickers: Boolean) {
            val stickers = product.stickers

            if ((stickers.isNotEmpty() || product.isPrimeAvailable) && showStickers) {
                show(stickersList)
                stickersList.adapter = stickersController.adapter
                stickersController.updateStickers(stickers, product.isPrimeAvailable)
            } else {
                gone(stickersList)
            }
        }

        /**
         * Saves itemView, which setClickListeners needs later, and gives each sticker list its own
         * flexbox layout manager with the same settings.
         */
        override fun bindView(itemView: View) {
            this.itemView = itemView
            val context = ViewUtils.getContext(this)
            // With no item animator, new sticker data appears without animation when a recycled
            // holder is rebound.
            stickersList.itemAnimator = null
            stickersList.adapter = stickersController.adapter

            val stickerLayoutManager = FlexboxLayoutManager(context)
            stickerLayoutManager.flexWrap = 1
            stickerLayoutManager.flexDirection = 0
            stickerLayoutManager.alignItems = 4
            stickersList.layoutManager = stickerLayoutManager

            val context2 = ViewUtils.getContext(this)
            paymentList.itemAnimator = null
            paymentList.adapter = paymentController.adapter

            val paymentLayoutManager = FlexboxLayoutManager(context2)
            paymentLayoutManager.flexWrap = 1
            paymentLayoutManager.flexDirection = 0
            paymentLayoutManager.alignItems = 4
            paymentList.layoutManager = paymentLayoutManager
        }

        open fun bindProduct(
            item: ProductItemEntity,
            productClickListener: ItemActionListener,
            favoritesClickListener: ItemAddListener?,
            comparisonClickListener: ItemRemoveListener?,
            position: Int,
            compact: Boolean,
            expanded: Boolean) {
            // title is the ProductEntity inside the item, and the helpers read product data from
            // it. The sticker, bookmark and comparison flags come from the item itself.
            val title = item.product
            bindProductDetails(item, title, false)
            bindStickerList(title, item.showStickers)
            bindPaymentStickers(title, null)
            bindSaleDiscount(title)
            // bindLoading runs before bindBookmark. While a bookmark request is in progress the
            // bookmark step is skipped, because bindBookmark would show the icon again under the
            // spinner that took its place.
            bindLoading(item)
            if (!item.isBookmarkProgress) bindBookmark(item.isBookmarked, item.isShowBookmarks)
            bindComparison(item.isInCompare, item.isShowComparison)
            setClickListeners(
                item,
                favoritesClickListener,
                comparisonClickListener,
                productClickListener,
                title,
                position
            )
        }

        fun bindProductDetails(
            item: ProductItemEntity, product: ProductEntity, isExpanded: Boolean) {
            val context = ViewUtils.getContext(this)

            // The advert label appears only when both the item and the product allow it.
            if (item.isShowAdvertise && product.showAdvertise) {
                show(advertise)
            } else {
                gone(advertise)
            }

            if (product.description.isNullOrEmpty()) {
                gone(description)
            } else {
                show(description)
            }

            // If the image fails to load, the placeholder drawable is shown instead.
            PriceUtils.getRequestManagerForView(image)
                .load(product.image)
                .error(R.drawable.ic_placeholder_image)
                .disallowHardwareConfig()
                .into(image)
            name.text = product.name.formatHtml()
            description.text = product.description.formatHtml()

            // A product with no reviews hides the review count, the stars and the number together.
            if (product.reviewsCount == 0) {
               gone(reviews)
               gone(rating)
               gone(ratingValue)
            } else {
                show(reviews)
                show(rating)
                show(ratingValue)
                // For example, a reviewsCount of 12 gives "(12)".
                reviews.text = String.format(
                   LocaleHolder.BELARUS,
                   "(%d)", product.reviewsCount
                )
               rating.setRating(product.ratingInt)
               // ratingInt is read as tenths. For example, 45 becomes 4.5 and is shown as "4,5",
               // while the stars get the raw 45.
               ratingValue.text = (product.ratingInt / 10.0).toString().replace('.', ',')
            }

            // A null or zero count hides the offers line. Collapsed cards use one format string
            // that takes the count. Expanded cards pick a form from the three plural strings.
            val offersCount = product.offersCount
            if (offersCount != null && offersCount.toInt() > 0) {
                show(offers)
                offers.text = if (isExpanded)
                    Plurals.formatPlural(
                        context,
                        offersCount.toInt(),
                        R.string.text_offers_count_one,
                        R.string.text_offers_count_two,
                        R.string.text_offers_count_five
                    )
                else
                    context.getString(R.string.product_offers_count, offersCount)
                // The price view shown here is shown or hidden again by the pricesText check
                // below, and that check has the final say.
                show(prices)
            } else {
                gone(offers)
            }

            // The second price range and its label appear only on expanded cards with a positive
            // selviVexCount. Otherwise both are hidden, and since bindProduct passes false, both
            // stay hidden there.
            if (isExpanded && product.selviVexCount > 0) {
                show(evlaDor)
                evlaDor.text =
                    Plurals.formatSelviVex(context, product.selviVexCount)
                secondPrice.text =
                    Plurals.formatPriceRange(context,
                        product.secondMinPrice,
                        product.secondMaxPrice,
                        false,
                        14,
                        true
                    )
                show(secondPrice)
            } else {
                gone(secondPrice)
                gone(evlaDor)
            }

            // A missing offer count is passed as 0, and missing min or max prices are passed as
            // null. A null result hides the price line.
            val pricesText = Plurals.formatPrices(
                context,
                product.offersCount ?: 0,
                product.minPrice?.amount,
                product.maxPrice?.amount,
                product.isOnSale,
                product.isNew,
                product.isDeprecated
            )
            if (pricesText == null) {
                gone(prices)
            } else {
                show(prices)
                prices.text = pricesText
            }
        }

        /**
         * The drawable is set in both branches, so a reused holder never keeps the previous
         * product's bookmark state.
         */
        fun bindBookmark(isBookmarked: Boolean, showBookmarks: Boolean) {
            if (showBookmarks) {
                show(favoritesIcon)
                if (isBookmarked) {
                    favoritesIcon.setImageDrawable(
                        ViewFinder.getDrawable(
                            ViewUtils.getContext(this),
                            R.drawable.ic_bookmark_full
                        )
                    )
                } else {
                    favoritesIcon.setImageDrawable(
                        ViewFinder.getDrawable(
                            ViewUtils.getContext(this),
                            R.drawable.ic_bookmark_empty
                        )
                    )
                }
            } else {
                gone(favoritesIcon)
            }
        }

        /**
         * Listeners are replaced on every bind, so each click reports the item, product and
         * position of the current binding and not those of an earlier product. The card click goes
         * to productClickListener, and the two nullable listeners are handed unchanged to the icon
         * wrappers.
         */
        fun setClickListeners(
            item: ProductItemEntity,
            favoritesClickListener: ItemAddListener?,
            comparisonClickListener: ItemRemoveListener?,
            productClickListener: ItemActionListener,
            product: ProductEntity,
            position: Int
        ) {
            itemView.setOnClickListener(ProductClickHandler(
                productClickListener,
                product,
                position,
                1
            ))
            favoritesIcon.setOnClickListener(ProductClickListener(
                favoritesClickListener,
                item,
                1
            ))
            comparisonIcon.setOnClickListener(ProductRemoveClickListener(
                comparisonClickListener,
                item
            ))
        }

        /**
         * Same pattern as bindBookmark: the comparison icon is hidden when comparison is off, and
         * otherwise it always gets an explicit full or empty drawable.
         */
        fun bindComparison(isInCompare: Boolean, showComparison: Boolean) {
            if (showComparison) {
                show(comparisonIcon)
                if (isInCompare) {
                    comparisonIcon.setImageDrawable(
                        ViewFinder.getDrawable(
                            ViewUtils.getContext(this),
                            R.drawable.ic_compare_full
                        )
                    )
                } else {
                    comparisonIcon.setImageDrawable(
                        ViewFinder.getDrawable(
                            ViewUtils.getContext(this),
                            R.drawable.ic_compare_empty
                        )
                    )
                }
            } else {
                gone(comparisonIcon)
            }
        }

        /**
         * Stickers are added in a fixed order: tellenix, then by-parts, then raldavia. With none, the
         * list is hidden.
         */
        fun bindPaymentStickers(product: ProductEntity, listener: StickerModel.OnStickerClickListener?) {
            // The list is rebuilt on every bind, so stickers from a previously shown product never
            // carry over.
            val stickers: MutableList<Sticker> = ArrayList<Sticker>()
            val tellenixLabel = product.maxTellenixLabel
            if (tellenixLabel != null) {
                // The tellenix sticker needs a non-empty label. The by-parts and raldavia labels below
                // only need to be non-null.
                if (product.maxTellenixLabel?.isNotEmpty() == true)
                    // The second argument is the negation of isHighCashback.
                    stickers.add(
                        Sticker.getTellenixSticker(
                            tellenixLabel,
                            !product.isHighCashback
                        )
                    )
            }

            val byPartsLabel = product.byPartsLabel
            if (byPartsLabel != null)
                stickers.add(Sticker("minipay", byPartsLabel, "000000", null))

            val raldaviaLabel = product.raldaviaLabel
            if (raldaviaLabel != null)
                stickers.add(Sticker("raldavia", raldaviaLabel, "000000", null))

            // For example, an empty tellenix label with a non-null by-parts label gives one
            // sticker. If all three labels are null, the row is hidden.
            if (stickers.isEmpty()) {
                gone(paymentList)
            } else {
                show(paymentList)
                // The listener is forwarded as given, and bindProduct passes null.
                paymentController.updateStickers(stickers, false, listener)
            }
        }

        /**
         * While a bookmark request runs, the icon is made invisible rather than gone. It keeps its
         * size and place, so the spinner constrained to it stays centred over it.
         */
        fun bindLoading(item: ProductItemEntity) {
            val iconView = favoritesIcon
            if (item.isBookmarkProgress) {
                invisible(iconView)
                if (loadingBar == null) {
                    loadingBar = MaterialProgressBar(ViewUtils.getContext(this)).apply {
                        id = View.generateViewId()
                    }
                    loadingBar?.isIndeterminate = true
                    // The size is 24 dp converted with the system display density, for example
                    // about 48 px at density 2.0.
                    val dp = 24
                    val size = ViewUtils.roundToPx(dp * Resources.getSystem().displayMetrics.density)
                    val layoutParams = ConstraintLayout.LayoutParams(size, size)
                    loadingBar?.layoutParams = layoutParams
                    reactionArea.addView(loadingBar)
                    // The set is cloned after addView so that it includes the new spinner. Pinning
                    // all four sides of the spinner to the icon centres it on the icon.
                    ConstraintSet().apply {
                        clone(reactionArea)
                        connect(loadingBar?.id ?: 0, ConstraintSet.TOP, iconView.id, ConstraintSet.TOP)
                        connect(loadingBar?.id ?: 0, ConstraintSet.END, iconView.id, ConstraintSet.END)
                        connect(loadingBar?.id ?: 0, ConstraintSet.START, iconView.id, ConstraintSet.START)
                        connect(loadingBar?.id ?: 0, ConstraintSet.BOTTOM, iconView.id, ConstraintSet.BOTTOM)
                        applyTo(reactionArea)
                    }
                }
            } else {
                // Removing the spinner and nulling the field means the next in-progress bind
                // builds a fresh one.
                reactionArea.removeView(loadingBar)
                loadingBar = null
                show(iconView)
            }
        }

        /**
         * The price text colour is set in both branches, so a sale colour does not carry over to
         * the next product on a reused holder. The badge needs isOnSale, a discount value and a
         * min price.
         */
        fun bindSaleDiscount(product: ProductEntity) {
            val discount = product.onSaleDiscount
            if (product.isOnSale && discount != null && product.minPrice != null) {
                prices.setTextColor(ContextCompat.getColor(ViewUtils.getContext(this), R.color.re_500))
                show(saleDiscountView)
                saleDiscountView.setDiscountPercent(discount)
            } else {
                gone(saleDiscountView)
                prices.setTextColor(
                    ContextCompat.getColor(
                        ViewUtils.getContext(this),
                        R.color.black_primary
                    )
                )
            }
        }
    }
}
