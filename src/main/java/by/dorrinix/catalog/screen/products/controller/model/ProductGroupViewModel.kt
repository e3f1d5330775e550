/*
 * Renders one catalog product card in an Epoxy list, with an optional list of the product's
 * configurations that can be expanded and collapsed. The model carries the product data, the
 * listeners and the comparison storage, and bind hands all of them to the holder's bindProduct,
 * which sets the text and visibility of every view on the card. Because holders are recycled,
 * bindProduct resets each piece of per-row state, such as the arrow rotation, the nested views and
 * the controller, before filling it in again. Nested configuration rows are built only on the
 * first tap of the "more" button, each from a fresh ProductGroupViewHolder. After that, each tap
 * animates the container between shown and hidden.
 */
package by.dorrinix.catalog.screen.products.controller.model

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.format.ProductFormatter
import by.dorrinix.catalog.core.format.formatHtml
import by.dorrinix.catalog.core.menu.ProductMenuNew
import by.dorrinix.catalog.core.storage.comparison.ComparisonStorage
import by.dorrinix.catalog.screen.products.controller.ProductConfigurationsController
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.catalog.ui.view.recyclerview.AdvertsStickersController
import by.dorrinix.catalog.util.Locales
import by.dorrinix.catalog.util.`ViewActions$ViewHeightEvaluator` as ViewHeightEvaluator
import by.dorrinix.core.utils.Plurals
import by.dorrinix.payment.feature.base.getBaseHolderContext
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Epoxy model for one product group row. The product and comparisonStorage properties are
 * lateinit, so both must be assigned before Epoxy calls bind, or reading them throws
 * UninitializedPropertyAccessException.
 */
abstract class ProductGroupViewModel : EpoxyModelWithHolder<ProductGroupViewModel.ProductGroupViewHolder>() {

    lateinit var product: ProductGroupModel
    @JvmField var listener: Listener? = null
    @JvmField var menuListener: ProductMenuNew.ProductMenuListener? = null
    lateinit var comparisonStorage: ComparisonStorage

    /**
     * Forwards the model's state to the holder. Of the ProductGroupModel fields, only product,
     * isConfiguration and isComparedOrBookmarked are passed, and the listeners may be null.
     */
    override fun bind(holder: ProductGroupViewModel.ProductGroupViewHolder) {
        with(holder) {
            bindProduct(
                product.product, product.isConfiguration, product.isComparedOrBookmarked, listener,
                menuListener, comparisonStorage
            )
        }
    }

    /**
     * Row data. isComparedOrBookmarked holds flags for many products, and the holder picks the
     * entry whose productKey matches the bound product.
     */
    data class ProductGroupModel(
        val product: Product,
        val isConfiguration: Boolean,
        val position: Int,
        val isComparedOrBookmarked: List<CompareOrBookmarked>
    )

    /**
     * Per-product flags. productKey is compared by equality with Product.key, so a null key
     * matches only a product whose key is also null.
     */
    data class CompareOrBookmarked(
        val productKey: String?,
        val isInCompare: Boolean,
        val isBookmarked: Boolean
    )

    /**
     * Holder for one product group card. The same class is also created by hand for each nested
     * configuration row, so a card and its children share this binding code.
     */
    class ProductGroupViewHolder : BaseEpoxyHolder() {
        @BindView(R.id.image)
        lateinit var image: ImageView

        @BindView(R.id.text_name)
        lateinit var name: TextView

        @BindView(R.id.text_description)
        lateinit var description: TextView

        @BindView(R.id.text_prices)
        lateinit var prices: TextView

        @BindView(R.id.text_offers)
        lateinit var offers: TextView

        @BindView(R.id.rating_reviews)
        lateinit var rating: RatingView

        @BindView(R.id.text_reviews)
        lateinit var reviews: TextView

        @BindView(R.id.layout_configurations)
        lateinit var configurations: View

        @BindView(R.id.iv_comparison)
        lateinit var comparisonIcon: View

        @BindView(R.id.iv_favorites)
        lateinit var favoritesIcon: View

        @BindView(R.id.button_more)
        lateinit var children: TextView

        @BindView(R.id.layout_products)
        lateinit var childrenRoot: LinearLayout

        @BindView(R.id.button_menu)
        lateinit var menu: View

        @BindView(R.id.iv_expand_more)
        lateinit var ivExpandMore: ImageView

        @BindView(R.id.text_prices_second)
        lateinit var pricesSecond: TextView

        @BindView(R.id.text_second_offers)
        lateinit var selviVex: TextView

        @BindView(R.id.text_product_status)
        lateinit var productStatus: TextView

        @BindView(R.id.sale_discount)
        lateinit var saleDiscountView: SaleDiscountView

        @BindView(R.id.container_button_more)
        lateinit var containerButtonMore: View

        @BindView(R.id.raldavia_term)
        lateinit var raldaviaTerm: TextView

        @BindView(R.id.advertise)
        lateinit var advertise: TextView

        @BindView(R.id.tellenix_sticker)
        lateinit var tellenixSticker: TextView

        @BindView(R.id.stickers_list)
        lateinit var stickersList: RecyclerView

        /**
         * Set in bindProduct to true only when the product has configurations. The "more" click
         * handler builds nested rows only while this is true.
         */
        private var childrenExpanded: Boolean = false
        /**
         * Rebuilt on the first "more" tap after each bind and cleared at the start of the children
         * section of bindProduct, so it never outlives the product it was made for.
         */
        private var configurationsController: ProductConfigurationsController? = null

        /**
         * One sticker controller per holder; its adapter is attached once in bindView and later
         * refreshed with updateStickers.
         */
        private val stickersController: AdvertsStickersController = AdvertsStickersController()

        /**
         * Wires the sticker list once per inflated view, rather than on every bind. super.bindView
         * runs first, before any bound view is touched.
         */
        public override fun bindView(itemView: View) {
            super.bindView(itemView)
            val context = getBaseHolderContext(this)
            stickersList.setAdapter(stickersController.adapter)
            val layoutManager = FlexboxLayoutManager(context).apply {
                flexWrap = 1
                flexDirection = 0
                alignItems = 4
            }
            stickersList.setLayoutManager(layoutManager)
        }

        /**
         * Fills every view on the card from product. Each optional block sets both the visible and
         * the gone state, so a recycled holder keeps nothing from the row it showed before.
         * isConfiguration is true for nested rows, which then show the brief description and hide
         * reviews.
         */
        fun bindProduct(
            product: Product,
            isConfiguration: Boolean,
            comparedOrBookmarkedList: List<CompareOrBookmarked>,
            listener: Listener?,
            menuListener: ProductMenuNew.ProductMenuListener?,
            comparisonStorage: ComparisonStorage
        ) {
            // Resets the expand arrow, which an earlier expand on this recycled holder may have
            // left at 180 degrees.
            ivExpandMore.rotation = 0f
            // Looks up this product's compare and bookmark flags. If no entry matches, index is -1
            // and both flags fall back to false, so both icons are hidden.
            val index = comparedOrBookmarkedList.indexOfFirst { it.productKey == product.key }
            val (isBookmarked, isInComparison) = if (index > -1) {
                comparedOrBookmarkedList[index].let {
                    it.isBookmarked to it.isInCompare
                }
            } else {
                false to false
            }

            when {
                isBookmarked -> OnlinerAccount.Type.makeVisible(favoritesIcon)
                else -> OnlinerAccount.Type.makeGone(favoritesIcon)
            }

            configurationsController?.bindChildren()
            when {
                isInComparison -> OnlinerAccount.Type.makeVisible(comparisonIcon)
                else -> OnlinerAccount.Type.makeGone(comparisonIcon)
            }

            configurationsController?.bindChildren()
            OnlinerAccount.Type.getGlideRequestsFromView(image)
                .load(product.images?.header)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(image)
                .clearOnDetach()

            // Only an explicit true shows the advert label. Both false and a null advertise object
            // hide it.
            when (product.advertise?.enabled) {
                true -> OnlinerAccount.Type.makeVisible(advertise)
                else -> OnlinerAccount.Type.makeGone(advertise)
            }
            name.text = product.extendedName.formatHtml()

            // A null or empty sticker list hides the RecyclerView. Otherwise the non-null list is
            // handed to the controller, which was attached in bindView.
            if (product.stickers.isNullOrEmpty()) {
                OnlinerAccount.Type.makeGone(stickersList)
            } else {
                OnlinerAccount.Type.makeVisible(stickersList)
                stickersController.updateStickers(product.stickers!!)
            }

            // The label is shown only when every link in the chain is non-null. A null anywhere
            // reaches the elvis and hides the view.
            product.maxInstallmentTerms?.all?.label?.let {
                OnlinerAccount.Type.makeVisible(raldaviaTerm)
                raldaviaTerm.text = it
            } ?: OnlinerAccount.Type.makeGone(raldaviaTerm)

            // Hidden when the label is null or empty. When shown, the background is tinted with
            // the shamrock_green color resolved from the holder context.
            when {
                product.maxTellenixCashback?.label.isNullOrEmpty() -> OnlinerAccount.Type.makeGone(tellenixSticker)
                else -> {
                    OnlinerAccount.Type.makeVisible(tellenixSticker)
                    tellenixSticker.text = product.maxTellenixCashback?.label
                    val context = getBaseHolderContext(this)
                    OnlinerAccount.Type.run { tellenixSticker.setDrawableBackgroundColor(
                        ContextCompat.getColor(context, R.color.shamrock_green)
                    ) }
                }
            }

            // Emptiness is judged on description even for configurations, where briefDescription
            // is what gets displayed.
            if (product.description.isNullOrEmpty()) {
                OnlinerAccount.Type.makeGone(description)
            } else {
                when (isConfiguration) {
                    false -> description.text = product.description.formatHtml()
                    true -> description.text = product.briefDescription.formatHtml()
                }
                OnlinerAccount.Type.makeVisible(description)
            }

            // A null reviews object counts as 0. Reviews and rating are hidden for zero counts and
            // for every configuration row. For example, a count of 12 shows "(12)", formatted with
            // the app locale.
            if ((product.reviews?.count ?: 0) == 0 || isConfiguration) {
                OnlinerAccount.Type.makeGone(reviews)
                OnlinerAccount.Type.makeGone(rating)
            } else {
                OnlinerAccount.Type.makeVisible(reviews)
                OnlinerAccount.Type.makeVisible(rating)
                val reviewsCount = product.reviews?.count
                reviews.text = java.lang.String.format(Locales.appLocale, "(%d)", reviewsCount)
                rating.setRating(product.reviews?.ratingInt ?: 0)
            }

            // offersCount of 0 or below hides both the price and the offer count. Otherwise the
            // count is pluralised through the one/two/five string resources, and the minimum price
            // is formatted as an open price string.
            if (product.offersCount <= 0) {
                OnlinerAccount.Type.makeGone(prices)
                OnlinerAccount.Type.makeGone(offers)
            } else {
                OnlinerAccount.Type.makeVisible(offers)
                val context = getBaseHolderContext(this)
                offers.text = Plurals.formatPlural(
                    context,
                    product.offersCount,
                    R.string.text_offers_count_one,
                    R.string.text_offers_count_two,
                    R.string.text_offers_count_five
                )
                OnlinerAccount.Type.makeVisible(prices)
                val pricesContext = getBaseHolderContext(this)
                prices.text =
                    PriceFormatter.formatOpenPriceString(
                        pricesContext,
                        product.prices?.minimumPrice
                    )
            }

            // The price color is set on both branches because a recycled view may still carry the
            // sale color. The sale color and discount badge need isOnSale to be exactly true and
            // prices to be non-null. A null discount is shown as 0.
            val sale = product.sale
            if (sale != null && sale.isOnSale == true && product.prices != null) {
                val holderContext = getBaseHolderContext(this)
                prices.setTextColor(ContextCompat.getColor(holderContext, R.color.re_500))
                OnlinerAccount.Type.makeVisible(saleDiscountView)
                saleDiscountView.setDiscountPercent(sale.discount ?: 0)
            } else {
                OnlinerAccount.Type.makeGone(saleDiscountView)
                val holderContext = getBaseHolderContext(this)
                prices.setTextColor(ContextCompat.getColor(holderContext, R.color.charcoal_grey))
            }

            // A missing second block counts as 0 offers, which hides the second price and its
            // offer count.
            val offersSecondCount = product.second?.offersCount ?: 0
            if (offersSecondCount <= 0) {
                OnlinerAccount.Type.makeGone(pricesSecond)
                OnlinerAccount.Type.makeGone(selviVex)
            } else {
                OnlinerAccount.Type.makeVisible(selviVex)
                val context = getBaseHolderContext(this)
                selviVex.text = Plurals.formatPlural(
                    context,
                    product.second?.offersCount ?: 0,
                    R.string.text_second_offers_count_one,
                    R.string.text_second_offers_count_two,
                    R.string.text_second_offers_count_five
                )
                OnlinerAccount.Type.makeVisible(pricesSecond)
                val pricesSecondContext = getBaseHolderContext(this)
                pricesSecond.text =
                    PriceFormatter.formatOpenPriceTrimmed(
                        pricesSecondContext,
                        product.second?.minPrice
                    )
            }

            // The status text appears only when both counts are exactly 0. If second is null, null
            // == 0 is false, so the status stays hidden even when offersCount is 0.
            if (product.second?.offersCount == 0 && product.offersCount == 0) {
                productStatus.text =
                    ProductFormatter.getOffersStatusText(getBaseHolderContext(this), product)
                OnlinerAccount.Type.makeVisible(productStatus)
            } else {
                OnlinerAccount.Type.makeGone(productStatus)
            }

            // Drops any nested rows and controller left by a previous bind before deciding whether
            // this product has configurations.
            configurationsController = null
            childrenRoot.removeAllViews()
            OnlinerAccount.Type.makeGone(childrenRoot)
            if (product.products.isNullOrEmpty()) {
                childrenExpanded = false
                OnlinerAccount.Type.makeGone(children)
                OnlinerAccount.Type.makeGone(configurations)
            } else {
                // The button label uses the pluralised configuration count. For example, 3
                // products picks the label_configurations plural for 3 and inserts it into
                // label_configurations_show_priceless.
                childrenExpanded = true
                OnlinerAccount.Type.makeVisible(children)
                OnlinerAccount.Type.makeVisible(configurations)
                val holderContext = getBaseHolderContext(this)
                children.text =
                    holderContext.getString(
                        R.string.label_configurations_show_priceless,
                        Plurals.formatPlural(
                            holderContext,
                            product.products!!.size,
                            R.string.label_configurations_one,
                            R.string.label_configurations_two,
                            R.string.label_configurations_five
                        )
                    )
            }

            // The click handlers below capture this bind's product, listeners and flag list.
            // Rebinding replaces them, so a stale handler never outlives its row.
            itemView.tag = product
            // On the first tap after a bind, the container is empty, so the nested rows are built.
            // Later taps only toggle visibility with an animation, which avoids reinflating the
            // rows.
            containerButtonMore.setOnClickListener {
                if (childrenExpanded && childrenRoot.childCount <= 0) {
                    val context = getBaseHolderContext(this)
                    // The controller is used here as a holder for the inflater, parent, product
                    // list and callbacks. A null product list becomes empty, and no rows are
                    // added.
                    configurationsController = ProductConfigurationsController(
                        context,
                        product.products
                            ?: emptyList(),
                        childrenRoot,
                        listener,
                        menuListener,
                        comparedOrBookmarkedList,
                        comparisonStorage
                    )
                    // Inflate a nested holder for every configuration of the group
                    configurationsController?.let { controller ->
                        controller.parent.removeAllViews()
                        // Each configuration gets its own freshly inflated view_product_group view
                        // and holder, bound with isConfiguration = true and the same flag list, so
                        // it resolves its own icons by key.
                        if (controller.products.isNotEmpty()) {
                            for (position in 0 until controller.products.size) {
                                val childProduct = controller.products[position]
                                val childHolder = ProductGroupViewHolder()
                                val childView = controller.inflater.inflate(
                                    R.layout.view_product_group,
                                    controller.parent,
                                    false
                                )
                                childHolder.bindView(childView)
                                childHolder.bindProduct(
                                    childProduct,
                                    true,
                                    controller.comparedOrBookmarkedList,
                                    controller.listener,
                                    controller.menuListener,
                                    controller.comparisonStorage
                                )
                                // Added as children of childrenRoot, so the next measure in this
                                // handler includes them.
                                controller.parent.addView(childHolder.itemView)
                            }
                        }
                    }
                }

                // The branch depends on the container's current shown state: shown means collapse,
                // otherwise expand. The label and arrow are updated on both paths.
                if (OnlinerAccount.Type.isShownView(childrenRoot)) {
                    val width = itemView.width
                    // Measuring at the row's exact width with an unspecified height gives the
                    // content's natural height. For a row 1080 px wide, the rows are laid out at
                    // 1080 px, and measuredHeight becomes the start height of the collapse.
                    if (childrenRoot.visibility != View.GONE) {
                        val collapsingView = childrenRoot
                        collapsingView.measure(
                            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        // Fades out while the height runs from the measured value to 0. Both
                        // animators share the 500 ms duration and the interpolator of the set.
                        val alphaAnimator = ObjectAnimator.ofFloat(collapsingView, View.ALPHA, 1f, 0f)
                        val heightAnimator = ValueAnimator.ofObject(
                            ViewHeightEvaluator(collapsingView),
                            collapsingView.measuredHeight,
                            0
                        )
                        val animatorSet = AnimatorSet()
                        animatorSet.duration = 500L
                        animatorSet.interpolator = FastOutSlowInInterpolator()
                        // Marks the container gone only after the animation ends, so the shrinking
                        // content stays drawn until then.
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                OnlinerAccount.Type.makeGone(collapsingView)
                            }
                        })
                        animatorSet.playTogether(heightAnimator, alphaAnimator)
                        animatorSet.start()
                    }
                    val holderContext = getBaseHolderContext(this)
                    children.text =
                        holderContext.getString(
                            R.string.label_configurations_show_priceless,
                            Plurals.formatPlural(
                                holderContext,
                                product.products?.size ?: 0,
                                R.string.label_configurations_one,
                                R.string.label_configurations_two,
                                R.string.label_configurations_five
                            )
                        )
                    // Sets the arrow to 180 degrees and then animates it back to 0, so the arrow
                    // turns in the opposite direction from the expand path.
                    ivExpandMore.rotation = 180f
                    ivExpandMore.animate().rotation(0f)
                } else {
                    val width = itemView.width
                    // Measures at the row width first so the height animation knows the target
                    // height to grow toward from 0.
                    if (childrenRoot.visibility != View.VISIBLE) {
                        val expandingView = childrenRoot
                        expandingView.measure(
                            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        val alphaAnimator = ObjectAnimator.ofFloat(expandingView, View.ALPHA, 0f, 1f)
                        val heightAnimator = ValueAnimator.ofObject(
                            ViewHeightEvaluator(expandingView),
                            0,
                            expandingView.measuredHeight
                        )
                        val animatorSet = AnimatorSet()
                        animatorSet.duration = 500L
                        animatorSet.interpolator = FastOutSlowInInterpolator()
                        // Restores WRAP_CONTENT when the animation ends, so the container sizes to
                        // its content again after the animated heights.
                        animatorSet.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                expandingView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                expandingView.requestLayout()
                            }
                        })
                        animatorSet.playTogether(heightAnimator, alphaAnimator)
                        animatorSet.start()
                    }
                    // Made visible right after the animation starts, so the container first
                    // appears with height 0 and alpha 0 and grows from there.
                    OnlinerAccount.Type.makeVisible(childrenRoot)
                    val holderContext = getBaseHolderContext(this)
                    children.text = holderContext.getString(R.string.label_configurations_hide)
                    ivExpandMore.rotation = 0f
                    ivExpandMore.animate().rotation(180f)
                }
            }

            // A tap anywhere else on the card reports the product bound to this row. Nothing
            // happens when no listener is set.
            itemView.setOnClickListener {
                listener?.onProductClicked(product)
            }

            // Opens the product menu anchored on the menu button, passing comparisonStorage so the
            // menu can act on the comparison list.
            menu.setOnClickListener {
                val menuContext = getBaseHolderContext(this)
                ProductMenuNew.show(menuContext, menu, product, menuListener, comparisonStorage)
            }
        }
    }

    /**
     * Callback for taps on a product card. Nested configuration rows report through the same
     * listener as their parent card.
     */
    interface Listener {
        fun onProductClicked(product: Product)
    }
}
