/*
 * Feeds a RecyclerView that compares products. The rows are a block of product cards, a switch
 * row, then either one message row or a header row per parameter followed by one value row per
 * matching product, then a second switch row and the product cards again. refresh rebuilds
 * position-keyed collections from the comparison and excludeEqual, and getItemCount,
 * getItemViewType and onBindViewHolder all read them, so any rebuild must be followed by matching
 * notify calls, as the switch row's click handler does. The nested Divider reads the same view
 * types to choose spacing and separator lines. Product taps post an event on the shared bus, and
 * the menu button builds a popup whose clicks are handled by listener classes fed from the hosting
 * activity.
 */
package by.dorrinix.catalog.screen.comparison.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Html
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.product.ProductParameter
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterContentType
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterFlagContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterNavigationContent
import by.dorrinix.catalog.core.backend.entity.product.ProductParameterTextContent
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparison
import by.dorrinix.catalog.core.backend.entity.product.ProductsComparisonParameter
import by.dorrinix.catalog.core.event.Events.EventsBusHolder
import by.dorrinix.catalog.core.event.ProductClickedEvent
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.core.format.ProductFormatter
import by.dorrinix.catalog.core.format.TextFormatter
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.ui.base.BaseDivider
import by.dorrinix.catalog.ui.view.RatingView
import by.dorrinix.catalog.util.Locales
import by.dorrinix.core.utils.Plurals
import catalog.comparison.product.popup.listener.ComparisonMenuClickListener
import catalog.comparison.product.popup.listener.ProductMenuClickListener
import com.bumptech.glide.Glide
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.roundToInt

/**
 * excludeEqual is a var because the switch row flips it before calling refresh. The init block
 * runs refresh once, so the collections are filled before the first layout.
 */
class ProductsComparisonAdapter(
    context: Context,
    val comparison: ProductsComparison,
    var excludeEqual: Boolean,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val inflater = LayoutInflater.from(context)
    /**
     * Product rows keyed by adapter position. When the comparison has parameters, each product
     * appears twice: once above the parameters and once below them.
     */
    val products = SparseArray<Product>()
    val parameters = SparseArray<ProductsComparisonParameter>()
    /**
     * Value rows keyed by position, each pairing a product with its value for the parameter whose
     * header precedes it.
     */
    val parameterValues = SparseArray<Pair<Product, ProductParameter>>()
    /**
     * Positions of value rows whose product id is in the parameter's bestProductIds; these are
     * bound with the highlighted background.
     */
    val highlightedPositions = ArrayList<Int>()
    /**
     * Positions of the two switch rows: one right after the first product block and one right
     * before the second.
     */
    val separatorPositions = ArrayList<Int>()
    /**
     * Holds at most one position: the row shown in place of all parameter rows when excludeEqual
     * is set and no parameter differs.
     */
    val messagePositions = ArrayList<Int>()
    /**
     * Read when binding product rows to decide whether the favorites icon shows.
     */
    val bookmarksStorage = BookmarksStorage(context)

    init {
        this.refresh()
    }


    /**
     * Common base type, so onCreateViewHolder can return one type for all five row kinds.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * Inner so its click handlers can reach the adapter's products and listener.
     */
    inner class ProductViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.image)
        @JvmField
        var image: ImageView? = null

        @BindView(R.id.text_name)
        @JvmField
        var name: TextView? = null

        @BindView(R.id.text_description)
        @JvmField
        var description: TextView? = null

        @BindView(R.id.text_prices)
        @JvmField
        var prices: TextView? = null

        @BindView(R.id.text_offers)
        @JvmField
        var offers: TextView? = null

        @BindView(R.id.text_prices_second)
        @JvmField
        var pricesSecond: TextView? = null

        /**
         * Offer-count label for the second offer group, shown and hidden together with
         * pricesSecond.
         */
        @BindView(R.id.text_second_offers)
        @JvmField
        var selviVex: TextView? = null

        @BindView(R.id.rating_reviews)
        @JvmField
        var rating: RatingView? = null

        @BindView(R.id.text_reviews)
        @JvmField
        var reviews: TextView? = null

        @BindView(R.id.iv_comparison)
        @JvmField
        var comparisonIcon: View? = null

        @BindView(R.id.iv_favorites)
        @JvmField
        var favoritesIcon: View? = null

        @BindView(R.id.button_menu)
        @JvmField
        var menu: View? = null

        @BindView(R.id.text_product_status)
        @JvmField
        var productStatus: TextView? = null

        @BindView(R.id.tellenix_sticker)
        @JvmField
        var tellenixSticker: View? = null

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * The event carries the row's adapter position, not an index into comparison.products. For
         * a card in the lower product block, that position comes after all the parameter rows.
         */
        @OnClick(R.id.view)
        fun setUpProduct() {
            EventsBusHolder.INSTANCE.post(ProductClickedEvent(adapterPosition))
        }

        /**
         * Builds this row's popup menu. The adapter's listener must be a
         * ProductsComparisonActivity, because the cast below throws otherwise. By their string
         * resources, item ids are 10 add to comparison, 20 remove from comparison, 30 add bookmark
         * and 40 remove bookmark; the click listener set on the popup receives them.
         */
        @OnClick(R.id.button_menu)
        fun setUpProductMenu() {
            val adapter = this@ProductsComparisonAdapter
            val adapterListener = adapter.listener
            val product = adapter.getProduct(this.adapterPosition)
            val anchor = this.menu
            val position = this.adapterPosition
            val activity = adapterListener as ProductsComparisonActivity
            // With a compare URL, the menu always offers removal and clicks go to
            // ProductMenuClickListener. Without one, the comparison storage decides between add
            // and remove, and clicks go to ComparisonMenuClickListener.
            if (activity.getCompareUrl() != null) {
                val model = activity.accountModel
                val url = activity.getCompareUrl()
                val container = activity.activityContainer
                val comparisonRecycler = activity.comparisonRecycler
                val popupMenu = PopupMenu(activity, anchor)
                popupMenu.menu.add(0, 20, 0, R.string.menu_product_comparison_remove)
                // Bookmark state is read straight from the "stable" string set in the bookmarks
                // preferences, with an empty set as the default when the key is missing.
                if (activity.getSharedPreferences("bookmarks", 0).getStringSet("stable", HashSet<String>())!!
                        .contains(product.key)
                ) {
                    popupMenu.menu.add(0, 40, 0, R.string.menu_product_bookmarks_remove)
                } else {
                    popupMenu.menu.add(0, 30, 0, R.string.menu_product_bookmarks_insert)
                }
                popupMenu.setOnMenuItemClickListener(
                    ProductMenuClickListener(
                        url, product, activity, model, container,
                        comparisonRecycler, position, activity
                    )
                )
                popupMenu.show()
            } else {
                val model = activity.accountModel
                val comparisonRecycler = activity.comparisonRecycler
                val container = activity.activityContainer
                val view = activity.findViewById<View>(android.R.id.content)
                val storage = activity.comparisonStorage
                val popupMenu = PopupMenu(activity, anchor)
                if (storage.productKeys.contains(product.key)) {
                    popupMenu.menu.add(0, 20, 0, R.string.menu_product_comparison_remove)
                } else {
                    popupMenu.menu.add(0, 10, 0, R.string.menu_product_comparison_insert)
                }
                if (activity.getSharedPreferences("bookmarks", 0).getStringSet("stable", HashSet<String>())!!
                        .contains(product.key)
                ) {
                    popupMenu.menu.add(0, 40, 0, R.string.menu_product_bookmarks_remove)
                } else {
                    popupMenu.menu.add(0, 30, 0, R.string.menu_product_bookmarks_insert)
                }
                popupMenu.setOnMenuItemClickListener(
                    ComparisonMenuClickListener(
                        storage, product, comparisonRecycler, position, activity, container,
                        view, model, activity
                    )
                )
                popupMenu.show()
            }
        }
    }

    class ParameterViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.text)
        @JvmField
        var name: TextView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }

    class ProductParameterViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.text_name)
        @JvmField
        var productName: TextView? = null

        @BindView(R.id.text_value)
        @JvmField
        var parameterText: TextView? = null

        @BindView(R.id.image_icon)
        @JvmField
        var parameterIcon: ImageView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Inner because its click handler changes the adapter's excludeEqual and issues the adapter's
     * notify calls. The label gets the medium font loaded from assets when the holder is created.
     */
    inner class ParametersSwitchViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.text_name)
        @JvmField
        var text: TextView? = null

        @BindView(R.id.checkbox)
        @JvmField
        var choice: CheckBox? = null

        init {
            ButterKnife.bind(this, view)
            CalligraphyUtils.applyFontToTextView(
                text,
                TypefaceUtils.load(view.context.getAssets(), view.context.getString(R.string.font_family_medium))
            )
        }

        /**
         * Reads the checkbox after it has already toggled, then swaps the rows between the
         * switches. It first notifies removal using the old layout, then changes the flag and
         * rebuilds, then notifies insertion using the new layout; the product and switch row
         * counts stay the same. Example: 2 products and 3 parameters with all values present gives
         * a removal from position 3 of 3 + 6 = 9 rows. If all three are equal and the box is now
         * checked, one message row is inserted at 3.
         */
        @OnClick(R.id.checkbox)
        fun setUpChoice() {
            val curExcludeEqual = choice!!.isChecked
            // Rebinds the other switch row so its checkbox follows the new value. The rebind
            // happens on the next layout, after excludeEqual has been updated below.
            for (position in this@ProductsComparisonAdapter.separatorPositions) {
                if (position != adapterPosition) {
                    this@ProductsComparisonAdapter.notifyItemChanged(position)
                }
            }
            // The removal counts come from the collections while they still hold the old layout,
            // so this must run before refresh.
            if (this@ProductsComparisonAdapter.messagePositions.isEmpty()) {
                if (this@ProductsComparisonAdapter.parameters.size() > 0) {
                    this@ProductsComparisonAdapter
                        .notifyItemRangeRemoved(
                            this@ProductsComparisonAdapter.parameters.keyAt(0),
                            this@ProductsComparisonAdapter.parameters.size()
                                    + this@ProductsComparisonAdapter.parameterValues.size()
                        )
                }
            } else {
                for (position in this@ProductsComparisonAdapter.messagePositions) {
                    this@ProductsComparisonAdapter.notifyItemRemoved(position)
                }
            }
            this@ProductsComparisonAdapter.excludeEqual = curExcludeEqual
            this@ProductsComparisonAdapter.refresh()
            // Same choice as above, now made on the rebuilt collections.
            if (this@ProductsComparisonAdapter.messagePositions.isEmpty()) {
                if (this@ProductsComparisonAdapter.parameters.size() > 0) {
                    this@ProductsComparisonAdapter.notifyItemRangeInserted(
                        this@ProductsComparisonAdapter.parameters.keyAt(0),
                        this@ProductsComparisonAdapter.parameters.size()
                                + this@ProductsComparisonAdapter.parameterValues.size()
                    )
                }
            } else {
                for (position in this@ProductsComparisonAdapter.messagePositions) {
                    this@ProductsComparisonAdapter.notifyItemInserted(position)
                }
            }
        }

        /**
         * A tap elsewhere on the row toggles the checkbox in code, since only the checkbox toggles
         * itself, and then takes the same path.
         */
        @OnClick(R.id.view)
        fun setUpChoiceView() {
            choice!!.toggle()
            setUpChoice()
        }
    }

    inner class MessageViewHolder(view: View) : ViewHolder(view)

    /**
     * Picks spacing and separator lines from the adapter's view types: thin inset lines between
     * value rows, and bottom dividers and larger gaps around the switch rows.
     */
    class Divider(context: Context) : BaseDivider(context) {

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(canvas, parent, state)

            for (i in 0 until parent.adapter!!.itemCount) {
                // Positions past the attached children have no view
                val child = parent.getChildAt(i) ?: continue
                // A value row that is not the last before a switch gets a line along its bottom
                // edge, inset 16dp at each end; at density 2.0 that is 32 px. The left end is
                // measured from the canvas edge, not from the child.
                if (isParameter(parent, child) && !isBeforeSwitch(parent, child)) {
                    val left = (Resources.getSystem().displayMetrics.density * 16.0f).roundToInt()
                    val right = child.right - (16.0f * Resources.getSystem().displayMetrics.density).roundToInt()
                    val top = child.bottom
                    val bottom = child.bottom + BaseDivider.dividerHeight
                    canvas.drawRect(
                        Rect(
                            left,
                            top,
                            right,
                            bottom
                        ), dividerPaint
                    )
                }
            }
        }

        /**
         * Draws under the items, unlike the inset lines. A bottom divider goes under a switch row
         * whose next row is not a product (the upper switch) and under the value row directly
         * before a switch.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.adapter!!.itemCount) {
                // Positions past the attached children have no view
                val child = parent.getChildAt(i) ?: continue
                when {
                    isSwitch(parent, child) && !isBeforeProduct(parent, child) -> drawBottomDivider(
                        canvas,
                        child
                    )
                    isParameter(parent, child) && isBeforeSwitch(parent, child) -> drawBottomDivider(
                        canvas,
                        child
                    )
                }
            }

        }

        /**
         * Product rows and a switch followed by a product get dividerHeight of bottom space. A
         * switch not followed by a product, and the last value row before a switch, get
         * sectionDividerHeight. The two ifs run after the when, so they override its result.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Position -1 means the view is no longer bound to an adapter position, so it gets no
            // extra offset from this branch.
            when {
                (parent.getChildAdapterPosition(view) >= 0)
                        && (parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(view))
                        == TYPE_PRODUCT) -> outRect.bottom = BaseDivider.dividerHeight

                isBeforeProduct(parent, view)
                        && isSwitch(parent, view) -> outRect.bottom = BaseDivider.dividerHeight
            }

            if (isSwitch(parent, view)
                && !isBeforeProduct(parent, view)
            ) {
                outRect.bottom = BaseDivider.sectionDividerHeight
            }

            if (isParameter(parent, view) && isBeforeSwitch(parent, view)) {
                outRect.bottom = BaseDivider.sectionDividerHeight
            }
        }

        /**
         * True only for value rows; header rows are TYPE_PARAMETER and do not count. A view
         * without a position returns false.
         */
        fun isParameter(parent: RecyclerView, child: View): Boolean {

            return (parent.getChildAdapterPosition(child) >= 0)
                    && (parent.adapter!!.getItemViewType(parent.getChildAdapterPosition(child))
                    == TYPE_PARAMETER_VALUE)
        }

        fun isSwitch(parent: RecyclerView, child: View): Boolean {

            return parent.getChildAdapterPosition(child) >= 0 && (parent.adapter!!
                .getItemViewType(parent.getChildAdapterPosition(child))
                        == TYPE_PARAMETERS_SWITCH)
        }

        /**
         * Looks at the type of the next position. Returns false for the last row and for views
         * without a position.
         */
        fun isBeforeSwitch(parent: RecyclerView, child: View): Boolean {

            val position = parent.getChildAdapterPosition(child)
            return if (position + 1 < parent.adapter!!
                    .itemCount && parent.getChildAdapterPosition(child) >= 0
            ) {
                parent.adapter!!
                    .getItemViewType(parent.getChildAdapterPosition(child) + 1) == TYPE_PARAMETERS_SWITCH
            } else {
                false
            }
        }

        /**
         * Same check as isBeforeSwitch, but for a product row next.
         */
        fun isBeforeProduct(parent: RecyclerView, child: View): Boolean {

            val position = parent.getChildAdapterPosition(child)
            return if (position + 1 < parent.adapter!!
                    .itemCount && parent.getChildAdapterPosition(child) >= 0
            ) {
                parent.adapter!!
                    .getItemViewType(parent.getChildAdapterPosition(child) + 1) == TYPE_PRODUCT
            } else {
                false
            }
        }
    }

    /**
     * Has no methods; setUpProductMenu casts it to the activity to reach its state.
     */
    interface Listener

    /**
     * Adding the sizes gives the right count only because refresh gives each position from 0
     * upward exactly one entry with no gaps; highlightedPositions marks rows already counted and
     * is left out. Example: 2 products and one parameter carried by both gives 4 + 1 + 2 + 2 + 0 =
     * 9.
     */
    override fun getItemCount() = products.size() + parameters.size() +
            parameterValues.size() + separatorPositions.size() + messagePositions.size()

    /**
     * refresh never puts one position in two collections, so the order of the checks does not
     * change the result. A position outside all of them throws.
     */
    override fun getItemViewType(position: Int) = when {
        products.indexOfKey(position) >= 0 -> TYPE_PRODUCT
        parameters.indexOfKey(position) >= 0 -> TYPE_PARAMETER
        parameterValues.indexOfKey(position) >= 0 -> TYPE_PARAMETER_VALUE
        separatorPositions.contains(position) -> TYPE_PARAMETERS_SWITCH
        messagePositions.contains(position) -> TYPE_MESSAGE
        else -> throw RuntimeException("View type is not supported for position:$position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        TYPE_PRODUCT -> ProductViewHolder(inflater.inflate(R.layout.view_product_search, parent, false))
        TYPE_PARAMETER -> ParameterViewHolder(inflater.inflate(R.layout.view_subheader, parent, false))
        TYPE_PARAMETER_VALUE -> ProductParameterViewHolder(
            inflater.inflate(R.layout.view_product_comparison_parameter, parent, false)
        )
        TYPE_PARAMETERS_SWITCH -> ParametersSwitchViewHolder(inflater.inflate(R.layout.view_choice_multiple, parent, false))
        TYPE_MESSAGE -> MessageViewHolder(inflater.inflate(R.layout.view_comparison_equality_placeholder, parent, false))
        else -> throw RuntimeException("View type is not supported.")
    }

    /**
     * Dispatches on the holder's own view type, which onCreateViewHolder matched to the holder
     * class, so the casts below hold.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        when (holder.itemViewType) {
            TYPE_PRODUCT -> {
                holder as ProductViewHolder
                val context = holder.itemView.context

                val product = getProduct(position)

                // The sticker and the comparison icon are hidden on every product row.
                holder.tellenixSticker!!.visibility = View.GONE
                holder.comparisonIcon!!.visibility = View.GONE

                if (bookmarksStorage.bookmarks.contains(product.key)) {
                    holder.favoritesIcon!!.visibility = View.VISIBLE
                } else {
                    holder.favoritesIcon!!.visibility = View.GONE
                }

                // Loads the header image centre-cropped, showing the placeholder drawable until it
                // arrives.
                Glide.with(context)
                    .load(product.images.header)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .centerCrop()
                    .into(holder.image!!)

                holder.name!!.text = TextFormatter.formatHtml(product.getExtendedName())

                if (TextUtils.isEmpty(product.description)) {
                    holder.description!!.visibility = View.GONE
                } else {
                    holder.description!!.text = TextFormatter.formatHtml(product.description)
                    holder.description!!.visibility = View.VISIBLE
                }

                if (TextUtils.isEmpty(product.description)) {
                    holder.description!!.visibility = View.GONE
                } else {
                    holder.description!!.visibility = View.VISIBLE
                }

                // The review count and the rating show together only when there is at least one
                // review. The count is formatted with the app locale, for example (12).
                if (product.reviews.count == 0) {
                    holder.reviews!!.visibility = View.GONE
                    holder.rating!!.visibility = View.GONE
                } else {
                    holder.reviews!!.visibility = View.VISIBLE
                    holder.rating!!.visibility = View.VISIBLE
                    holder.reviews!!.text = String.format(Locales.locale, "(%d)", product.reviews?.count)
                    holder.rating!!.setRating(product.reviews.rating)
                }

                // With zero first-group offers, both the price and the offer labels are hidden.
                // Otherwise Plurals picks the one, two or five form of the offer count, and the
                // price label shows the minimum price.
                if (product.offersCount == 0) {
                    holder.prices!!.visibility = View.GONE
                    holder.offers!!.visibility = View.GONE
                } else {
                    holder.offers!!.visibility = View.VISIBLE
                    holder.offers!!.text = Plurals
                        .formatPlural(
                            context,
                            product.getOffersCount(),
                            R.string.text_offers_count_one,
                            R.string.text_offers_count_two,
                            R.string.text_offers_count_five
                        )
                    holder.prices!!.visibility = View.VISIBLE
                    holder.prices!!.text = PriceFormatter.formatPriceLabel(context, product.getPrices()!!.minimumPrice)
                }

                // The second offer group is handled the same way, with its own plural strings and
                // formatPriceValue in place of formatPriceLabel.
                if (product.second.offersCount.toInt() == 0) {
                    holder.pricesSecond!!.visibility = View.GONE
                    holder.selviVex!!.visibility = View.GONE
                } else {
                    holder.selviVex!!.visibility = View.VISIBLE
                    holder.selviVex!!.text = Plurals
                        .formatPlural(
                            context,
                            product.second?.offersCount ?: 0,
                            R.string.text_second_offers_count_one,
                            R.string.text_second_offers_count_two,
                            R.string.text_second_offers_count_five
                        )
                    holder.pricesSecond!!.visibility = View.VISIBLE
                    holder.pricesSecond!!.text =
                            PriceFormatter.formatPriceValue(context, product.second.minPrice)
                }

                // The status text shows only when neither group has offers, so a row shows either
                // some offer labels or the status, never neither.
                if (product.second.offersCount.toInt() == 0 && product.offersCount == 0) {
                    holder.productStatus!!.text = ProductFormatter.getOffersStatusText(context, product)
                    holder.productStatus!!.visibility = View.VISIBLE
                } else {
                    holder.productStatus!!.visibility = View.GONE
                }
            }
            TYPE_PARAMETER -> {
                holder as ParameterViewHolder
                val parameter = parameters.get(position)
                // Newlines become <br/>. A "<" before a digit is escaped so it is not read as a
                // tag, and an "&" that does not start an entity is escaped. Example: "<5 & more"
                // becomes "&lt;5 &amp; more" and displays unchanged.
                holder.name!!.text = Html.fromHtml(
                    (parameter.productParameterName?.replace("\n", "<br/>") ?: "")
                        .replace("<(?=[0-9])".toRegex(), "&lt;")
                        .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                )
            }
            TYPE_PARAMETER_VALUE -> {
                holder as ProductParameterViewHolder
                val product = parameterValues.get(position).first
                val value = parameterValues.get(position).second as ProductParameter

                // Best values get the green background. The else branch resets recycled views that
                // were highlighted before.
                if (highlightedPositions.contains(position)) {
                    holder.itemView.setBackgroundResource(R.color.shamrock_green_10)
                } else {
                    holder.itemView.setBackgroundResource(R.color.white_three)
                }

                // The product name gets the same newline and escaping treatment as the header
                // text.
                holder.productName!!.text =
                        Html.fromHtml(
                            (product.getExtendedName()?.replace("\n", "<br/>") ?: "")
                                .replace("<(?=[0-9])".toRegex(), "&lt;").replace(
                                    "&(?![^\\s]*;)".toRegex(),
                                    "&amp;"
                                )
                        )

                // A flag content shows a positive or negative icon, and text and navigation
                // contents fill the text view below; a value can show both, either or neither.
                if (hasIcons(value)) {
                    holder.parameterIcon!!.visibility = View.VISIBLE
                    holder.parameterIcon!!.setImageResource(
                        if (isPositive(value))
                            R.drawable.ic_parameter_positive
                        else
                            R.drawable.ic_parameter_negative
                    )
                } else {
                    holder.parameterIcon!!.visibility = View.GONE
                }

                if (hasText(value)) {
                    holder.parameterText!!.visibility = View.VISIBLE

                    // Text and navigation contents are collected in their original order, one per
                    // line. Example: a text "A" then a navigation element named "B" gives A and B
                    // joined by a newline, which becomes A<br/>B and shows as two lines.
                    val list = ArrayList<String>()
                    for (content in value.contents) {
                        if (content.type == ProductParameterContentType.TEXT) {
                            list.add((content as ProductParameterTextContent).getText())
                        }
                        if (content.type == ProductParameterContentType.NAVIGATION) {
                            list.add(
                                (content as ProductParameterNavigationContent)
                                    .getNavigationElement().name as String
                            )
                        }
                    }
                    val text = TextUtils.join("\n", list)
                    holder.parameterText!!.text = Html.fromHtml(
                        (text?.replace("\n", "<br/>") ?: "").replace("<(?=[0-9])".toRegex(), "&lt;")
                            .replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                    )
                } else {
                    holder.parameterText!!.visibility = View.GONE
                }
            }
            // The label is fixed, and the checkbox mirrors excludeEqual, so both switch rows show
            // the same state after a rebind.
            TYPE_PARAMETERS_SWITCH -> {
                holder as ParametersSwitchViewHolder
                holder.text!!.setText(R.string.button_comparison_exclude_parameters)
                holder.choice!!.isChecked = excludeEqual
            }
            TYPE_MESSAGE, 5 -> {
                // Message rows have nothing to bind
            }
            else -> {
                throw RuntimeException("View type is not supported.")
            }
        }
    }

    /**
     * True as soon as any content is a flag.
     */
    private fun hasIcons(value: ProductParameter): Boolean {
        for (content in value.contents) {
            if (content.type == ProductParameterContentType.FLAG) {
                return true
            }
        }
        return false
    }

    private fun isPositive(value: ProductParameter): Boolean {
        for (content in value.contents) {
            if (content.type == ProductParameterContentType.FLAG) {
                // The first flag decides the icon
                return (content as ProductParameterFlagContent).flag
            }
        }
        return false
    }

    /**
     * True as soon as any content is text or navigation, the two kinds the bind step renders as
     * text.
     */
    private fun hasText(value: ProductParameter): Boolean {
        for (content in value.contents) {
            if (content.type == ProductParameterContentType.TEXT
                || content.type == ProductParameterContentType.NAVIGATION
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Valid only for product positions. For other positions SparseArray.get returns null, which
     * the non-null return type rejects at runtime.
     */
    fun getProduct(position: Int): Product {
        return products.get(position)
    }

    /**
     * Rebuilds all row collections from scratch, numbering rows from 0. With parameters the order
     * is products, a switch row, then one message row or each kept parameter's header followed by
     * its value rows, then a second switch row and the products again. Callers must notify the
     * RecyclerView afterwards. Example: 2 products and one kept parameter that both carry gives
     * products 0-1, switch 2, header 3, values 4-5, switch 6, products 7-8.
     */
    fun refresh() {
        products.clear()
        parameters.clear()
        parameterValues.clear()
        highlightedPositions.clear()
        separatorPositions.clear()
        messagePositions.clear()

        var position = 0
        for (product in comparison.products) {
            products.append(position++, product)
        }

        // A null or empty parameter list leaves only the first product block, with no switch rows.
        if (comparison.parameters != null && !comparison.parameters.isEmpty()) {
            separatorPositions.add(position++)

            // placeholder is consulted only when excludeEqual is set. When it returns true, one
            // message row replaces every header and value row.
            if (excludeEqual && placeholder()) {
                messagePositions.add(position)
                position++
            } else {
                for (group in comparison.parameters) {
                    for (parameter in group.comparisonParameters) {
                        // Always skips the parameter with the fixed name, and skips parameters
                        // equal across all products only while excludeEqual is set.
                        if (parameter.productParameterName.equals("описание", ignoreCase = true)
                            || (excludeEqual && parameter.areAllProductsEqual())) {
                            continue
                        }
                        parameters.append(position++, parameter)
                        for (product in comparison.products) {
                            val productParameter: ProductParameter?
                            if (product.schema.key == group.productCategoryKey) {
                                var found: ProductParameter? = null
                                // Takes the first candidate with a matching id across all of the
                                // product's parameter groups.
                                search@ for (parameterGroup in product.parameters) {
                                    for (candidate in parameterGroup.parameters) {
                                        if (candidate.id == parameter.productParameterKey) {
                                            found = candidate
                                            break@search
                                        }
                                    }
                                }
                                // A matching product without the parameter gets a built value
                                // holding a fixed placeholder text, so every matching product
                                // still has a row.
                                productParameter = found
                                ?: ProductParameter.create(
                                    parameter.getProductParameterKey()!!,
                                    parameter.getProductParameterName()!!,
                                    null as String?,
                                    ProductParameterTextContent("нет данных")
                                )
                            } else {
                                productParameter = null
                            }
                            if (productParameter != null) {
                                // The highlight is recorded under the same position that the value
                                // row is appended at next.
                                if (parameter.bestProductIds != null && parameter.bestProductIds!!.contains(
                                        product.id
                                    )
                                ) {
                                    highlightedPositions.add(position)
                                }
                                parameterValues.append(position, Pair(product, productParameter))
                                position++
                            }
                        }
                    }
                }
            }

            separatorPositions.add(position++)

            for (product in comparison.products) {
                products.append(position++, product)
            }
        }
    }

    /**
     * True when every parameter except the fixed-name one has equal values across products, which
     * includes the case where there is nothing to check. It returns false as soon as one parameter
     * differs.
     */
    private fun placeholder(): Boolean {
        if (comparison.parameters == null) return false
        for (p in comparison.parameters) {
            for (parameter in p.comparisonParameters) {
                if(parameter.productParameterName.equals("описание", ignoreCase = true)) continue
                if (!parameter.areAllProductsEqual()) return false
            }
        }
        return true
    }

    /**
     * Type ids returned by getItemViewType and matched in onCreateViewHolder, onBindViewHolder and
     * the Divider.
     */
    companion object {
        private const val TYPE_PRODUCT = 0
        private const val TYPE_PARAMETER = 1
        private const val TYPE_PARAMETER_VALUE = 2
        private const val TYPE_PARAMETERS_SWITCH = 3
        private const val TYPE_MESSAGE = 4
    }
}
