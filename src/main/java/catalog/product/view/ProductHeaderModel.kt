/*
 * Binds one product to the header card of a product screen, as an Epoxy model with its own view
 * holder. `bind` reads the product and the flags set as Epoxy attributes and fills the header:
 * image gallery pager, title and description, breadcrumbs, configuration and facet rows, reviews,
 * price block, sale, stickers, EvlaDor offers, LanriLia switch, credit line and a button margin.
 * Taps reach the `Listener` through small click-listener objects, most of them built with a
 * numeric action code. The holder keeps the last product and listener so its gallery page callback
 * can update the page counter and report the page. The holder's two companion checks decide which
 * switch-map rows `bind` builds.
 */
package catalog.product.view

import android.content.res.Resources
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.price.Price
import by.dorrinix.catalog.core.backend.entity.facet.FacetsState
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.product.GroupNavigationView
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.catalog.ui.view.SaleDiscountView
import by.dorrinix.catalog.ui.view.recyclerview.AdvertsStickersController
import by.dorrinix.ui.base.ViewHolderModel

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayoutManager

import app.gallery.adapter.ImageSliderAdapter
import app.ui.LocaleHolder
import androidx.core.content.ContextCompat
import util.ViewUtils.toPriceAmount
import extensions.getContext
import util.ViewUtils.roundPx
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.core.utils.Plurals.formatPlural
import price.util.PriceUtils
import ui.util.gone
import ui.util.show

@EpoxyModelClass
abstract class ProductHeaderModel : EpoxyModelWithHolder<ProductHeaderModel.ProductHeaderHolder>() {

  override fun getDefaultLayout() = R.layout.view_product_header

  /**
   * When this is null, `bind` returns at once and the recycled views keep whatever the previous
   * product left in them.
   */
  @EpoxyAttribute @JvmField var product: Product? = null
  @EpoxyAttribute @JvmField var isCompared: Boolean = false
  @EpoxyAttribute @JvmField var isBookmarked: Boolean = false
  /**
   * Must be assigned before `bind` runs, because `bind` reads it right after the product check and
   * a lateinit read throws if unset.
   */
  @EpoxyAttribute lateinit var listener: Listener
  /**
   * Zero-based page of the gallery pager; the counter shows it plus one, so 0 with five images
   * reads "1 из 5".
   */
  @EpoxyAttribute @JvmField var imagePosition: Int = 0
  @EpoxyAttribute @JvmField var cashbackPercent: Float? = null
  @EpoxyAttribute @JvmField var isLanriLiaOn: Boolean = false
  /**
   * Forces a fresh gallery adapter even when the pager already has one; otherwise an existing
   * adapter is kept and only the page is restored.
   */
  @EpoxyAttribute @JvmField var needsImagesUpdate: Boolean = false

  @EpoxyAttribute @JvmField var rowIndex: Int = 0

  /**
   * Recycled holders carry the previous product's state, so most sections set both the shown and
   * the hidden case instead of only one.
   */
  override fun bind(holder: ProductHeaderHolder): Unit = with(holder) {
    val product = this@ProductHeaderModel.product ?: return
    val listener = this@ProductHeaderModel.listener

    // Copied into the holder because `pageChangeListener` lives there and needs the gallery size
    // and the listener when the user swipes.
    this.product = product
    this.listener = listener

    // Each click listener pairs the listener with a numeric action code; the code alone selects
    // what happens on tap.
    layoutReviews.setOnClickListener(ProductActionClickListener(listener, 6))
    containerReview.setOnClickListener(ProductActionClickListener(listener, 7))
    offersView.setOnClickListener(ProductActionClickListener(listener, 8))
    addEvlaDorViewContainer.setOnClickListener(ProductActionClickListener(listener, 9))
    // The bookmark flag is passed as a value at bind time, so the toggle sees a new state only
    // after the model is rebound.
    ivFavoritesView.setOnClickListener(BookmarkToggleClickListener(product, listener, isBookmarked))
    ivComparisonView.setOnClickListener(CompareClickListener())
    pricesChartButton.setOnClickListener(ProductMenuClickListener(2, product, listener))

    when {

      isCompared -> this.ivComparisonView.setImageResource(R.drawable.ic_compare_big_full)
      else -> this.ivComparisonView.setImageResource(R.drawable.ic_compare_big)
    }

    // Unregistered before the adapter and page are changed so the non-animated jump below does not
    // report a page selection; registering every bind without this would also add the callback
    // again.
    holder.imagesViewPager.unregisterOnPageChangeCallback(pageChangeListener)

    when {
      // The pager keeps its adapter and only returns to `imagePosition`; the jump is posted, so it
      // runs after `bind` returns and after the callback is registered again.
      imagesViewPager.adapter != null && !needsImagesUpdate -> imagesViewPager.post {
        imagesViewPager.currentItem = imagePosition
      }

      // With no gallery the counter is hidden and an empty adapter replaces any earlier one, so
      // old images are not shown for this product.
      product.gallery == null -> {
        imagesPage.visibility = View.GONE
        val context = getContext()
        imagesViewPager.adapter = ImageSliderAdapter(R.layout.view_product_image, context, emptyList())
      }

      else -> {
        imagesPage.visibility = View.VISIBLE
        imagesPage.text = "${imagePosition + 1} из ${product.gallery?.size}"
        // Gallery entries whose `main` is null are dropped from the pager.
        imagesViewPager.adapter =
            ImageSliderAdapter(R.layout.view_product_image, getContext(), (product.gallery
                ?: emptyList()).mapNotNull { it.main })
                .also { it.listener = GalleryRetinaUrlsProvider(listener, this, product) }

        // `false` jumps to the page without a smooth scroll.
        imagesViewPager.setCurrentItem(imagePosition, false)
      }
    }

    imagesViewPager.registerOnPageChangeCallback(pageChangeListener)

    // Missing name or description becomes an empty string before formatting.
    titleView.text = OnlinerAccount.Type.formatHtmlText(product.extendedName.orEmpty())
    descriptionView.text = OnlinerAccount.Type.formatHtmlText(product.description.orEmpty())

    val schema = product.schema
    if (schema != null) {
      breadcrumbCategoryView.movementMethod = LinkMovementMethod.getInstance()
      // The span colors the whole schema name, from its first character to its end.
      breadcrumbCategoryView.text = SpannedString(SpannableStringBuilder().append(schema.name,
          ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.clear_blue)),
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE))

      breadcrumbCategoryView.viewTreeObserver.addOnGlobalLayoutListener(
          MaxWidthLayoutListener(holder))
      breadcrumbCategoryView.setOnClickListener(
          ProductMenuClickListener(0, product, listener))

      // The breadcrumb icon only shows when there is a schema.
      breadcrumbIconView.show()
    }
    else {
      breadcrumbIconView.gone()
    }

    val manufacturer = product.manufacturer
    // The brand needs both a manufacturer and a schema; there is no else branch, so when either is
    // missing the view keeps its current text and click listener.
    if (manufacturer != null && product.schema != null) {
      breadcrumbBrandView.text = SpannedString(SpannableStringBuilder().append(manufacturer.name,
          ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.clear_blue)),
          Spanned.SPAN_INCLUSIVE_EXCLUSIVE))

      breadcrumbBrandView.setOnClickListener(ProductMenuClickListener(product, listener))
    }

    // All switch rows are rebuilt on each bind; clearing first keeps rows from piling up on a
    // recycled holder.
    switchMapView.removeAllViews()
    // The container is shown if either kind of row can be built, whatever the facet loop below
    // ends up adding.
    if (ProductHeaderHolder.hasConfigurationList(product) || ProductHeaderHolder.hasFacetSwitch(product)) {
      switchMapView.show()
      switchMapDivider.show()
    }
    else {
      switchMapView.gone()
      switchMapDivider.gone()
    }
    if (ProductHeaderHolder.hasFacetSwitch(product) && product.switchMap != null) {
      val configurationMap = product.switchMap!!.configurationMap
      for (facetName in configurationMap.keys) {
        // Takes the last entry that is SELECTED or has no state; for entries [A SELECTED, B null]
        // it picks B. A facet with no such entry gets no row.
        val selectedEntry = configurationMap[facetName]
            ?.findLast { it.state == ConfigurationMapEntry.State.SELECTED || it.state == null }

        if (selectedEntry == null) {
          continue
        }

        // The facet that `facetWithImage` names gets an image row and every other facet gets a
        // text row.
        val facet = product.switchMap?.facetWithImage()
        if (facetName == facet?.name) {
          val value = "$facetName: ${selectedEntry.name}"
          // The image is the product's own header image, not one taken from the selected entry.
          val image = product.images?.header

          switchMapView.addView((LayoutInflater.from(holder.itemView.context)
              .inflate(R.layout.view_switch_configuration_image, switchMapView, false) as ViewGroup)
              .apply {
                findViewById<TextView>(R.id.name).text = value
                val imageView = findViewById<ImageView>(R.id.configurationValue)
                with(imageView) {
                  PriceUtils.getRequestManagerForView(this)
                      .load(image)
                      .placeholder(R.drawable.ic_placeholder_image)
                      .into(this)
                }
                setOnClickListener(ProductActionClickListener(listener, 2))
              })
        }
        else {
          val value = selectedEntry.name

          switchMapView.addView((LayoutInflater.from(holder.itemView.context)
              .inflate(R.layout.view_switch_configuration_text, switchMapView, false) as ViewGroup)
              .apply {
                findViewById<TextView>(R.id.name).text = OnlinerAccount.Type.formatHtmlText(facetName)
                findViewById<TextView>(R.id.configurationValue).apply {
                  // A selected entry with a null name shows only the facet name, with the value
                  // view hidden.
                  if (value != null) {
                    text = OnlinerAccount.Type.formatHtmlText(value)
                    show()
                  }
                  else {
                    gone()
                  }
                }
                setOnClickListener(ProductActionClickListener(listener, 1))
              })
        }
      }
    }

    // Added after the facet rows, so the configuration row is always last in the container.
    if (ProductHeaderHolder.hasConfigurationList(product)) {
      // Indexing the first configuration is reached only when `hasConfigurationList` found the
      // list non-empty; a missing images object leaves the image null and the placeholder applies.
      val image = product.configurations?.let { configurations ->
        configurations[0].images?.let { configurations[0].images!!.header }
      }

      val context = holder.itemView.context
      // `formatPlural` picks one of three strings by count, and the result is put into the label
      // template; a null list counts as zero.
      val configurationListCountText = context.getString(R.string.label_configurations_show_priceless,
          formatPlural(context,
              product.configurations?.size ?: 0,
              R.string.label_configurations_one,
              R.string.label_configurations_two,
              R.string.label_configurations_five))

      // The sale badge shows when any configuration other than this product is on sale and has
      // prices.
      val hasSalesFlag = product.configurations?.any {
        it.sale?.isOnSale == true && it.id != product.id && it.prices != null
      } ?: false

      switchMapView.addView((LayoutInflater.from(holder.itemView.context)
          .inflate(R.layout.view_switch_configuration_image, switchMapView, false) as ViewGroup)
          .apply {
            val nameView = findViewById<TextView>(R.id.name)
            val imageView = findViewById<ImageView>(R.id.configurationValue)
            val discountView = findViewById<View>(R.id.sale_view)

            nameView.text = configurationListCountText
            with(imageView) {
              PriceUtils.getRequestManagerForView(this)
                  .load(image)
                  .placeholder(R.drawable.ic_placeholder_image)
                  .into(this)
            }

            if (hasSalesFlag) discountView.show() else discountView.gone()

            setOnClickListener(ProductActionClickListener(listener, 0))
          })
    }

    when {

      // Only an exact count of zero shows the empty-review container; null reviews go to the else
      // branch and show "(0)" with a zero rating.
      product.reviews?.count == 0 -> {
        this.layoutReviews.visibility = View.GONE
        this.containerReview.visibility = View.VISIBLE
      }
      else -> {
        this.layoutReviews.visibility = View.VISIBLE
        this.containerReview.visibility = View.GONE

        val reviewsCount = product.reviews?.count ?: 0
        reviewsView.text = String.format(LocaleHolder.locale, "(%d)", reviewsCount)

        ratingView.setRating(product.reviews?.ratingInt ?: 0)
        // `ratingInt` is a ten-times value: 45 becomes 4.5 and is shown as "4,5" with a comma.
        ratingValue.text = ((product.reviews?.ratingInt ?: 0) / 10.0).toString()
            .replace('.', ',')
      }
    }

    val string = SpannableStringBuilder()
    val ctx = holder.itemView.context

    if (product.prices != null) {
      // The lowest price is converted and wrapped; a null amount, a null currency or any exception
      // leaves `price` null, which is still passed to the formatter.
      val price = product.prices?.priceMin?.run {
        try {
          val convertedAmount = toPriceAmount(amount, currency, true)
          if (convertedAmount != null && currency != null) Price(convertedAmount, currency!!) else null
        }
        catch (e: Exception) {
          null
        }
      }

      val priceStr = PriceUtils.formatPriceWithCurrency(ctx, price)
      if (product.sale?.isOnSale == true) {
        val color = ContextCompat.getColor(ctx, R.color.discount_color)
        string.append(priceStr, ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      }
      else {
        val color = ContextCompat.getColor(ctx, R.color.black_primary)
        string.append(priceStr, ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      }
      // The 34 sp size span covers the whole built string and is converted with the system display
      // metrics, not the view's context.
      string.setSpan(AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 34f,
          Resources.getSystem().displayMetrics).toInt()), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    else {
      // Deprecated takes precedence over new; a product that is neither gets the generic
      // "unavailable" label.
      val message = when {
        product.isDeprecated -> ctx.getString(R.string.label_prices_status_deprecated)
        product.isNew -> ctx.getString(R.string.label_prices_status_new)
        else -> ctx.getString(R.string.label_prices_unavailable)
      }
      val color = ContextCompat.getColor(ctx, R.color.black_primary)
      string.append(message, ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      string.setSpan(AbsoluteSizeSpan(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f,
          Resources.getSystem().displayMetrics).toInt()), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    val priceText = SpannedString(string)

    // With only EvlaDor offers and no prices, for a product neither new nor deprecated, the price
    // line is hidden and the text built above goes unused.
    if ((product.second?.offersCount ?: 0) > 0 && !product.isNew && !product.isDeprecated && product.prices == null) {
      offerPriceRangeView.gone()
    }
    else {
      offerPriceRangeView.show()
      offerPriceRangeView.text = priceText
    }
    if (product.prices == null) {
      offersView.gone()
    }
    else {
      offersView.show()
      // A null offers object counts as zero offers for the plural choice.
      offersView.text = formatPlural(holder.itemView.context, product.prices?.offers?.count ?: 0,
          R.string.label_offers_one,
          R.string.label_offers_two,
          R.string.label_offers_five)
    }

    // The price chart button only shows for an active product.
    if (product.isActive) {
      pricesChartButton.show()
    }
    else {
      pricesChartButton.gone()
    }

    when {

      isCompared -> this.ivComparisonView.setImageResource(R.drawable.ic_compare_big_full)
      else -> this.ivComparisonView.setImageResource(R.drawable.ic_compare_big)
    }

    when {

      isBookmarked -> this.ivFavoritesView.setImageResource(R.drawable.ic_bookmark_big_full)
      else -> this.ivFavoritesView.setImageResource(R.drawable.ic_bookmark_big)
    }

    val sale = product.sale
    // The sale block needs a sale flag and prices; the old-price view starts hidden and shows only
    // when a median price exists.
    if (sale?.isOnSale == true && product.prices != null) {
      this.saleDiscountView.show()
      this.saleOldPriceView.gone()

      // The discount is converted with `toInt` before reaching the discount view, and a null
      // discount leaves the view as it was.
      sale.discount?.toInt()?.let { this.saleDiscountView.setDiscountPercent(it) }

      sale.minPricesMedian?.let { price ->

        val priceStr = PriceUtils.formatPriceByn(getContext(), price.amount)

        this.saleOldPriceView.show()
        this.saleOldPriceView.text = priceStr
        // The strike-through flag is ORed into the existing paint flags so other flags stay set.
        this.saleOldPriceView.paintFlags = this.saleOldPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      }
    }
    else {
      this.saleDiscountView.gone()
      this.saleOldPriceView.gone()
    }

    when {

      // The stickers list shows when there are stickers or when the cashback sticker has a
      // non-empty label.
      !product.stickers.isNullOrEmpty() || !product.maxTellenixCashback?.label.isNullOrEmpty() -> {

        this.stickersList.show()

        val tellenixStickerLabel = product.maxTellenixCashback?.label.orEmpty()
        val cashbackPercent = this@ProductHeaderModel.cashbackPercent
        //tellenixSticker may have null percentage
        val cashbackMatches = when {
          // The label counts as matching when the sticker percentage is null or at most zero, or
          // the model's percent is missing or at most zero; otherwise both must be equal, so 5 and
          // 5f match and 5 and 3f do not.
          product.maxTellenixCashback?.percentage ?: 0 <= 0 || cashbackPercent == null || cashbackPercent <= 0f -> true
          else -> product.maxTellenixCashback?.percentage?.toFloat() == cashbackPercent
        }

        stickersController.updateStickers(
            product.stickers ?: emptyList(),
            tellenixStickerLabel,
            cashbackMatches,
            product.primeInfo?.available == true
        )
      }

      else -> this.stickersList.gone()
    }

    // The EvlaDor row, its divider and its container are shown or hidden together.
    if (product.isEvlaDorAvailable) {
      this.evlaDorDivider.show()
      this.addEvlaDorView.show()
      this.addEvlaDorContainer.show()

      addEvlaDorView.text = holder.itemView.context.run {
        val count = product.second?.offersCount ?: 0
        val price = product.second?.minPrice
        when {
          // Zero offers shows the add prompt; one offer reads "label — price"; three read "label —
          // от price", giving the lowest price.
          count == 0 -> getString(R.string.menu_navigation_add_second_offer)
          else -> {
            val priceText = PriceUtils.formatPriceWithCurrency(this, price)
            buildString {
              append(formatPlural(this@run, count, R.string.label_second_offers_one, R.string.label_second_offers_two, R.string.label_second_offers_five))
              append(" — ")
              if (count == 1) append(priceText) else append("от $priceText")
            }
          }
        }
      }

      // The tap action depends on whether any EvlaDor offers exist, using code 4 with offers and 5
      // without.
      if ((product.second?.offersCount ?: 0) > 0) {
        this.addEvlaDorView.setOnClickListener(ProductActionClickListener(listener, 4))
      }
      else {
        this.addEvlaDorView.setOnClickListener(ProductActionClickListener(listener, 5))
      }
    }
    else {
      this.evlaDorDivider.gone()
      this.addEvlaDorView.gone()
      this.addEvlaDorContainer.gone()
    }

    when {

      // The subscription switch needs a sale that can be subscribed to and an active product.
      sale?.canBeSubscribed == true && product.isActive -> {
        this.priceSubscriptionTitleView.show()
        this.priceSubscriptionMessageView.show()
        this.lanriLiaSwitchView.show()
        // The listener is detached before `isChecked` is set so restoring the bound state does not
        // call `onLanriLiaToggled`, then attached again.
        this.lanriLiaSwitchView.setOnCheckedChangeListener(null)
        this.lanriLiaSwitchView.isChecked = isLanriLiaOn
        this.lanriLiaSwitchView.setOnCheckedChangeListener(ProductCheckedChangeListener(product, listener))
      }
      else -> {
        this.priceSubscriptionTitleView.gone()
        this.priceSubscriptionMessageView.gone()
        this.lanriLiaSwitchView.gone()
      }
    }

    val creditInfo = product.byPartsInfo
    val monthlyPayment = product.byPartsInfo?.monthlyPayment
    val monthlyPaymentAmount = monthlyPayment?.amount
    // The credit line needs the credit info, its monthly payment and that payment's amount all
    // present.
    if (creditInfo != null && monthlyPayment != null && monthlyPaymentAmount != null) {
      creditInfoView.show()
      creditInfoView.text = getContext().getString(R.string.or_credit_monthly_payment_info,
          PriceUtils.formatPriceByn(getContext(), monthlyPaymentAmount))

      creditInfoView.setOnClickListener(ProductActionClickListener(listener, 3))
    }
    else {
      creditInfoView.gone()
    }

    // Top margin: in the EvlaDor-only state it is 0 without a monthly payment and 16 dp with one;
    // otherwise 16 dp without and 20 dp with. At density 2.0 that gives 0, 32 or 40 px.
    val params = buttonBarrierView.layoutParams as ConstraintLayout.LayoutParams
    if ((product.second?.offersCount ?: 0) > 0
        && !product.isNew
        && !product.isDeprecated
        && product.prices == null) {
      when (product.byPartsInfo?.monthlyPayment?.amount) {
        null -> params.topMargin = 0
        else -> params.topMargin = roundPx(Resources.getSystem().displayMetrics.density * 16f)
      }
    }
    else {
      when (product.byPartsInfo?.monthlyPayment?.amount) {
        null -> params.topMargin = roundPx(16f * Resources.getSystem().displayMetrics.density)
        else -> params.topMargin = roundPx(Resources.getSystem().displayMetrics.density * 20f)
      }
    }
    // Assigning the params back makes the view pick up the changed margin.
    buttonBarrierView.layoutParams = params
  }

  /**
   * Callbacks the header raises for user actions; the click-listener objects created in `bind`
   * call into it.
   */
  interface Listener {
    fun onReviewsClick()
    fun onOffersClick()
    fun onPricesChartClick()
    fun onBookmarkClick()
    fun onCompareClick()
    fun onFacetsCategoryClick(category: ProductCategory, facetsState: FacetsState)
    fun onFacetSelected(scheme: String, isCategory: Boolean)
    fun onConfigurationsSelected(productId: Int, items: ArrayList<out android.os.Parcelable>)
    fun onGalleryPageSelected(position: Int)
    fun onCategoryClick(category: ProductCategory)
    fun onBrandClick(slug: String?)
    fun onSelviVexClick()
    fun onAddEvlaDorClick()
    fun onLanriLiaToggled(on: Boolean)
    fun onCreditInfoClick()
  }

  /**
   * Views are looked up by id through `viewById` delegates; `bindView` sets the item view and sets
   * up the stickers list once per holder.
   */
  open class ProductHeaderHolder : ViewHolderModel() {

    val imagesViewPager by viewById<ViewPager2>(R.id.pager_images)
    val imagesPage by viewById<TextView>(R.id.text_images_page)
    val stickersList by viewById<RecyclerView>(R.id.stickers_list)
    val ratingView by viewById<RatingView>(R.id.rating_reviews)
    val ratingValue by viewById<TextView>(R.id.rating_value)
    val reviewsView by viewById<TextView>(R.id.text_reviews)
    val descriptionView by viewById<TextView>(R.id.text_description)
    val titleView by viewById<TextView>(R.id.tv_product_title)
    val ivComparisonView by viewById<ImageView>(R.id.addComparisonView)
    val ivFavoritesView by viewById<ImageView>(R.id.addBookmarkView)
    val containerReview by viewById<ViewGroup>(R.id.container_review)
    val layoutReviews by viewById<ViewGroup>(R.id.layout_reviews)
    val addEvlaDorView by viewById<TextView>(R.id.buttonAddEvlaDorView)
    val addEvlaDorViewContainer by viewById<View>(R.id.addEvlaDorView)
    val evlaDorDivider by viewById<View>(R.id.createEvlaDorDivider)
    val offerPriceRangeView by viewById<TextView>(R.id.offerPriceRangeView)
    val offersView by viewById<TextView>(R.id.offersView)
    val saleOldPriceView by viewById<TextView>(R.id.sale_old_price)
    val saleDiscountView by viewById<SaleDiscountView>(R.id.sale_discount_view)
    val addEvlaDorContainer by viewById<View>(R.id.addEvlaDorContainer)
    val lanriLiaSwitchView by viewById<SwitchCompat>(R.id.super_price_switch)
    val priceSubscriptionTitleView by viewById<View>(R.id.super_price_subscription_title)
    val priceSubscriptionMessageView by viewById<View>(R.id.super_price_subscription_message)
    val pricesChartButton by viewById<View>(R.id.prices_chart)
    val breadcrumbCategoryView by viewById<TextView>(R.id.breadcrumbCategory)
    val breadcrumbIconView by viewById<View>(R.id.breadcrumbIcon)
    val breadcrumbBrandView by viewById<TextView>(R.id.breadcrumbBrand)
    val switchMapView by viewById<ViewGroup>(R.id.switchMap)
    val switchMapDivider by viewById<View>(R.id.switchMapDivider)
    val creditInfoView by viewById<TextView>(R.id.credit_info)
    val buttonBarrierView by viewById<View>(R.id.button_barrier)

    /**
     * One controller per holder; its adapter is attached to the stickers list in `bindView`, and
     * `bind` only feeds it new stickers.
     */
    internal val stickersController = AdvertsStickersController()

    /**
     * Both are null until the first `bind`, which is why the page callback reads them with safe
     * calls.
     */
    var product: Product? = null
    var listener: Listener? = null

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(index: Int) {
        // Reads the pager's current item, stores it in the pager tag, updates the counter, then
        // reports it to the listener.
        imagesViewPager.currentItem.let {
          imagesViewPager.tag = it
          imagesPage.text = "${it + 1} из ${product?.gallery?.size}"
          listener?.onGalleryPageSelected(it)
        }
      }
    }

    /**
     * Runs once when the holder is created, so the adapter and layout manager are not set again on
     * each bind.
     */
    override fun bindView(itemView: View) {
      this.itemView = itemView
      stickersList.adapter = stickersController.adapter
      // The flexbox manager lets stickers of different widths share a line and wrap.
      with(FlexboxLayoutManager(getContext())) {
        // The stickers run left to right and wrap onto further lines.
        flexWrap = com.google.android.flexbox.FlexWrap.WRAP
        flexDirection = com.google.android.flexbox.FlexDirection.ROW
        justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
        stickersList.layoutManager = this
      }
    }

    companion object {

      /**
       * A configuration row needs the CONFIGURATIONS or CONFIGURATION_FACETS navigation mode and a
       * non-empty configuration list; a null switch map or list gives false.
       */
      fun hasConfigurationList(product: Product): Boolean {
        val isNavigationValid = product.switchMap?.groupNavigationView == GroupNavigationView.CONFIGURATIONS
            || product.switchMap?.groupNavigationView == GroupNavigationView.CONFIGURATION_FACETS

        val hasConfigurations = product.configurations?.isNotEmpty() == true

        return isNavigationValid && hasConfigurations
      }

      /**
       * CONFIGURATION_FACETS satisfies both checks, so such a product can get facet rows and a
       * configuration row together.
       */
      fun hasFacetSwitch(product: Product): Boolean =
          product.switchMap?.groupNavigationView == GroupNavigationView.FACETS
              || product.switchMap?.groupNavigationView == GroupNavigationView.CONFIGURATION_FACETS

    }
  }
}
