/*
 * Drives a product filter screen's list: adapter position 0 is the sort order row, position 1 a
 * filter subheader, and every later position maps to the entry two places earlier in facets.
 * getItemViewType picks a row type from each facet's type, boolean logic and description flag.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * catalogFilter, order and filterType. Facet values are formatted per facet type, HTML-escaped and
 * parsed into Spanned text. A nested decoration spaces and shades rows by the same view types, and
 * a comparator ranks facets that have a value in the filter first.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacetLogic
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryFacet
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.Facet
import by.dorrinix.catalog.core.backend.entity.facet.FacetType
import by.dorrinix.catalog.core.backend.entity.facet.TreeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.format.OrderLabels.productOrderLabel
import by.dorrinix.catalog.screen.filter_products.adapter.HolderClickListener
import by.dorrinix.catalog.screen.filter_products.adapter.RowClickListener
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import ui.util.gone
import ui.util.show
import util.ViewUtils.formatRange
import util.ViewUtils.roundToPx

/**
 * The list and the filter state are plain public properties, so after changing catalogFilter,
 * filterType, facets or order the caller has to trigger a refresh; nothing here calls notify.
 */
class FilterAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only a title; onBindViewHolder sets the fixed filter label, so no per-row state is
     * kept.
     */
    class SubheaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text)
    }

    /**
     * Inner so it can reach the adapter; the description view gets a HolderClickListener with code
     * 1, while the remove button's listener (code 0) is set on every bind.
     */
    inner class FilterFacetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.text_name)
        val separatorView: View = view.findViewById(R.id.space_separator)
        val valueView: TextView = view.findViewById(R.id.text_value)
        val removeButton: View = view.findViewById(R.id.button_remove)
        val contentView: View = view.findViewById(R.id.view)
        val descriptionView: View = view.findViewById(R.id.parameterDescriptionView)

        /**
         * Reassigned on each bind so that after recycling it names the facet now shown in this
         * row.
         */
        var facet: Facet? = null

        init {
            view.findViewById<View>(R.id.parameterDescriptionView).setOnClickListener(HolderClickListener(this, 1))
        }
    }

    /**
     * Spacing and drawing are keyed to adapter positions and view types, so they must match the
     * fixed row layout used by getItemViewType.
     */
    class SubheaderItemDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            super.getItemOffsets(rect, view, parent, state)

            // The row at adapter position 0 gets small bottom spacing and, in onDraw, a shadow. All other
            // rows get a bottom divider.
            if (parent.getChildAdapterPosition(view) == 0) {
                rect.bottom = ShadowDividerDecoration.SPACING_SMALL
            } else {
                val subclass: Boolean

                // A view being removed or not yet bound reports NO_POSITION, and asking the
                // adapter for its type then would fail, so such views get no facet spacing.
                if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
                    subclass = false
                } else {
                    if (parent.adapter == null) {
                        subclass = false
                    } else {
                        // Plain facets and both boolean kinds count as facet rows; the subheader
                        // at position 1 does not, so it gets no large spacing.
                        val itemViewType = parent.adapter?.getItemViewType(parent.getChildAdapterPosition(view))

                        subclass = itemViewType == HOLDER_TYPE_FACET ||
                                itemViewType == HOLDER_TYPE_BOOLEAN_BINARY ||
                                itemViewType == HOLDER_TYPE_BOOLEAN_DESCRIPTION
                    }
                }

                // facet rows get a bottom spacing, except the last one
                if (subclass && parent.adapter != null) {
                    // With 5 items the last index is 4, so a facet row at position 4 gets no large
                    // bottom spacing and the list ends flush.
                    if (parent.getChildAdapterPosition(view) != (parent.adapter?.itemCount ?: 0) - 1)
                        rect.bottom = ShadowDividerDecoration.SPACING_LARGE
                }
            }
        }

        /**
         * Only views currently attached are visited, so the shadow is drawn only while the row at
         * position 0 is on screen.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount

            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)

                if (parent.getChildAdapterPosition(view) == 0) {
                    drawShadow(canvas, view)
                } else {
                    drawBottomDivider(canvas, view)
                }
            }
        }
    }

    /**
     * Ranks facets whose id appears in the filter's facet ids before those without one.
     */
    class FacetComparator(val filter: CatalogFilter) : Comparator<Facet?> {
        override fun compare(o1: Facet?, o2: Facet?): Int {
            val o1HasValue = filter.getFacetIds().contains(o1?.id)
            val o2HasValue = filter.getFacetIds().contains(o2?.id)

            // Returning 1 puts o1 after o2. Ties return 0, so a stable sort keeps the original
            // order inside each group.
            if (!o1HasValue && o2HasValue)
                return 1
            else if (o1HasValue && !o2HasValue)
                return -1

            return 0
        }
    }

    /**
     * The remove button is hidden on every bind, so this row offers only the value view, which
     * carries an OrderValueClickListener.
     */
    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val valueView: TextView = view.findViewById(R.id.text_value)
        val removeButton: View = view.findViewById(R.id.button_remove)
        val titleView: TextView = view.findViewById(R.id.title)

        init {
            view.findViewById<View>(R.id.text_value).setOnClickListener(OrderValueClickListener())
        }
    }

    /**
     * Shared by both boolean view types; each layout must therefore provide text_name, checkbox,
     * text_value, parameterDescriptionView and view.
     */
    inner class CheckedFacetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.text_name)
        val checkBox: CheckBox = view.findViewById(R.id.checkbox)
        val valueView: TextView = view.findViewById(R.id.text_value)
        val descriptionView: View = view.findViewById(R.id.parameterDescriptionView)

        var facet: Facet? = null

        /**
         * Codes 0, 1 and 2 tell RowClickListener whether the description, the row body or the
         * checkbox was tapped.
         */
        init {
            view.findViewById<View>(R.id.parameterDescriptionView).setOnClickListener(RowClickListener(this, 0))
            view.findViewById<View>(R.id.view).setOnClickListener(RowClickListener(this, 1))
            view.findViewById<View>(R.id.checkbox).setOnClickListener(RowClickListener(this, 2))
        }

        /**
         * Inner so it can call the adapter's getFacetAt and isFacetEnabled for its current
         * position.
         */
        fun isFacetSelectable(): Boolean {
            // False when no facet sits at the position, when the adapter position is NO_POSITION, or
            // when the facet is disabled for the current filter type.
            val facet = getFacetAt(adapterPosition) ?: return false
            return adapterPosition != RecyclerView.NO_POSITION && !isFacetEnabled(facet)
        }
    }

    /**
     * Source of every displayed value. While it is null, boolean boxes stay unchecked and
     * formatFacetValue returns null or an empty list for all facet types.
     */
    var catalogFilter: CatalogFilter? = null

    /**
     * Picks the order row's title and is matched case-insensitively against each facet's segment
     * keys.
     */
    var filterType: FilterType? = null

    /**
     * Row i of this list is shown at adapter position i + 2.
     */
    internal val facets = ArrayList<Facet>()

    /**
     * Passed to productOrderLabel when the order row is bound; it may be null.
     */
    var order: Order? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * With no facets the order row and subheader are hidden too. For example, 3 facets give 2 + 3
     * = 5 rows.
     */
    override fun getItemCount(): Int {
        if (facets.isEmpty())
            return 0

        return listOf(HOLDER_TYPE_HEADER_FILTER, HOLDER_TYPE_ORDER).size + facets.size
    }

    /**
     * A position beyond the list, where getFacetAt returns null, maps to -1, which
     * onCreateViewHolder rejects with an exception.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return HOLDER_TYPE_ORDER

        if (position == 1) return HOLDER_TYPE_HEADER_FILTER

        val facet = getFacetAt(position)

        // 0 - plain facet, 1 - binary boolean, 2 - boolean with description
        val facetKind = if (facet == null) {
            -1
        } else if (facet.type == FacetType.BOOLEAN) {
            // A facet typed BOOLEAN must be a BooleanFacet or this cast throws. A description
            // takes priority over BINARY logic, and other boolean logic falls back to the plain
            // facet row.
            val booleanFacet = facet as BooleanFacet
            if (booleanFacet.haveDescription())
                2
            else if (booleanFacet.logic == BooleanFacetLogic.BINARY)
                1
            else
                0
        } else {
            0
        }

        return when (facetKind) {
            0 -> HOLDER_TYPE_FACET
            1 -> HOLDER_TYPE_BOOLEAN_BINARY
            2 -> HOLDER_TYPE_BOOLEAN_DESCRIPTION
            else -> -1
        }
    }

    // true when the facet is limited to segments that don't include the current filter type
    fun isFacetEnabled(facet: Facet): Boolean {
        // With no segments the result is false. Otherwise it is false only when a segment key
        // equals filterType's key ignoring case, so a null filterType gives true whenever segments
        // exist. Callers read true as "show this row disabled".
        if (facet.enabledInSegments().isEmpty())
            return false
        else
            for (id in facet.enabledInSegments())
                if (id.equals(filterType?.key, true))
                    return false

        return true
    }

    /**
     * holder.itemViewType was fixed at creation from getItemViewType, so each cast below matches
     * the holder built in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HOLDER_TYPE_HEADER_FILTER -> (holder as SubheaderViewHolder).textView.setText(R.string.label_filter)

            HOLDER_TYPE_ORDER -> {
                val orderViewHolder = holder as OrderViewHolder

                orderViewHolder.removeButton.gone()
                orderViewHolder.valueView.setText(productOrderLabel(order))

                // Only three filter types have a title; any other type, or null, maps to 0 and
                // clears the title.
                val titleRes =
                        when (filterType) {
                            FilterType.CATALOG_PRODUCTS -> R.string.label_order_product
                            FilterType.CATALOG_SECOND_OFFERS -> R.string.label_order_second
                            FilterType.SUPER_PRICE -> R.string.title_order

                            else -> 0
                        }
                // Setting the text to an empty string keeps a recycled row from showing the
                // previous title.
                if (titleRes != 0) orderViewHolder.titleView.setText(titleRes) else orderViewHolder.titleView.text = ""
            }

            // A null facet leaves the recycled holder as it was.
            HOLDER_TYPE_FACET -> {
                val facet = getFacetAt(position) ?: return

                holder as FilterFacetViewHolder

                holder.facet = facet

                val context = holder.itemView.context

                val value = getFacetStatusText(context, facet)

                val name = formatFacetName(facet)

                holder.nameView.text = name

                // Rows without a value hide the separator and value and use a 48 dp minimum
                // height; rows with a value use 64 dp. Both use the system display density.
                if (value.isNullOrEmpty()) {
                    holder.separatorView.gone()
                    holder.valueView.gone()
                    holder.contentView.minimumHeight =
                            roundToPx(Resources.getSystem().displayMetrics.density * 48.0f)
                } else {
                    holder.separatorView.show()
                    holder.valueView.show()
                    holder.contentView.minimumHeight =
                            roundToPx(Resources.getSystem().displayMetrics.density * 64.0f)
                    holder.valueView.text = value
                }

                // For a disabled row both listeners are cleared, so a recycled row never keeps a
                // click handler from a facet bound earlier.
                if (isFacetEnabled(facet)) {
                    holder.nameView.isEnabled = false
                    holder.valueView.isEnabled = false
                    holder.contentView.setOnClickListener(null)
                    holder.removeButton.setOnClickListener(null)
                    holder.removeButton.gone()
                } else {
                    holder.nameView.isEnabled = true
                    holder.valueView.isEnabled = true
                    holder.contentView.setOnClickListener(FacetRowClickListener(holder, this))

                    // Even on an enabled row the status text shown above can differ from this
                    // value, so the remove button is decided from the raw filter value alone.
                    val formattedValue = formatFacetValue(context, facet)

                    if (formattedValue.isNullOrEmpty()) {
                        holder.removeButton.gone()
                    } else {
                        holder.removeButton.show()
                    }

                    holder.removeButton.setOnClickListener(HolderClickListener(holder, 0))
                }

                // This is set on every branch because holders are recycled between facets.
                holder.descriptionView.visibility = if (hasDescription(facet)) View.VISIBLE else View.GONE
            }

            HOLDER_TYPE_BOOLEAN_BINARY, HOLDER_TYPE_BOOLEAN_DESCRIPTION -> {
                val facet = getFacetAt(position) ?: return

                holder as CheckedFacetViewHolder

                holder.facet = facet

                holder.nameView.text = formatFacetName(facet)

                // A missing boolean value counts as unchecked, so only an explicit true checks the
                // box.
                holder.checkBox.isChecked = if (catalogFilter?.getBoolean(facet.id) != null)
                    catalogFilter?.getBoolean(facet.id) == true
                else
                    false

                val disabled = isFacetEnabled(facet)

                if (disabled) {
                    holder.nameView.isEnabled = false
                    holder.valueView.isEnabled = false

                    // A disabled boolean row can show its disabled description here, which
                    // getFacetStatusText returns for facets that isFacetEnabled marks.
                    val statusText = getFacetStatusText(holder.itemView.context, facet)

                    if (statusText != null && statusText.length > 0) {
                        holder.valueView.text = getFacetStatusText(holder.itemView.context, facet)
                        holder.valueView.show()
                    } else {
                        holder.valueView.gone()
                    }
                } else {
                    // On enabled rows the facet's own description appears inline, which is why
                    // hasDescription hides the separate description view for such facets.
                    if (facet is BooleanFacet && facet.haveDescription()) {
                        holder.valueView.text = facet.description

                        holder.valueView.show()
                    } else {
                        holder.valueView.gone()
                    }

                    holder.nameView.isEnabled = true
                    holder.valueView.isEnabled = true
                }

                holder.descriptionView.visibility =
                        if (hasDescription(facet)) View.VISIBLE else View.GONE
            }

            else -> throw RuntimeException("View type is not supported.")
        }
    }

    /**
     * The two boolean types inflate different layouts but share one holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewId = when (viewType) {
            HOLDER_TYPE_HEADER_FILTER -> R.layout.view_subheader
            HOLDER_TYPE_ORDER -> R.layout.view_filter_order
            HOLDER_TYPE_FACET -> R.layout.view_filter
            HOLDER_TYPE_BOOLEAN_BINARY -> R.layout.view_choice_multiple
            HOLDER_TYPE_BOOLEAN_DESCRIPTION -> R.layout.view_checked_model
            else -> throw RuntimeException("View type is not supported")
        }

        val view = inflater.inflate(viewId, parent, false)

        return when (viewType) {
            HOLDER_TYPE_ORDER -> OrderViewHolder(view)

            HOLDER_TYPE_FACET -> FilterFacetViewHolder(view)

            HOLDER_TYPE_BOOLEAN_BINARY, HOLDER_TYPE_BOOLEAN_DESCRIPTION ->
                CheckedFacetViewHolder(view)

            HOLDER_TYPE_HEADER_FILTER -> SubheaderViewHolder(view)
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    /**
     * Subtracts the two fixed rows. Position 2 gives facets[0], while positions 0, 1 and any index
     * at or past facets.size give null.
     */
    fun getFacetAt(position: Int): Facet? {
        val index = position - listOf(HOLDER_TYPE_HEADER_FILTER, HOLDER_TYPE_ORDER).size
        return if (index < facets.size && index >= 0) facets[index] else null
    }

    /**
     * A null name becomes an empty string before the escaping.
     */
    private fun formatFacetName(facet: Facet): Spanned {
        // Newlines become <br/> before Html.fromHtml. A "<" before a digit is escaped so "<5" is
        // not read as a tag. An "&" is escaped unless non-space text and a ";" follow it, so "A &
        // B" becomes "A &amp; B" while "&nbsp;" is kept.
        val formatText = (facet.name?.replace("\n", "<br/>") ?: "")
                .replace(Regex("<(?=[0-9])"), "&lt;")
                .replace(Regex("&(?![^\\s]*;)"), "&amp;")
        // The single-argument Html.fromHtml is used, so newlines survive only as the <br/>
        // inserted above.
        return Html.fromHtml(formatText)
    }

    /**
     * A BooleanFacet whose description is already shown inline reports false; any other facet
     * reports true only for a non-empty description.
     */
    private fun hasDescription(facet: Facet): Boolean {
        return if (facet is BooleanFacet) {
            if (facet.haveDescription()) {
                false
            } else {
                facet.description.length > 0
            }
        } else {
            facet.description.length > 0
        }
    }

    /**
     * The facet must be a DictionaryRangeFacet or the cast throws; only the DICTIONARY_RANGE
     * branch calls this.
     */
    fun getDictionaryContentName(facet: Facet, id: String?): String? {
        val contents = catalogFilter?.getDictionaries(facet as DictionaryRangeFacet) ?: return null

        for (content in contents)
            // Ids are compared case-sensitively here, unlike the case-insensitive lookups in
            // formatFacetValue, and the first match wins.
            if (content.id == id)
                return content.name

        return null
    }

    /**
     * A marked facet with a disabled description shows that description instead of its value;
     * every other facet falls through to formatFacetValue.
     */
    private fun getFacetStatusText(context: Context, facet: Facet): Spanned? {
        if (isFacetEnabled(facet) && !facet.disabledDescription.isNullOrEmpty()) {
            if (facet.disabledDescription == null) return null

            // This uses the same newline and escaping steps as formatFacetName.
            val formatText = (facet.disabledDescription?.replace("\n", "<br/>") ?: "")
                    .replace(Regex("<(?=[0-9])"), "&lt;")
                    .replace(Regex("&(?![^\\s]*;)"), "&amp;")
            return Html.fromHtml(formatText)
        }
        return formatFacetValue(context, facet)
    }

    /**
     * Returns null when the filter holds no value or the facet type is not handled. Dictionary and
     * tree facets with no matching names give empty text instead of null.
     */
    fun formatFacetValue(context: Context, facet: Facet): Spanned? {
        var value: String? = null

        when (facet.type) {
            FacetType.BOOLEAN -> {
                // An unset boolean returns null, so the row shows no value and no remove button.
                val catalogFilter = catalogFilter ?: return null

                val bool = catalogFilter.getBoolean(facet.id) ?: return null

                value = if (bool)
                    context.getString(R.string.label_filter_boolean_yes)
                else
                    context.getString(R.string.label_filter_boolean_no)
            }

            FacetType.DICTIONARY_RANGE -> {
                val catalogFilter = catalogFilter ?: return null

                val range = catalogFilter.getDictionaryRange(facet.id)

                // A range is shown when either end is set; only both ends empty count as unset.
                if (range == null || range.first.isNullOrEmpty() && range.second.isNullOrEmpty())
                    return null

                // An id with no matching dictionary entry becomes null before formatRange receives
                // it.
                value = formatRange(context, getDictionaryContentName(facet, range.first),
                        getDictionaryContentName(facet, range.second))

            }

            FacetType.DICTIONARY -> {
                val valueNames = ArrayList<String>()

                // Selected ids are resolved against the matching facet in facets, not the passed
                // facet object, with both facet id and value id compared ignoring case.
                val values = catalogFilter?.getDictionaryIds(facet.id) ?: emptySet<String>()

                for (valueId in values) {
                    var name: String? = null

                    // The label lets the inner loop leave both loops at the first content whose id
                    // matches.
                    FOREACH@ for (facetCandidate in facets) {
                        if (facetCandidate.type != FacetType.DICTIONARY ||
                                !facetCandidate.id.equals(facet.id, true))
                            continue

                        facetCandidate as DictionaryFacet

                        val contents = catalogFilter?.getDictionaries(facetCandidate) ?: emptyList()

                        for (content in contents) {
                            if (content.id.equals(valueId, true)) {
                                name = content.name
                                break@FOREACH
                            }
                        }
                    }

                    // Ids without a name are dropped. For example, selected ids b and a naming
                    // Steel and Alloy become "Alloy, Steel" after the sort.
                    if (!name.isNullOrEmpty()) valueNames.add(name)
                }

                valueNames.sort()
                value = valueNames.joinToString(", ")
            }

            // Tree facets use the same lookup as dictionaries, restricted to TreeFacet entries of
            // the same id.
            FacetType.TREE -> {
                val valueNames = ArrayList<String>()

                val values = catalogFilter?.getDictionaryIds(facet.id) ?: emptySet<String>()

                for (valueId in values) {
                    var name: String? = null

                    FOREACH@ for (facetCandidate in facets) {
                        if (facetCandidate.type != FacetType.TREE ||
                                !facetCandidate.id.equals(facet.id, true))
                            continue

                        facetCandidate as TreeFacet

                        val contents = catalogFilter?.getDictionaries(facetCandidate) ?: emptyList()

                        for (content in contents) {
                            if (content.id.equals(valueId, true)) {
                                name = content.name
                                break@FOREACH
                            }
                        }
                    }

                    if (!name.isNullOrEmpty()) valueNames.add(name)
                }

                valueNames.sort()
                value = valueNames.joinToString(", ")
            }

            // Range ends are passed to formatRange as stored, without any name lookup.
            FacetType.NUMBER_RANGE -> {
                val catalogFilter = catalogFilter ?: return null

                val range = catalogFilter.getNumberRange(facet.id)

                if (range == null || range.first.isNullOrEmpty() && range.second.isNullOrEmpty())
                    return null

                value = formatRange(context, range.first, range.second)
            }

            else -> {}
        }

        if (value == null) return null

        // The value gets the same escaping as names, so a label such as "<5" is shown literally.
        val formatText = value.replace("\n", "<br/>")
                .replace(Regex("<(?=[0-9])"), "&lt;")
                .replace(Regex("&(?![^\\s]*;)"), "&amp;")
        return Html.fromHtml(formatText)
    }

    /**
     * View type numbers do not follow row order: ORDER is 1 but sits at position 0, and
     * HEADER_FILTER is 0 but sits at position 1.
     */
    companion object {
        private const val HOLDER_TYPE_BOOLEAN_BINARY = 3
        private const val HOLDER_TYPE_BOOLEAN_DESCRIPTION = 4
        private const val HOLDER_TYPE_FACET = 2
        private const val HOLDER_TYPE_HEADER_FILTER = 0
        private const val HOLDER_TYPE_ORDER = 1
    }
}
