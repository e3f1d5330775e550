package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemSelected

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent
import by.dorrinix.catalog.ui.adapter.BindableAdapter

/**
 * Shows each predefined range of the facet as a checkbox row, then one final row with two spinners
 * for a free from/to pick. The filter is only read here; changes are announced with
 * SomeFilterChangedEvent.
 */
class DictionaryRangeFilterAdapter(context: Context, internal val filter: CatalogFilter,
                                   internal val facet: DictionaryRangeFacet) : RecyclerView.Adapter<DictionaryRangeFilterAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Keys are positions in facet.predefinedRanges. After any toggle, the checked keys form one
     * unbroken run.
     */
    internal val checkedRanges: SparseBooleanArray

    /**
     * These are spinner positions, not dictionary indexes. Position 0 is the empty row, so
     * dictionary item k sits at k + 1.
     */
    internal var fromDictionaryIndex: Int = 0
    internal var toDictionaryIndex: Int = 0

    init {
        val checkedRanges = SparseBooleanArray(facet.predefinedRanges.size)
        if (filter.getDictionaryPredefinedRanges().containsKey(facet.id)) {
            // Names match ignoring case. A selected name with no match is dropped, and for
            // duplicate names only the first position is checked.
            val selectedRanges = filter.getDictionaryPredefinedRanges()[facet.id] as List<String>
            for (selectedRange in selectedRanges) {
                var position = -1
                for (i in 0 until facet.predefinedRanges.size) {
                    if (facet.predefinedRanges[i].name.equals(selectedRange, ignoreCase = true)) {
                        position = i
                        break
                    }
                }
                if (position != -1) {
                    checkedRanges.put(position, true)
                }
            }
        }
        this.checkedRanges = checkedRanges

        // A null end leaves that spinner on the empty row at position 0.
        val range = filter.getDictionaryRange(facet.id)
        if (range != null) {
            if (range.first != null) {
                fromDictionaryIndex = findDictionaryIndex(range.first!!)
            }
            if (range.second != null) {
                toDictionaryIndex = findDictionaryIndex(range.second!!)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra last row holds the spinners, so the count is at least 1 even with no
        // predefined ranges.
        return getRangeCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < getRangeCount()) VIEW_TYPE_DEFINED_RANGE else VIEW_TYPE_INPUT_RANGE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_DEFINED_RANGE -> {
                holder as DefinedRangeViewHolder
                val range = facet.predefinedRanges[position]
                val text = range.name?.replace("\n", "<br/>") ?: ""
                // Turns '<' before a digit into &lt; and any '&' not starting a run that ends in
                // ';' into &amp;. For example, "<5 & more" becomes "&lt;5 &amp; more" and shows as
                // plain text.
                val formatText = Regex("&(?![^\\s]*;)").replace(Regex("<(?=[0-9])").replace(text, "&lt;"), "&amp;")
                holder.name!!.text = Html.fromHtml(formatText)
                holder.choice!!.isChecked = checkedRanges[position]
            }
            VIEW_TYPE_INPUT_RANGE -> {
                holder as InputRangeViewHolder
                val context = holder.itemView.context
                // Each holder gets its spinner adapters once; a rebound holder keeps them.
                if (holder.rangeFrom!!.adapter == null) {
                    holder.rangeFrom!!.adapter = InputRangesAdapter(context, filter.getDictionaries(facet))
                }
                if (holder.rangeTo!!.adapter == null) {
                    holder.rangeTo!!.adapter = InputRangesAdapter(context, filter.getDictionaries(facet))
                }
                with(holder.rangeFrom!!) {
                    // The listener is taken off around setSelection so that restoring the stored
                    // index is not handled as a user pick, which would clear the checked ranges
                    // and post a change event.
                    val listener = onItemSelectedListener
                    onItemSelectedListener = null
                    setSelection(fromDictionaryIndex, true)
                    onItemSelectedListener = listener
                }
                with(holder.rangeTo!!) {
                    val listener = onItemSelectedListener
                    onItemSelectedListener = null
                    setSelection(toDictionaryIndex, true)
                    onItemSelectedListener = listener
                }
            }
            else -> throw RuntimeException(EXCEPTION_VIEW_TYPE_NOT_SUPPORTED)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DEFINED_RANGE -> DefinedRangeViewHolder(inflater.inflate(R.layout.view_choice_multiple, parent, false))
            VIEW_TYPE_INPUT_RANGE -> InputRangeViewHolder(inflater.inflate(R.layout.view_range_dictionary, parent, false))
            else -> throw RuntimeException(EXCEPTION_VIEW_TYPE_NOT_SUPPORTED)
        }
    }

    internal fun getRangeCount(): Int {
        return facet.predefinedRanges.size
    }

    private fun findFirstSelected(): Int {
        for (i in 0 until getRangeCount()) {
            // Int.MIN_VALUE means nothing is checked; no row index can fall in a
            // MIN_VALUE..MIN_VALUE run.
            if (checkedRanges[i, false]) {
                return i
            }
        }
        return Int.MIN_VALUE
    }

    private fun findLastSelected(): Int {
        for (i in getRangeCount() - 1 downTo 0) {
            if (checkedRanges[i, false]) {
                return i
            }
        }
        return Int.MIN_VALUE
    }

    private fun countSelected(): Int {
        var selected = 0
        for (i in 0 until getRangeCount()) {
            if (checkedRanges[i]) {
                ++selected
            }
        }
        return selected
    }

    /**
     * Returns a spinner position: the list index plus one, or 0 when no item has this id. For
     * example, an id at index 2 gives 3.
     */
    private fun findDictionaryIndex(id: String): Int {
        val dictionaries = filter.getDictionaries(facet)
        for (item in dictionaries) {
            if (item.id == id) {
                // +1 because the spinner adapter has an empty row at the first position
                return dictionaries.indexOf(item) + 1
            }
        }
        return 0
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class DefinedRangeViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.text_name)
        var name: TextView? = null

        @BindView(R.id.checkbox)
        var choice: CheckBox? = null

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.view)
        fun setUpChoiceView() {
            choice!!.toggle()
            setUpChoice()
        }

        @OnClick(R.id.checkbox)
        fun setUpChoice() {
            val selectedPosition = adapterPosition
            checkedRanges.put(selectedPosition, choice!!.isChecked)

            // We allow only a sequential selection.
            var startIndex = findFirstSelected()
            var endIndex = findLastSelected()
            // Unchecking a row inside the run keeps only the longer side; on a tie the lower side
            // stays. With 0..4 checked, unchecking 2 keeps 0..1, and unchecking 1 keeps 2..4.
            if (startIndex < selectedPosition && selectedPosition < endIndex) {
                if (endIndex - selectedPosition <= selectedPosition - startIndex) {
                    endIndex = selectedPosition - 1
                } else {
                    startIndex = selectedPosition + 1
                }
            }

            // Fills gaps between the first and last checked rows, so checking 1 and then 4 checks
            // 1 through 4.
            for (i in 0 until getRangeCount()) {
                val hasChecked = i in startIndex..endIndex
                checkedRanges.put(i, hasChecked)
            }

            if (countSelected() == 0) {
                fromDictionaryIndex = 0
                toDictionaryIndex = 0
            } else {
                // The spinners follow the run: the lower bound of its first range and the upper
                // bound of its last.
                val rangeFrom = facet.predefinedRanges[findFirstSelected()].rangeFrom
                val rangeTo = facet.predefinedRanges[findLastSelected()].rangeTo

                fromDictionaryIndex = findDictionaryIndex(rangeFrom)
                toDictionaryIndex = findDictionaryIndex(rangeTo)
            }

            // The refresh is posted rather than run, since this is inside a click on a bound row.
            val refreshRunnable = Runnable { this@DictionaryRangeFilterAdapter.notifyDataSetChanged() }
            Handler().postDelayed(refreshRunnable, REFRESH_DELAY)

            Events.EventsBusHolder.bus.post(SomeFilterChangedEvent())
        }

    }

    inner class InputRangeViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.spinner_range_from)
        var rangeFrom: Spinner? = null

        @BindView(R.id.spinner_range_to)
        var rangeTo: Spinner? = null

        init {
            ButterKnife.bind(this, view)
        }

        @OnItemSelected(R.id.spinner_range_from)
        fun setUpRangeFrom(position: Int) {
            // From the binding this runs twice; the second call finds nothing checked and does
            // nothing.
            setUpRanges()

            fromDictionaryIndex = position

            Events.EventsBusHolder.bus.post(SomeFilterChangedEvent())
        }

        @OnItemSelected(R.id.spinner_range_to)
        fun setUpRangeTo(position: Int) {
            setUpRanges()

            toDictionaryIndex = position

            Events.EventsBusHolder.bus.post(SomeFilterChangedEvent())
        }

        @OnItemSelected(value = [R.id.spinner_range_from, R.id.spinner_range_to])
        fun setUpRanges() {
            refreshSelection(this@DictionaryRangeFilterAdapter)
        }

    }

    /**
     * Position 0 holds null for the empty row, and the dictionaries follow at list index + 1.
     */
    class InputRangesAdapter(context: Context, items: List<FacetContent>) : BindableAdapter<FacetContent>(context) {
        private val items: List<FacetContent?> = mutableListOf(null)

        init {
            (this.items as MutableList<FacetContent?>).addAll(items)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): FacetContent? {
            return items[position]
        }

        fun formatContentName(content: FacetContent?): CharSequence? {
            // Null marks the empty row at position 0.
            if (content == null) {
                return null
            }
            val text = content.name?.replace("\n", "<br/>") ?: ""
            val formatText = Regex("&(?![^\\s]*;)").replace(Regex("<(?=[0-9])").replace(text, "&lt;"), "&amp;")
            val spanned: Spanned = Html.fromHtml(formatText)
            return spanned
        }

        class ViewHolder(view: View) {

            @BindView(android.R.id.text1)
            var text: TextView? = null

            init {
                ButterKnife.bind(this, view)
            }

        }
    }

    private companion object {
        const val EXCEPTION_VIEW_TYPE_NOT_SUPPORTED = "View type is not supported."

        /**
         * With zero delay, the refresh waits only until the current message finishes.
         */
        const val REFRESH_DELAY = 0L

        const val VIEW_TYPE_DEFINED_RANGE = 0
        const val VIEW_TYPE_INPUT_RANGE = 1

        // Clears the predefined range selection when a range is picked in the spinners.
        private fun refreshSelection(adapter: DictionaryRangeFilterAdapter) {
            val count = adapter.countSelected()
            // Nothing is posted when no range is checked, so spinner picks alone cause no refresh.
            if (count != 0) {
                adapter.checkedRanges.clear()

                val refreshRunnable = Runnable { adapter.notifyDataSetChanged() }
                Handler().postDelayed(refreshRunnable, REFRESH_DELAY)
            }
        }
    }

}
