/*
 * Supplies a RecyclerView with the rows of the product-filter screen. Position 0 is the order row,
 * position 1 is a subheader, and each later position is one facet. getItemCount and getFacetAt
 * both offset facet positions by two. getItemViewType picks a checkbox row for binary boolean
 * facets and an input row for every other facet. Binding reads the selection from filter, the
 * segment key from filterType and the sort from order, so these lateinit properties must be set
 * before rows are bound. Facet titles, value summaries and disabled explanations pass through HTML
 * escaping into Spanned text.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacetLogic
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.event.Events.EventsBusHolder
import by.dorrinix.catalog.core.event.OrderClickedEvent
import by.dorrinix.catalog.core.event.ParameterDescriptionClickedEvent
import by.dorrinix.catalog.core.format.ProductOrderFormatter
import by.dorrinix.catalog.core.format.RangeFormatter
import by.dorrinix.catalog.ui.base.BaseDivider
import io.reactivex.plugins.RxJavaPlugins
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import kotlin.text.Regex
import filters.adapter.holder.view.click.action.ChoiceRunnable
import filters.adapter.holder.view.click.action.FilterButtonClickListener
import filters.adapter.holder.view.click.action.FilterViewClickListener

class FiltersAdapter(context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When this is null or empty, getItemCount returns 0, so not even the order and subheader rows
     * appear. getFacetAt uses !! and requires it to be set.
     */
    var facets: List<Facet>? = null

    /**
     * Current selections. They are read for checkbox states, value summaries and dictionary
     * contents.
     */
    lateinit var filter: CatalogFilter
    /**
     * Its key selects segment-specific titles and is matched against enabledInSegments. Its
     * ordinal picks the order row's title.
     */
    lateinit var filterType: FilterType
    /**
     * Passed to ProductOrderFormatter to choose the order row's value text.
     */
    lateinit var order: Order

    /**
     * Created once from the constructor's context. Rows are inflated with attachToRoot false, so
     * RecyclerView attaches them itself.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Subheader row; onBindViewHolder sets its text to R.string.label_filter.
     */
    class HeaderViewHolder(view: View) : ViewHolder(view) {
        @BindView(R.id.text)
        var name: TextView? = null

        init {
            // The @BindView fields stay null until this bind fills them from the given view.
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Sort row at position 0. Binding always hides its remove button, and tapping the value text
     * calls setUpOrder.
     */
    class OrderViewHolder(view: View) : ViewHolder(view) {
        @BindView(R.id.button_remove)
        var button: View? = null

        @BindView(R.id.title)
        var title: TextView? = null

        @BindView(R.id.text_value)
        var value: TextView? = null

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.text_value)
        fun setUpOrder() {
            // Hands a new OrderClickedEvent to EventsBusHolder.bus.c. The adapter does not change
            // order here.
            EventsBusHolder.bus.c(OrderClickedEvent())
        }
    }

    /**
     * An inner class, so isSelectable can reach the adapter's getFacetAt and isDisabledInSegment.
     * Used for binary boolean facets.
     */
    inner class CheckedViewHolder(view: View) : ViewHolder(view) {
        /**
         * Assigned in onBindViewHolder only when a facet exists at the bound position.
         * onParameterDescriptionClick throws if it runs before that.
         */
        lateinit var facet: Facet

        @BindView(R.id.checkbox)
        var choice: CheckBox? = null

        @BindView(R.id.text_name)
        var name: TextView? = null

        @BindView(R.id.parameterDescriptionView)
        var parameterDescriptionView: View? = null

        @BindView(R.id.text_value)
        var value: TextView? = null

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * True only when the index from f() maps to a facet, is not NO_POSITION, and that facet is
         * not disabled for the current filterType. Otherwise clicks on the row do nothing.
         */
        val isSelectable: Boolean
            get() {
                val index = f()
                val facet: Facet? = getFacetAt(index)
                return facet != null && index != RecyclerView.NO_POSITION && !isDisabledInSegment(facet)
            }

        @OnClick(R.id.checkbox)
        fun setUpChoice() {
            if (!isSelectable) return

            // ChoiceRunnable is posted with zero delay on a Handler for the current thread's
            // looper. It therefore runs after the current click handling returns, not inside it.
            val handler = Handler()
            handler.postDelayed(ChoiceRunnable(this), 0)
        }

        @OnClick(R.id.view)
        fun setUpChoiceView() {
            if (!isSelectable) {
                return
            }

            // A row tap flips the checkbox by hand first. The box is then already in its new state
            // when setUpChoice posts the choice, just as after a direct tap on the box.
            choice!!.toggle()
            setUpChoice()
        }

        @OnClick(R.id.parameterDescriptionView)
        fun onParameterDescriptionClick() {
            // Passes the facet's name and description. Binding shows the icon only when that
            // description is non-empty.
            EventsBusHolder.bus.c(ParameterDescriptionClickedEvent(facet.name, facet.description))
        }
    }

    /**
     * Row for every facet that is not a binary boolean. Its row and remove-button listeners are
     * attached in onBindViewHolder, not by annotation.
     */
    inner class FilterViewHolder(view: View) : ViewHolder(view) {
        lateinit var facet: Facet

        @BindView(R.id.button_remove)
        var button: View? = null

        @BindView(R.id.text_name)
        var name: TextView? = null

        @BindView(R.id.parameterDescriptionView)
        var parameterDescriptionView: View? = null

        @BindView(R.id.space_separator)
        var separator: View? = null

        @BindView(R.id.text_value)
        var value: TextView? = null

        @BindView(R.id.view)
        var view: View? = null

        init {
            // Here view is the constructor parameter, which shadows the view field, so the whole
            // row is what gets bound.
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.parameterDescriptionView)
        fun onParameterDescriptionClick() {
            EventsBusHolder.bus.c(ParameterDescriptionClickedEvent(facet.name, facet.description))
        }
    }

    /**
     * Gives large bottom spacing and a shadow where parent.L(view) is 0. Rows whose adapter view
     * type is 2 or 3 get small spacing and a bottom line instead.
     */
    class Divider(context: Context) : BaseDivider(context) {

        override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemViewType = parent!!.L(view)
            if (itemViewType == 0) {
                outRect!!.bottom = BaseDivider.largeSpacing
            } else if (needsDivider(parent, view!!)) {
                // No small spacing when parent.L(view) equals itemCount - 1, though onDraw still
                // draws the line.
                if (parent.adapter != null && parent.L(view) != parent.adapter!!.itemCount - 1) {
                    outRect!!.bottom = BaseDivider.smallSpacing
                }
            }
        }

        override fun onDraw(c: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
            // Only attached children are visited, so decorations are drawn for on-screen rows
            // alone.
            for (index in 0 until parent!!.childCount) {
                val view = parent.getChildAt(index)
                val itemViewType = parent.L(view)
                if (itemViewType == 0) {
                    drawShadow(c, view)
                } else if (needsDivider(parent, view)) {
                    drawBottomLine(c, view)
                }
            }
        }

        fun needsDivider(parent: RecyclerView, view: View): Boolean {
            val index = parent.L(view)
            // An index of -1 gets no divider, and the adapter is not consulted.
            if (index == -1) {
                return false
            }

            if (parent.adapter != null) {
                val viewType: Int = parent.adapter!!.getItemViewType(parent.L(view))
                // 2 and 3 are ITEM_TYPE_INPUT and ITEM_TYPE_CHECKBOX, so only facet rows get
                // dividers.
                return (viewType == 2 || viewType == 3)
            }

            return false
        }
    }

    override fun getItemCount(): Int {
        // arrayOf(0, 1).size is always 2: the order row plus the subheader. Example: 5 facets give
        // 7 items.
        val headerCount = arrayOf(0, 1).size
        return if (facets.isNullOrEmpty()) 0 else headerCount + facets!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // the order row comes first, the filter subheader second
        if (position == 0) {
            return ITEM_TYPE_ORDER
        } else if (position == 1) {
            return ITEM_TYPE_HEADER
        }

        // Positions past the list return ITEM_BAD_TYPE (-1), which onCreateViewHolder rejects by
        // throwing.
        val facet = getFacetAt(position) ?: return ITEM_BAD_TYPE

        // Compares enum values by identity. A boolean facet with any other logic, and every other
        // facet type, gets an input row.
        return if (facet.type === FACET_TYPE_BOOLEAN && (facet as BooleanFacet).logic === FACET_TYPE_BINARY) {
            ITEM_TYPE_CHECKBOX
        } else {
            ITEM_TYPE_INPUT
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.r) {
            ITEM_TYPE_HEADER -> {
                val headerHolder = holder as HeaderViewHolder
                headerHolder.name!!.setText(R.string.label_filter)
            }

            ITEM_TYPE_ORDER -> {
                // The order row never shows its remove button. Its value text comes from the
                // current order.
                val orderHolder = holder as OrderViewHolder?
                orderHolder!!.button!!.visibility = View.GONE
                orderHolder.value!!.setText(ProductOrderFormatter.getOrderTitleRes(order))

                // title depends on the FilterType ordinal
                val orderTitleText = when (filterType.ordinal) {
                    // Titles follow FilterType's declaration order: ordinals 0, 1 and 2 map to
                    // three labels. Any further constant throws on bind.
                    0 -> R.string.label_order_product
                    1 -> R.string.label_order_second
                    2 -> R.string.title_order
                    else -> throw NoWhenBranchMatchedException()
                }
                orderHolder.title!!.setText(orderTitleText)
            }

            ITEM_TYPE_INPUT -> {
                val input = holder as FilterViewHolder
                val facet = getFacetAt(position)
                if (facet != null) {
                    input.facet = facet
                    val context = input.itemView.context
                    // For an enabled facet this is the value summary from getFacetValueText. The
                    // second line therefore also shows selections, not only disabled explanations.
                    val disabledText = getDisabledDescriptionText(context, facet)
                    input.name!!.text = getFacetTitle(facet)
                    // Without text, the row hides its separator and second line and uses 48dp as
                    // its minimum height; with text it uses 64dp. The dp value is multiplied by
                    // the system density before going to RxJavaPlugins.K2, e.g. density 2.0 gives
                    // 96.0f.
                    if (isTextEmpty(disabledText)) {
                        input.separator!!.visibility = View.GONE
                        input.value!!.visibility = View.GONE

                        input.view!!.minimumHeight =
                            RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * 48.0f)
                    } else {
                        input.separator!!.visibility = View.VISIBLE
                        input.value!!.visibility = View.VISIBLE

                        input.view!!.minimumHeight =
                            RxJavaPlugins.K2(Resources.getSystem().displayMetrics.density * 64.0f)
                        input.value!!.text = disabledText
                    }
                    // A facet disabled for the current segment loses both click listeners and its
                    // remove button, and its texts are shown as disabled.
                    if (isDisabledInSegment(facet)) {
                        input.name!!.isEnabled = false
                        input.value!!.isEnabled = false
                        input.view!!.setOnClickListener(null)
                        input.button!!.setOnClickListener(null)
                        input.button!!.visibility = View.GONE
                    } else {
                        input.name!!.isEnabled = true
                        input.value!!.isEnabled = true
                        input.view!!.setOnClickListener(FilterViewClickListener(input))
                        // The remove button appears only while the facet has a non-empty value
                        // summary.
                        val value = getFacetValueText(context, facet)
                        if (!isTextEmpty(value)) {
                            input.button!!.visibility = View.VISIBLE
                        } else {
                            input.button!!.visibility = View.GONE
                        }
                        // Listeners are set again on every enabled bind, because a recycled holder
                        // may have had them cleared while showing a disabled facet.
                        input.button!!.setOnClickListener(FilterButtonClickListener(input))
                    }

                    // The info icon is shown only for facets that have a description.
                    if (!TextUtils.isEmpty(facet.description)) {
                        input.parameterDescriptionView?.visibility = View.VISIBLE
                    } else {
                        input.parameterDescriptionView?.visibility = View.GONE
                    }
                }
            }

            ITEM_TYPE_CHECKBOX -> {
                val checkedHolder = holder as CheckedViewHolder
                val facet = getFacetAt(position)
                if (facet != null) {
                    checkedHolder.facet = facet
                    checkedHolder.name!!.text = getFacetTitle(facet)
                    // A missing (null) value counts as unchecked.
                    val choice = filter.getBoolean(facet.id)
                    val checked = choice != null && choice
                    checkedHolder.choice!!.isChecked = checked
                    // Disabled rows show their explanation under the name when one exists. Enabled
                    // rows always hide that line.
                    if (isDisabledInSegment(facet)) {
                        checkedHolder.name!!.isEnabled = false
                        checkedHolder.value!!.isEnabled = false
                        val disabledText = getDisabledDescriptionText(checkedHolder.itemView.context, facet)
                        if (!isTextEmpty(disabledText)) {
                            checkedHolder.value!!.text = disabledText
                            checkedHolder.value!!.visibility = View.VISIBLE
                        } else {
                            checkedHolder.value!!.visibility = View.GONE
                        }
                    } else {
                        checkedHolder.name!!.isEnabled = true
                        checkedHolder.value!!.isEnabled = true
                        checkedHolder.value!!.visibility = View.GONE
                    }

                    if (!TextUtils.isEmpty(facet.description)) {
                        checkedHolder.parameterDescriptionView?.visibility = View.VISIBLE
                    } else {
                        checkedHolder.parameterDescriptionView?.visibility = View.GONE
                    }
                }
            }

            else -> throw RuntimeException("View type is not supported.")
        }
    }

    /**
     * Returns facet.disabledDescription rendered as HTML only when the facet is disabled for the
     * current segment and has such text. Otherwise it returns the value summary from
     * getFacetValueText, which may be null.
     */
    fun getDisabledDescriptionText(context: Context?, facet: Facet): Spanned? {
        if (!isDisabledInSegment(facet) || TextUtils.isEmpty(facet.disabledDescription)) {
            return getFacetValueText(context, facet)
        }

        var disabledDescriptionText = facet.disabledDescription
        if (disabledDescriptionText != null) {
            disabledDescriptionText = disabledDescriptionText.replace("\n", "<br/>")
            // For example, "<5 kg & more" becomes "&lt;5 kg &amp; more". "&nbsp;" stays as is,
            // because a ';' follows before any whitespace.
            var formattedText = disabledDescriptionText.replace("<(?=[0-9])".toRegex(), "&lt;")
            formattedText = Regex("&(?![^\\s]*;)").replace(formattedText, "&amp;")
            return Html.fromHtml(formattedText)
        }

        return null
    }

    /**
     * Chooses the layout and the holder class from the same view type. Both whens must list the
     * same four types, and anything else, ITEM_BAD_TYPE included, throws.
     */
    public override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId: Int
        when (viewType) {
            ITEM_TYPE_HEADER -> layoutId = R.layout.view_subheader
            ITEM_TYPE_ORDER -> layoutId = R.layout.view_filter_order
            ITEM_TYPE_INPUT -> layoutId = R.layout.view_filter
            ITEM_TYPE_CHECKBOX -> layoutId = R.layout.view_choice_multiple

            else -> throw RuntimeException("View type is not supported")
        }

        val view = inflater.inflate(layoutId, container, false)
        return when (viewType) {
            ITEM_TYPE_HEADER -> HeaderViewHolder(view)
            ITEM_TYPE_ORDER -> OrderViewHolder(view)
            ITEM_TYPE_INPUT -> FilterViewHolder(view)
            ITEM_TYPE_CHECKBOX -> CheckedViewHolder(view)

            else -> throw RuntimeException("View type is not supported.")
        }
    }

    /**
     * Casts facet to DictionaryRangeFacet, so it is only for range facets. Returns the name of the
     * first entry whose id equals id exactly, or null if none matches.
     */
    fun getDictionaryContentName(facet: Facet, id: String?): String? {
        val dictionaries = filter.getDictionaries(facet as DictionaryRangeFacet)

        for (content in dictionaries) {
            if (content.id == id) {
                return content.name
            }
        }

        return null
    }

    /**
     * Converts an adapter position to a facet by subtracting the two fixed rows. Example: position
     * 2 gives facets[0], while positions 0, 1 and those past the end give null.
     */
    fun getFacetAt(index: Int): Facet? {
        val dataIndex = index - arrayOf(0, 1).size
        return if (dataIndex < facets!!.size && dataIndex >= 0) facets!![dataIndex] else null
    }

    /**
     * Uses the facet's name for the current filterType key from segmentRelatedName, and falls back
     * to facet.name when that entry is missing or empty.
     */
    fun getFacetTitle(facet: Facet?): Spanned? {
        return if (!TextUtils.isEmpty(facet!!.segmentRelatedName()[filterType.key])) {
            val facetTitle = facet.segmentRelatedName()[filterType.key]
            fromHtml(facetTitle)
        } else fromHtml(facet.name)
    }

    /**
     * Builds a facet's current-value summary from filter. Returns null when no branch produces
     * text, and callers treat null as empty.
     */
    fun getFacetValueText(context: Context?, facet: Facet?): Spanned? {
        var result: String? = null
        // branches by FacetType ordinal
        when (facet!!.type.ordinal) {
            // Boolean facet: a yes or no label; an unset value leaves result null.
            0 -> {
                val value = filter.getBoolean(facet.id)
                if (value != null) {
                    result = if (value) {
                        context!!.getString(R.string.label_filter_boolean_yes)
                    } else {
                        context!!.getString(R.string.label_filter_boolean_no)
                    }
                }
            }

            // Runs when at least one end of the stored range is non-empty. Both ids are resolved
            // to names before formatting.
            2 -> {
                val dictionaryRange = filter.getDictionaryRange(facet.id)
                if (dictionaryRange != null &&
                    (!TextUtils.isEmpty(dictionaryRange.first) || !TextUtils.isEmpty(dictionaryRange.second))) {
                    val fromId = dictionaryRange.first
                    val fromName = getDictionaryContentName(facet, fromId)
                    val toId = dictionaryRange.second
                    val toName = getDictionaryContentName(facet, toId)
                    result = RangeFormatter.formatRangeText(context, fromName, toName)
                }
            }

            // Number ranges are formatted directly from the stored strings.
            3 -> {
                val numberRange = filter.getNumberRange(facet.id)
                if (numberRange != null &&
                    (!TextUtils.isEmpty(numberRange.first) || !TextUtils.isEmpty(numberRange.second))) {
                    result = RangeFormatter.formatRangeText(context, numberRange.first, numberRange.second)
                }
            }

            // For each selected id, searches facets for a DICTIONARY facet whose id matches
            // facet.id ignoring case, and takes the name of the first content entry with that id.
            // Ids without a non-empty name are dropped.
            1 -> {
                val dictionaryIds = filter.getDictionaryIds(facet.id)
                val contentNames = ArrayList<String>()

                for (id in dictionaryIds) {
                    var value: String? = null
                    for (requestContent in facets!!) {
                        if (requestContent.type != FACET_TYPE_DICTIONARY || !requestContent.id.equals(facet.id, ignoreCase = true)) {
                            continue
                        }

                        var content: FacetContent? = null
                        val contents = filter.getDictionaries(requestContent as DictionaryFacet)
                        for (contentItem in contents) {
                            if (contentItem.id.equals(id, ignoreCase = true)) {
                                content = contentItem
                                break
                            }
                        }

                        if (content != null) {
                            value = content.name
                            break
                        }
                    }

                    if (!TextUtils.isEmpty(value)) {
                        contentNames.add(value!!)
                    }
                }

                // Plain String order, so e.g. "Red" and "blue" sort to "Red, blue": uppercase
                // sorts before lowercase.
                Collections.sort(contentNames)
                // An empty selection joins to an empty string, not null, so callers receive a
                // blank Spanned.
                result = TextUtils.join(", ", contentNames)
            }

            // Same lookup as the dictionary branch, but for TREE facets through TreeFacet
            // contents.
            6 -> {
                val ids = filter.getDictionaryIds(facet.id)
                val capacity = ids.size
                val names = ArrayList<String>(capacity)
                for (id in ids) {
                    var name: String? = null
                    for (requestContent in facets!!) {
                        if (requestContent.type !== FACET_TYPE_TREE || !requestContent.id.equals(facet.id, ignoreCase = true)) {
                            continue
                        }

                        var requestCategory: FacetContent? = null
                        for (catalogCategory in filter.getDictionaries(requestContent as TreeFacet)) {
                            if (catalogCategory.id.equals(id, ignoreCase = true)) {
                                requestCategory = catalogCategory
                                break
                            }
                        }

                        if (requestCategory != null) {
                            name = requestCategory.name
                            break
                        }
                    }

                    if (!TextUtils.isEmpty(name)) {
                        names.add(name!!)
                    }
                }

                Collections.sort(names)
                result = TextUtils.join(", ", names)
            }

            else -> {
            }
        }
        return if (result != null) fromHtml(result) else null
    }

    // line breaks become <br/>, '<' before a digit and bare '&' are escaped so that they stay text
    private fun fromHtml(source: String?): Spanned {
        // A null source renders as empty text instead of failing.
        val src = source?.replace("\n", "<br/>") ?: ""
        var formattedText = src.replace("<(?=[0-9])".toRegex(), "&lt;")
        // Example: "Size 1<2 & up" becomes "Size 1&lt;2 &amp; up". The new "&lt;" is kept because
        // ';' follows it with no whitespace in between.
        formattedText = formattedText.replace("&(?![^\\s]*;)".toRegex(), "&amp;")

        return Html.fromHtml(formattedText)
    }

    /**
     * Returns false when enabledInSegments is empty, or when it contains filterType.key ignoring
     * case; otherwise true. Example: segments ["a"] with key "A" is enabled, and with key "b" it
     * is disabled.
     */
    fun isDisabledInSegment(facet: Facet?): Boolean {
        if (facet!!.enabledInSegments().isEmpty()) return false

        for (segment in facet.enabledInSegments()) {
            val containsSegmentType = segment.equals(filterType.key, ignoreCase = true)
            if (containsSegmentType) return false
        }

        return true
    }

    /**
     * Puts facets whose id is in filter.facetIds before the rest. Ties return 0, so a stable sort
     * keeps the original order within each group. Elements must be non-null Facets.
     */
    class FacetsComparator(val filter: CatalogFilter) : Comparator<Any> {

        override fun compare(o1: Any?, o2: Any?): Int {
            val left = o1 as Facet?
            val right = o2 as Facet?
            val leftSelected = filter.facetIds.contains(left!!.id)
            val rightSelected = filter.facetIds.contains(right!!.id)

            return if (!leftSelected && rightSelected) {
                1
            } else if (leftSelected && !rightSelected) {
                -1
            } else 0
        }
    }

    companion object {

        /**
         * Aliases compared by identity in getItemViewType and getFacetValueText.
         */
        private val FACET_TYPE_BINARY = BooleanFacetLogic.BINARY
        private val FACET_TYPE_BOOLEAN = FacetType.BOOLEAN
        private val FACET_TYPE_DICTIONARY = FacetType.DICTIONARY
        private val FACET_TYPE_TREE = FacetType.TREE

        /**
         * View type values. 2 and 3 are also hard-coded in Divider.needsDivider, so renumbering
         * them changes which rows get dividers.
         */
        private val ITEM_BAD_TYPE = -1
        private val ITEM_TYPE_CHECKBOX = 3
        private val ITEM_TYPE_HEADER = 0
        private val ITEM_TYPE_INPUT = 2
        private val ITEM_TYPE_ORDER = 1

        /**
         * Treats null and zero-length text alike, since value and disabled texts may be null.
         */
        private fun isTextEmpty(text: CharSequence?): Boolean {
            return text == null || text.isEmpty()
        }
    }
}
