/*
 * Turns a product comparison into one flat RecyclerView list and binds each row. rebuildItems
 * gives every row a consecutive adapter position. Product cards come first, then a toggle
 * subheader, then either a single placeholder row or, for each kept comparison parameter, a name
 * row followed by one cell per matching product, then a second subheader and the product cards
 * again. getItemCount and getItemViewType read these positions back from the sparse arrays and
 * lists. The toggle holder notifies removals, flips excludeEqualParameters, rebuilds and notifies
 * insertions. The nested decoration reads view types to place spacing, shadows and separators.
 */
package catalog.comparison

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Html
import android.text.Spanned
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.LocaleHolder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContentType
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterFlagContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterGroup
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterNavigationContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterTextContent
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparison
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparisonParameter
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import by.dorrinix.catalog.ui.view.RatingView
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils
import by.dorrinix.catalog.core.format.formatHtml
import kotlin.math.roundToInt
import by.dorrinix.core.utils.Plurals
import price.util.PriceUtils
import androidx.core.content.ContextCompat
import ui.util.gone
import ui.util.show

class ProductComparisonAdapter(context: Context,
                               val productsComparison: ProductsComparison,
                               var excludeEqualParameters: Boolean,
                               val listener: OnProductActionListener) : RecyclerView.Adapter<ProductComparisonAdapter.BaseViewHolder>() {
  private val inflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * Product cards keyed by adapter position. When parameters exist, each product is stored twice:
   * once at the top and once after the closing subheader.
   */
  internal val products = SparseArray<Product>()
  /**
   * Parameter name rows keyed by position. Each key sits directly above that parameter's cells.
   */
  private val parameters = SparseArray<ProductsComparisonParameter>()
  /**
   * Value cells keyed by position. Each one pairs the product with its parameter value, which may
   * be a filled-in default.
   */
  private val productParameterCells = SparseArray<Pair<Product, ProductParameter>>()
  /**
   * Positions of cells whose product is listed in the parameter's bestProductIds. onBindViewHolder
   * tints these cells.
   */
  private val bestProductPositions = mutableListOf<Int>()
  /**
   * Positions of the toggle rows: none when there are no parameters, otherwise two, one before and
   * one after the parameter block.
   */
  private val subheaderPositions = mutableListOf<Int>()
  /**
   * Holds at most one position. It is filled only when every parameter would be hidden, and it
   * then replaces the whole parameter block.
   */
  private val placeholderPositions = mutableListOf<Int>()
  private val bookmarks = BookmarksStorage(context)

  /**
   * rebuildItems puts each position into exactly one of these collections, counting up from 0
   * without gaps, so the sizes add up to the row count.
   */
  override fun getItemCount(): Int {
    return products.size() + parameters.size() + productParameterCells.size() + subheaderPositions.size + placeholderPositions.size
  }

  /**
   * Rebuilds every position map from productsComparison. Example: there are 2 products in one
   * group with parameters A, B and C, B is equal and hiding is on, and both products match the
   * schema. Products go to 0–1 and the subheader to 2. A goes to 3 with cells 4–5, and C goes to 6
   * with cells 7–8. The subheader goes to 9 and the products to 10–11, so getItemCount returns 12.
   */
  fun rebuildItems() {
    products.clear()
    parameters.clear()
    productParameterCells.clear()
    bestProductPositions.clear()
    subheaderPositions.clear()
    placeholderPositions.clear()
    // Single counter shared by every branch below. Each append or add consumes exactly one value,
    // which keeps positions contiguous.
    var position = 0
    productsComparison.products.forEach {
      products.append(position++, it)
    }
    // With a null or empty parameter list, only the top product cards are produced, with no
    // subheaders.
    if (!productsComparison.parameters.isNullOrEmpty()) {
      var canStartHide = false
      subheaderPositions.add(position++)
      // canStartHide becomes true only when hiding is on and every parameter is either the
      // fixed-name one or equal across products. all() on an empty list is true, and a null list
      // yields false through the == true check.
      if (excludeEqualParameters) {
        canStartHide = productsComparison.parameters?.flatMap{
          it.comparisonParameters
        }?.all {
          it.productParameterName.equals("описание", ignoreCase = true)
              || it.areAllProductsEqual()
        } == true
      }
      if (canStartHide) {
        placeholderPositions.add(position++)
      } else {
        productsComparison.parameters?.forEach { schema ->
          schema.comparisonParameters.forEach parameters@{ parameter ->
            when (parameter.productParameterName.equals("описание", ignoreCase = true)) {
              // The parameter whose name matches this literal, ignoring case, is always skipped,
              // whatever the toggle state.
              true -> return@parameters
            }
            if(excludeEqualParameters && parameter.areAllProductsEqual()) {
              return@parameters
            }
            // The name row takes its position before its cells, so it is drawn directly above
            // them.
            parameters.append(position++, parameter)
            productsComparison.products.forEach products@{ product ->
              val productParameter = when (product.schema?.key == schema.productCategoryKey) {
                true -> {
                  // Flattens all of the product's parameter groups, treating null groups or null
                  // parameter lists as empty.
                  val allProductParameters = product.parameters?.flatMap { parameterGroup: ProductParameterGroup ->
                    parameterGroup.parameters ?: emptyList()
                  } ?: emptyList()
                  allProductParameters.firstOrNull {
                    it.id == parameter.productParameterKey
                  } ?: ProductParameter.create(parameter.productParameterKey, parameter.productParameterName, null, ProductParameterTextContent("нет данных"))
                }
                else -> null
              }
              when(productParameter == null) {
                // productParameter is null only on a schema mismatch, and that product is skipped
                // without using a position.
                true -> return@products
              }
              if (parameter.bestProductIds?.contains(product.id) == true) {
                // This is recorded before the increment below, so the stored value equals the key
                // the cell is appended under.
                bestProductPositions.add(position)
              }
              // The !! cannot fail here because the null case returned just above.
              productParameterCells.append(position++, Pair(product, productParameter!!))
            }
          }
        }
      }
      // Closes the block with a second toggle row and repeats the product cards after it.
      subheaderPositions.add(position++)
      productsComparison.products.forEach {
        products.append(position++, it)
      }
    }
  }

  /**
   * The collections hold disjoint keys, so the order of checks only affects lookup cost. Any
   * position that rebuildItems did not produce throws.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      null != products.get(position, null) -> VIEW_TYPE_PRODUCT
      parameters.indexOfKey(position) >= 0 -> VIEW_TYPE_PARAMETER
      productParameterCells.indexOfKey(position) >= 0 -> VIEW_TYPE_PRODUCT_PARAMETER_CELL
      subheaderPositions.contains(position) -> VIEW_TYPE_SUBHEADER
      placeholderPositions.contains(position) -> VIEW_TYPE_EQUALITY_PLACEHOLDER
      else -> throw RuntimeException("View type is not supported for position:$position")
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    when (holder.itemViewType) {
      VIEW_TYPE_PRODUCT -> with(holder as ProductViewHolder) {
        val context = itemView.context
        val product = products.get(position, null)

        gone(comparisonIcon)
        // BookmarksStorage is read on every bind. The heart icon shows only when the product key
        // is among the bookmarks.
        favoritesIcon.visibility = when (bookmarks.getBookmarks().contains(product?.key)) {
          true -> View.VISIBLE
          else -> View.GONE
        }
        // Loads the header image with Glide, falling back to the placeholder drawable on error.
        // Hardware bitmaps are disallowed for this target.
        PriceUtils.getGlideImageLoader(context)
          .load(product?.images?.header)
          .error(R.drawable.ic_placeholder_image)
          .disallowHardwareConfig()
          .into(imageView)

        nameView.text = product?.extendedName.formatHtml()
        // Description.
        val description = product?.description
        val descriptionView = descriptionView
        if (description.isNullOrEmpty()) {
          gone(descriptionView)
        } else {
          descriptionView.text = product?.description.formatHtml()
          show(descriptionView)
        }
        // Reviews.
        val reviewsCount = product?.reviews?.count ?: 0
        val ratingView = ratingView
        val reviewsView = reviewsView
        if (reviewsCount == 0) {
          gone(reviewsView)
          gone(ratingView)
        } else {
          show(reviewsView)
          show(ratingView)
          // Formats with the fixed locale, so 12 reviews shows as "(12)".
          reviewsView.text = String.format(LocaleHolder.BELARUS, "(%d)", reviewsCount)
          ratingView.setRating(product?.reviews?.ratingInt ?: 0)
        }
        // Prices.
        val offers = when {
          null == product -> { true }
          product.offersCount == 0 -> { false }
          else -> { true }
        }
        when(offers) {
          false -> {
            gone(pricesView)
            gone(offersView)
          }
          else -> {
            // Offers.
            val offersCount = product?.offersCount ?: 0
            show(offersView)
            // Picks one of three plural strings by the count, for example 1, 3 or 5 offers.
            offersView.text = Plurals.formatPlural(
              context, offersCount,
              R.string.text_offers_count_one,
              R.string.text_offers_count_two,
              R.string.text_offers_count_five)

            // Price.
            show(pricesView)
            val priceRangeText = PriceUtils.formatOpenPriceRange(context, product?.prices?.minimumPrice)
            pricesView.text = priceRangeText
          }
        }
        // Usage offers.
        val usageCount = product?.second?.offersCount ?: 0
        when {
          usageCount != 0 -> {
            show(selviVexView)
            selviVexView.text = Plurals.formatPlural(
              context, usageCount,
              R.string.text_second_offers_count_one,
              R.string.text_second_offers_count_two,
              R.string.text_second_offers_count_five)

            // Price.
            show(secondPricesView)
            val priceFormat = PriceUtils.formatPriceWithCurrency(context, product?.second?.minPrice)
            // The trim removes any leading or trailing characters up to and including space, so
            // the open-range label does not keep padding around the formatted price.
            val priceRangeText = context.getString(R.string.label_money_range_open, priceFormat).trim { it <= ' ' }
            secondPricesView.text = priceRangeText
          }
          else -> {
            gone(secondPricesView)
            gone(selviVexView)
          }
        }
        // This status view has special behavior: do not display any status label if there are any offers.
        statusView.apply {
          when {
            usageCount == 0 -> when {
              product != null && product.offersCount == 0 -> {
                text = when {
                  product.isNew -> context.getString(R.string.label_prices_status_new)
                  product.isDeprecated -> context.getString(R.string.label_prices_status_deprecated)
                  // Both counts must be exactly 0 here. A null count falls through to the else
                  // branch.
                  product.second?.offersCount == 0 && product.prices?.offers?.count == 0 ->
                    context.getString(R.string.label_prices_status_none)
                  else -> {
                    val offersCount: Int? = product.prices?.offers?.count
                    val secondHandOffersCount: Int? = product.second?.offersCount
                    val offerCount: String? = offersCount?.takeIf {
                      it > 0
                    }?.let {
                      Plurals.formatPlural(context, it,
                        R.string.label_offers_one,
                        R.string.label_offers_two,
                        R.string.label_offers_five)
                    }

                    val usedOfferCount: String? = secondHandOffersCount?.takeIf {
                      it > 0
                    }?.let {
                      Plurals.formatPlural(context, it,
                        R.string.text_second_offers_count_one,
                        R.string.text_second_offers_count_two,
                        R.string.text_second_offers_count_five)
                    }

                    when {
                      !offerCount.isNullOrEmpty() && !usedOfferCount.isNullOrEmpty() -> {
                        // When both labels exist, they are joined with a comma and a space.
                        String.format("%s, %s", offerCount, usedOfferCount)
                      }
                      !offerCount.isNullOrEmpty() -> {
                        offerCount
                      }
                      !usedOfferCount.isNullOrEmpty() -> {
                        usedOfferCount
                      }
                      else -> ""
                    }
                  }
                }
                // The view is shown even when the else branch produced an empty string.
                show(this)
              }
              else -> gone(this)
            }
            else -> gone(this)
          }
        }
      }
      VIEW_TYPE_PARAMETER -> with(holder as SubheaderViewHolder) {
        // Parameter name rows reuse the subheader layout and holder, showing only the parameter's
        // name as HTML.
        val parameter = parameters.get(position)
        // Newlines become <br/> first. Then only the first "<" followed by a digit is escaped, so
        // "<5 mm" shows literally. Finally, "&" is escaped unless it starts an entity-like run
        // ending in ";", which keeps the "&lt;" just inserted.
        val spanned: Spanned = Html.fromHtml((parameter.productParameterName?.replace("\n", "<br/>") ?: "").replaceFirst("<(?=[0-9])".toRegex(), "&lt;").replace("&(?![^\\s]*;)".toRegex(), "&amp;"))
        titleView.text = spanned
      }
      VIEW_TYPE_PRODUCT_PARAMETER_CELL -> with(holder as ParameterViewHolder) {
        // Each cell's name line shows the product, because cells for different products are
        // stacked under one parameter row.
        val product = productParameterCells.get(position).first
        val parameter = productParameterCells.get(position).second
        // The background is set on every bind, both positive and negative. Recycled views would
        // otherwise keep the previous cell's tint.
        when (bestProductPositions.contains(position)) {
          true -> itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.shamrock_green_10))
          false -> itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_three))
        }
        // Uses the same newline and escaping steps as the parameter title, applied to the
        // product's extendedName.
        nameView.text = Html.fromHtml((product.extendedName?.replace("\n", "<br/>") ?: "").replaceFirst("<(?=[0-9])".toRegex(), "&lt;").replace("&(?![^\\s]*;)".toRegex(), "&amp;"))
        // Icon displaying: the first flag content decides which icon is shown.
        val showIcon = parameter.contents.any {
          it.type == ProductParameterContentType.FLAG
        }
        when (showIcon) {
          true -> {
            show(iconView)
            iconView.apply {
              // A FLAG content of false or null selects the negative icon. Only true selects the
              // positive one.
              when ((parameter.contents.firstOrNull { it.type === ProductParameterContentType.FLAG } as ProductParameterFlagContent?)?.flag) {
                true ->  setImageResource(R.drawable.ic_parameter_positive)
                else -> setImageResource(R.drawable.ic_parameter_negative)
              }
            }
          }
          false -> gone(iconView)
        }
        // Text value displaying.
        val showValue = parameter.contents.any {
          it.type == ProductParameterContentType.TEXT || it.type == ProductParameterContentType.NAVIGATION
        }
        when (showValue) {
          true -> {
            show(valueView)
            val content = mutableListOf<String?>()
            // Keeps the content order. Text "A" followed by a navigation element named "B" becomes
            // "A" and "B" on separate lines.
            parameter.contents.forEach {
              if(it.type == ProductParameterContentType.TEXT) {
                content.add((it as ProductParameterTextContent).text)
              }
              if(it.type == ProductParameterContentType.NAVIGATION) {
                content.add((it as ProductParameterNavigationContent).navigationElement.name)
              }
            }
            // Joins with newlines, then applies the same line-break and escaping steps before
            // parsing as HTML.
            valueView.text = Html.fromHtml(content.joinToString(separator = "\n", prefix = "", postfix = "")
              .replace("\n", "<br/>")
              .replaceFirst("<(?=[0-9])".toRegex(), "&lt;")
              .replace("&(?![^\\s]*;)".toRegex(), "&amp;"))
          }
          false -> gone(valueView)
        }
      }
      // Both toggle rows bind identically: a fixed label and a checkbox mirroring the current
      // flag.
      VIEW_TYPE_SUBHEADER -> with(holder as ChoiceViewHolder) {
        nameView.setText(R.string.button_comparison_exclude_parameters)
        checkBox.isChecked = excludeEqualParameters
      }
      VIEW_TYPE_EQUALITY_PLACEHOLDER, VIEW_TYPE_EQUALITY_CHOICE -> {
        // Nothing to bind.
      }
      else -> {
        throw RuntimeException("View type is not supported.")
      }
    }
  }

  /**
   * Maps each view type to its layout. Parameter name rows use the subheader layout, and toggle
   * rows use the choice layout.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (viewType) {
      VIEW_TYPE_PRODUCT -> ProductViewHolder(inflateView(R.layout.view_product_search, parent))
      VIEW_TYPE_PARAMETER -> SubheaderViewHolder(inflateView(R.layout.view_subheader, parent))
      VIEW_TYPE_PRODUCT_PARAMETER_CELL -> ParameterViewHolder(inflateView(R.layout.view_product_comparison_parameter, parent))
      VIEW_TYPE_SUBHEADER -> ChoiceViewHolder(inflateView(R.layout.view_choice_multiple, parent))
      VIEW_TYPE_EQUALITY_PLACEHOLDER -> PlaceholderViewHolder(inflateView(R.layout.view_comparison_equality_placeholder, parent))
      else -> throw RuntimeException("View type is not supported.")
    }
  }

  inner class ProductViewHolder(view: View) : BaseViewHolder(view) {
    val imageView = view.findViewById<ImageView>(R.id.image)
    val nameView = view.findViewById<TextView>(R.id.text_name)
    val descriptionView = view.findViewById<TextView>(R.id.text_description)
    val pricesView = view.findViewById<TextView>(R.id.text_prices)
    val offersView = view.findViewById<TextView>(R.id.text_offers)
    val secondPricesView = view.findViewById<TextView>(R.id.text_prices_second)
    val selviVexView = view.findViewById<TextView>(R.id.text_second_offers)
    val ratingView = view.findViewById<RatingView>(R.id.rating_reviews)
    val reviewsView = view.findViewById<TextView>(R.id.text_reviews)
    val comparisonIcon = view.findViewById<View>(R.id.iv_comparison)
    val favoritesIcon = view.findViewById<View>(R.id.iv_favorites)
    val menuButton = view.findViewById<View>(R.id.button_menu)
    val statusView = view.findViewById<TextView>(R.id.text_product_status)

    init {
      // The whole card and the menu button get separate listeners, constructed with 0 and 1 and
      // this holder.
      view.findViewById<View>(R.id.view).setOnClickListener(MenuClickListener(0, this))
      menuButton.setOnClickListener(MenuClickListener(1, this))
    }
  }

  class SubheaderViewHolder(view: View) : BaseViewHolder(view) {
    val titleView = view.findViewById<TextView>(R.id.text)
  }

  class ParameterViewHolder(view: View) : BaseViewHolder(view) {
    val nameView = view.findViewById<TextView>(R.id.text_name)
    val valueView = view.findViewById<TextView>(R.id.text_value)
    val iconView = view.findViewById<ImageView>(R.id.image_icon)
  }

  class PlaceholderViewHolder(view: View) : BaseViewHolder(view) {
  }

  /**
   * Inner class so that onSwitchClicked can change the adapter's flag and position maps and send
   * its notifications.
   */
  inner class ChoiceViewHolder(view: View) : BaseViewHolder(view) {
    val nameView = view.findViewById<TextView>(R.id.text_name)
    val checkBox = view.findViewById<CheckBox>(R.id.checkbox)

    /**
     * With 0, the row was clicked, so the checkbox is flipped by hand first. With 1, the checkbox
     * was clicked, and its own click has already toggled its state.
     */
    inner class ToggleClickListener(private val positionId: Int): View.OnClickListener {
      override fun onClick(v: View?) {
        when(positionId) {
          0 -> {
            when(checkBox.isChecked) {
              true -> checkBox.isChecked = false
              false -> checkBox.isChecked = true
            }
            onSwitchClicked()
          }
          1 -> {
            onSwitchClicked()
          }
        }
      }
    }

    /**
     * Sends notifications in a fixed order. Removals use the old positions, so they must come
     * before rebuildItems, and insertions use the new ones. Example: a block at 3–11 becomes 3–8.
     * Removing 9 rows and inserting 6 shifts the lower subheader from 12 to 9.
     */
    fun onSwitchClicked() {
      val highlighted = checkBox.isChecked
      val switchPosition = adapterPosition
      // Only the other toggle row is rebound, so its checkbox follows. This row's checkbox already
      // shows the new state.
      subheaderPositions.filterNot {
        it == switchPosition
      }.forEach { this@ProductComparisonAdapter.notifyItemChanged(it) }
      // An empty placeholder list means the old layout had parameter rows, or no parameter section
      // at all.
      val placeholder = placeholderPositions.isEmpty()
      when(placeholder) {
        true -> {
          // parameters can be empty even without a placeholder, for example when the only
          // parameter is the skipped fixed-name one, so there is nothing to remove.
          if (parameters.size() > 0) {
            // SparseArray keeps keys sorted, so keyAt(0) is the first name row. Name rows and
            // cells form one contiguous run from there.
            val firstParameterPosition = parameters.keyAt(0)
            val parameterItemCount = parameters.size() + productParameterCells.size()
            this@ProductComparisonAdapter.notifyItemRangeRemoved(firstParameterPosition, parameterItemCount)
          }
        }
        false -> placeholderPositions.forEach { this@ProductComparisonAdapter.notifyItemRemoved(it) }
      }

      // The new flag is taken from the checkbox, which both click paths have already updated.
      excludeEqualParameters = highlighted
      rebuildItems()

      when(placeholderPositions.isEmpty()) {
        true -> if (parameters.size() > 0) {
          this@ProductComparisonAdapter.notifyItemRangeInserted(parameters.keyAt(0), parameters.size() + productParameterCells.size())
        }
        false -> placeholderPositions.forEach { this@ProductComparisonAdapter.notifyItemInserted(it) }
      }
    }

    init {
      view.findViewById<View>(R.id.view).setOnClickListener(ToggleClickListener(0))
      view.findViewById<View>(R.id.checkbox).setOnClickListener(ToggleClickListener(1))
      // Loads the medium font family from assets and applies it to the label.
      CalligraphyUtils.applyFontToTextView(nameView, TypefaceUtils.load(view.context.assets, view.context.getString(R.string.font_family_medium)))
    }

  }

  open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

  class DividerItemDecoration(context: Context) : ShadowDividerDecoration(context) {

    /**
     * Product cards, and subheaders directly above a card, get SPACING_SMALL at the bottom. A
     * subheader not followed by a card, and the last cell before a subheader, get SPACING_LARGE.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)
      when {
        // getChildAdapterPosition is negative for views without a valid position, and these are
        // left with the base offsets.
        parent.getChildAdapterPosition(view) >= 0
            && parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view)) == VIEW_TYPE_PRODUCT ->
          outRect.bottom = SPACING_SMALL
        isBeforeProduct(view, parent) && isSubheaderItem(view, parent) ->
          outRect.bottom = SPACING_SMALL
      }
      when {
        isSubheaderItem(view, parent) && !isBeforeProduct(view, parent) ->
          outRect.bottom = SPACING_LARGE
      }
      when {
        isParameterItem(view, parent) && isBeforeSubheader(view, parent) ->
          outRect.bottom = SPACING_LARGE
      }
    }

    /**
     * Draws shadows at the edges of the parameter block: under the upper subheader and under the
     * last cell before the lower subheader. getChildAt returns null past the attached children,
     * and those indices are skipped.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
      val childCount = parent.adapter?.itemCount ?: 0
      for (index in 0 until childCount) {
        val item = parent.getChildAt(index) ?: continue
        when {
          isSubheaderItem(item, parent) && !isBeforeProduct(item, parent) ->
            drawShadow(canvas, item)
          isParameterItem(item, parent) && isBeforeSubheader(item, parent) ->
            drawShadow(canvas, item)
        }
      }
    }

    /**
     * Draws a separator under each cell that is not directly above a subheader. The separator is
     * SPACING_SMALL tall and inset 16 dp on both sides using the system display density, so a
     * density of 2.0 gives 32 px.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
      super.onDraw(canvas, parent, state)
      val childCount = parent.adapter?.itemCount ?: 0
      for (index in 0 until childCount) {
        val item = parent.getChildAt(index) ?: continue
        when {
          isParameterItem(item, parent) && !isBeforeSubheader(item, parent) -> {
            val mPaddingLeft = (Resources.getSystem().displayMetrics.density * 16.0F).roundToInt()
            val mPaddingRight = (Resources.getSystem().displayMetrics.density * 16.0F).roundToInt()
            val rect = Rect(mPaddingLeft, item.bottom, item.right - mPaddingRight, item.bottom + SPACING_SMALL)
            canvas.drawRect(rect, paint)
          }
        }
      }

    }

    /**
     * Each helper resolves the child's adapter position and view type. A negative position always
     * yields false.
     */
    private fun isParameterItem(view: View, parent: RecyclerView): Boolean {
      when {
        parent.getChildAdapterPosition(view) >= 0 -> when(parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view))) {
          VIEW_TYPE_PRODUCT_PARAMETER_CELL -> return true
        }
      }
      return false
    }

    private fun isSubheaderItem(view: View, parent: RecyclerView): Boolean {
      when {
        parent.getChildAdapterPosition(view) >= 0 -> when(parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view))) {
          VIEW_TYPE_SUBHEADER -> return true
        }
      }
      return false
    }

    /**
     * Looks at the next position's view type. The last row has no next row and yields false.
     */
    private fun isBeforeProduct(view: View, parent: RecyclerView): Boolean {
      when {
        parent.getChildAdapterPosition(view) + 1 < (parent.adapter?.itemCount ?: 0) && parent.getChildAdapterPosition(
          view
        ) >= 0 -> when(parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view) + 1)) {
          VIEW_TYPE_PRODUCT -> return true
        }
      }
      return false
    }

    private fun isBeforeSubheader(view: View, parent: RecyclerView): Boolean {
      when {
        parent.getChildAdapterPosition(view) + 1 < (parent.adapter?.itemCount ?: 0) && parent.getChildAdapterPosition(
          view
        ) >= 0 -> when(parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view) + 1)) {
          VIEW_TYPE_SUBHEADER -> return true
        }
      }
      return false
    }

  }

  interface OnProductActionListener {
    fun onProductLongClicked(product: Product?, anchor: View?, position: Int)
  }

  /**
   * Placed after the property initializers because Kotlin runs initializers and init blocks in
   * text order, so rebuildItems sees its collections already created.
   */
  init {
    rebuildItems()
  }

  /**
   * View type ids for getItemViewType and onCreateViewHolder. Positions are mapped to types only
   * through the collections above.
   */
  companion object {
    private const val VIEW_TYPE_PRODUCT = 0
    private const val VIEW_TYPE_PARAMETER = 1
    private const val VIEW_TYPE_PRODUCT_PARAMETER_CELL = 2
    private const val VIEW_TYPE_SUBHEADER = 3
    private const val VIEW_TYPE_EQUALITY_PLACEHOLDER = 4
    private const val VIEW_TYPE_EQUALITY_CHOICE = 5
  }

  /**
   * attachToRoot is false so the RecyclerView attaches the view itself, while the parent still
   * supplies the layout params.
   */
  fun inflateView(layoutId: Int, parent: ViewGroup) : View {
    return inflater.inflate(layoutId, parent, false)
  }

}
