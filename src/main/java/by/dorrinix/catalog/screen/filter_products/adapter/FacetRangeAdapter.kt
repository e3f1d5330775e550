/*
 * Edits one dictionary range facet of a CatalogFilter as a list. The constructor reads the facet's
 * stored predefined range names and its from/to dictionary ids out of the filter into
 * checkedRanges, fromIndex and toIndex. Binding shows that state, and each user action changes it,
 * runs applyToFilter, then posts FilterChangedEvent. Checked rows are kept as one contiguous block
 * whose first and last rows set the spinner positions. A spinner choice clears the checked rows.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RangeSpinnerAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.DictionaryRangeFacet
import by.dorrinix.catalog.core.backend.entity.facet.FacetContent
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import eventbus.EventBus
import screen.events.FilterChangedEvent

/**
 * Shows the facet's predefined ranges as checkable rows, then one last row with "from" and "to"
 * spinners. Checking rows and choosing spinner values both set the same fromIndex/toIndex, which
 * are written into the filter before each change is posted.
 */
class FacetRangeAdapter(context: Context, private val filter: CatalogFilter, private val facet: DictionaryRangeFacet) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Holds spinner positions, not dictionary indices: 0 or null means no bound, and n means the
     * dictionary entry at n - 1.
     */
    private var fromIndex: Int? = null
    private var toIndex: Int? = null
    /**
     * Keyed by predefined range index; a missing key reads as false, so only checked rows need
     * entries.
     */
    private val checkedRanges = SparseBooleanArray(facet.predefinedRanges.size)

    init {
        // Stored predefined ranges are names, matched case-insensitively to this facet's ranges;
        // names with no match are dropped.
        if (filter.getDictionaryPredefinedRanges().containsKey(facet.id)) {
            val ids = filter.getDictionaryPredefinedRanges()[facet.id] ?: emptyList()

            for (id in ids) {
                val predefinedIndex = facet.predefinedRanges
                    .indexOfFirst { it.name.equals(id, ignoreCase = true) }

                if (predefinedIndex != -1) {
                    checkedRanges.put(predefinedIndex, true)
                }
            }
        }

        // Either end may be null, which leaves its index null; an id not found in the dictionaries
        // gives 0. Both show as the empty spinner entry.
        val range = filter.getDictionaryRange(facet.id)
        range?.first?.let { from ->
            fromIndex = findDictionaryPosition(from)
        }
        range?.second?.let { to ->
            toIndex = findDictionaryPosition(to)
        }
    }

    /**
     * One row per predefined range, plus the spinner row last; for example, 3 ranges give 4 items,
     * with the spinners at position 3.
     */
    override fun getItemCount() = getRangeCount() + 1

    override fun getItemViewType(position: Int): Int {
        return if (position < getRangeCount()) {
            VIEW_TYPE_CHECKABLE_DICTIONARY_VALUE
        } else {
            VIEW_TYPE_CUSTOM_RANGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_CHECKABLE_DICTIONARY_VALUE -> {
                val itemView = inflater.inflate(R.layout.view_choice_multiple, parent, false)
                return CheckableRangeViewHolder(itemView)
            }
            VIEW_TYPE_CUSTOM_RANGE -> {
                val itemView = inflater.inflate(R.layout.view_range_dictionary, parent, false)
                return SpinnerRangeViewHolder(itemView)
            }
            else -> {
                throw RuntimeException("View type is not supported.")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_CHECKABLE_DICTIONARY_VALUE -> {
                holder as CheckableRangeViewHolder

                // Newlines become <br/>. A '<' before a digit is escaped so "<5" is not read as a
                // tag. A '&' not followed by a space-free run ending in ';' becomes &amp;, so "A &
                // B" is escaped but "&nbsp;" is kept.
                val formatText = (facet.predefinedRanges[position].name?.replace("\n", "<br/>") ?: "").replace("<(?=[0-9])".toRegex(), "&lt;").replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                holder.nameView.text = Html.fromHtml(formatText)
                // Reads the shared state rather than the view, so a recycled holder shows this
                // row's check and not the previous row's.
                holder.checkBox.isChecked = checkedRanges.get(position)
            }
            VIEW_TYPE_CUSTOM_RANGE -> {
                holder as SpinnerRangeViewHolder
                val context = holder.itemView.context

                val fromSpinner = holder.fromSpinner

                // Holders are reused, so each spinner gets its dictionary adapter only on first
                // bind; the list is read from the filter at that moment.
                if (fromSpinner.adapter == null) {
                    val dictionaries = filter.getDictionaries(facet)
                    fromSpinner.adapter = DictionaryAdapter(context, dictionaries)
                }

                val toSpinner = holder.toSpinner

                if (toSpinner.adapter == null) {
                    val dictionaries = filter.getDictionaries(facet)
                    toSpinner.adapter = DictionaryAdapter(context, dictionaries)
                }

                // A null index selects 0, the empty entry. The listener is detached for the
                // duration of setSelection and reattached afterwards, so no FromSpinnerListener is
                // set during the call to clear checked rows or post a change.
                run {
                    val selection = fromIndex
                    val listener = fromSpinner.onItemSelectedListener
                    fromSpinner.onItemSelectedListener = null
                    fromSpinner.setSelection(selection ?: 0, true)
                    fromSpinner.onItemSelectedListener = listener
                }
                run {
                    val selection = toIndex
                    val listener = toSpinner.onItemSelectedListener
                    toSpinner.onItemSelectedListener = null
                    toSpinner.setSelection(selection ?: 0, true)
                    toSpinner.onItemSelectedListener = listener
                }
            }
            else -> {
                throw RuntimeException("View type is not supported.")
            }
        }
    }

    /**
     * Returns the spinner position for a dictionary id: its list index plus one, because
     * DictionaryAdapter puts an empty entry at 0. For dictionaries [a, b, c], id b gives 2, while
     * a null or unknown id gives 0 (no bound).
     */
    private fun findDictionaryPosition(id: String?): Int {
        val dictionaries = filter.getDictionaries(facet)
        dictionaries.forEach {
            if (it.id == id) {
                return dictionaries.indexOf(it) + 1
            }
        }

        return 0
    }

    /**
     * Writes the spinner positions back as dictionary ids (position 0 is an open bound) and the
     * checked rows as their names, so the filter holds the choice when the change is posted.
     */
    private fun applyToFilter() {
        val dictionaries = filter.getDictionaries(facet)
        // Positions 0 and null both become a null bound. Position 3 maps back to
        // dictionaries[2].id, undoing the +1 from findDictionaryPosition.
        val from = fromIndex?.takeIf { it > 0 }?.let { dictionaries[it - 1].id }
        val to = toIndex?.takeIf { it > 0 }?.let { dictionaries[it - 1].id }
        filter.removeDictionaryRange(facet.id)
        filter.insertDictionaryRange(facet.id, Pair(from, to))
        // Checked rows are saved by name, in range order; with none checked, an empty list is
        // inserted.
        filter.insertDictionaryPredefinedRanges(facet.id, facet.predefinedRanges.filterIndexed { i, _ -> checkedRanges.get(i) }.map { it.name })
    }

    fun getRangeCount() = facet.predefinedRanges.size

    /**
     * Spinner adapter whose items are an empty FacetContent at position 0, followed by the facet's
     * dictionaries. The one-position shift in findDictionaryPosition and applyToFilter relies on
     * this layout.
     */
    private class DictionaryAdapter constructor(context: Context, facetContents: List<FacetContent>): RangeSpinnerAdapter(context) {
        private val items = ArrayList<FacetContent>()

        init {
            items.add(FacetContent.empty())
            items.addAll(facetContents)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        private class DictionaryItemViewHolder(view: View) {
            val textView: TextView = view.findViewById(android.R.id.text1)
        }

        companion object {
            private fun formatName(content: FacetContent): Spanned {
                val formatText = (content.name?.replace("\n", "<br/>") ?: "").replace("<(?=[0-9])".toRegex(), "&lt;").replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                return Html.fromHtml(formatText)
            }
        }
    }

    /**
     * Called from both spinner listeners, so a spinner choice drops any checked predefined rows.
     * The clear and the deferred NotifyRunnable happen only when at least one row was checked.
     */
    private fun clearChecked(f: FacetRangeAdapter) {
        val rangeCount = f.getRangeCount()
        var anyChecked = false

        for (i in 0 until rangeCount) {
            if (f.checkedRanges.get(i)) {
                anyChecked = true
            }
        }

        if (anyChecked) {
            f.checkedRanges.clear()
            // Handler() uses the current thread's looper; a zero delay still queues the runnable
            // to run after the current callback returns.
            Handler().postDelayed(NotifyRunnable(f, 0), 0)
        }
    }

    internal inner class CheckableRangeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameView: TextView = view.findViewById(R.id.text_name)
        val checkBox: CheckBox = view.findViewById(R.id.checkbox)

        init {
            // Clicking the row body toggles the box by hand. Clicking the box itself lets the
            // CheckBox toggle on its own, so only the update runs there.
            view.findViewById<View>(R.id.view).setOnClickListener {
                checkBox.toggle()
                updateCheckedRange()
            }

            view.findViewById<View>(R.id.checkbox).setOnClickListener {
                updateCheckedRange()
            }
        }

        // Keeps the checked ranges contiguous and syncs the spinner selection with them
        fun updateCheckedRange() {
            val c = this@FacetRangeAdapter
            val position = adapterPosition

            // Records the click first, so the scans below see this row's new state.
            c.checkedRanges.put(position, checkBox.isChecked)

            val rangeCount = c.getRangeCount()
            // MIN_VALUE stands for no checked row; with both bounds at MIN_VALUE, the fill loop
            // below checks nothing.
            var checkedRangeStartIndex = Integer.MIN_VALUE

            for (i in 0 until rangeCount) {
                if (c.checkedRanges.get(i, false)) {
                    checkedRangeStartIndex = i
                    break
                }
            }

            var checkedRangeEndIndex = Integer.MIN_VALUE

            for (i in rangeCount - 1 downTo 0) {
                if (c.checkedRanges.get(i, false)) {
                    checkedRangeEndIndex = i
                    break
                }
            }

            // Unchecking a row strictly inside the block splits it, and the larger side is kept.
            // With rows 1–4 checked, unchecking 2 gives 4 - 2 = 2 > 2 - 1 = 1, so rows 3–4 stay. A
            // tie keeps the lower side: unchecking 3 from 1–5 keeps 1–2. Checking a row outside
            // the block fails this test, and the fill below covers the gap: checking 4 with 1–2
            // checked gives 1–4.
            if (checkedRangeStartIndex + 1 <= position && position < checkedRangeEndIndex) {
                if (checkedRangeEndIndex - position <= position - checkedRangeStartIndex) {
                    checkedRangeEndIndex = position - 1
                } else {
                    checkedRangeStartIndex = position + 1
                }
            }

            // Rewrites every row, so the checked set is exactly start through end.
            for (i in 0 until rangeCount) {
                c.checkedRanges.put(i, checkedRangeStartIndex <= i && i <= checkedRangeEndIndex)
            }

            var anyChecked = false

            for (i in 0 until rangeCount) {
                if (c.checkedRanges.get(i)) {
                    anyChecked = true
                }
            }

            if (anyChecked) {
                val predefinedRanges = c.facet.predefinedRanges

                checkedRangeStartIndex = Integer.MIN_VALUE

                for (i in 0 until rangeCount) {
                    if (c.checkedRanges.get(i, false)) {
                        checkedRangeStartIndex = i
                        break
                    }
                }

                checkedRangeEndIndex = Integer.MIN_VALUE

                for (i in rangeCount - 1 downTo 0) {
                    if (c.checkedRanges.get(i, false)) {
                        checkedRangeEndIndex = i
                        break
                    }
                }

                // The block's first row gives the from bound and its last row gives the to bound,
                // both converted to spinner positions. For example, checking ranges 0–1 uses range
                // 0's rangeFrom and range 1's rangeTo.
                c.fromIndex = c.findDictionaryPosition(predefinedRanges[checkedRangeStartIndex].rangeFrom)
                c.toIndex = c.findDictionaryPosition(predefinedRanges[checkedRangeEndIndex].rangeTo)
            } else {
                // With nothing checked, both spinners go back to the empty entry, meaning no
                // bound.
                c.fromIndex = 0
                c.toIndex = 0
            }

            // The refresh is queued to the looper, so it runs after applyToFilter and the event
            // post below have finished.
            Handler().postDelayed(NotifyRunnable(c, 1), 0)
            c.applyToFilter()
            EventBus.post(FilterChangedEvent())
        }
    }

    private inner class SpinnerRangeViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val fromSpinner: Spinner = view.findViewById(R.id.spinner_range_from)
        val toSpinner: Spinner = view.findViewById(R.id.spinner_range_to)

        init {
            // Listeners are set once per holder; onBindViewHolder detaches them only around its
            // own setSelection calls.
            fromSpinner.onItemSelectedListener = FromSpinnerListener(this@FacetRangeAdapter)
            toSpinner.onItemSelectedListener = ToSpinnerListener(this@FacetRangeAdapter)
        }

        inner class FromSpinnerListener (private val adapter: FacetRangeAdapter) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adapter.clearChecked(adapter)
                // Stores the raw spinner position, so choosing position 0 removes the from bound.
                adapter.fromIndex = position
                adapter.applyToFilter()
                EventBus.post(FilterChangedEvent())
            }

            /**
             * Only clears checked rows; the bounds and the filter are left unchanged.
             */
            override fun onNothingSelected(parent: AdapterView<*>?) {
                adapter.clearChecked(adapter)
            }
        }

        inner class ToSpinnerListener (private val adapter: FacetRangeAdapter) : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adapter.clearChecked(adapter)
                adapter.toIndex = position
                adapter.applyToFilter()
                EventBus.post(FilterChangedEvent())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                adapter.clearChecked(adapter)
            }

        }
    }

    companion object {

        private const val VIEW_TYPE_CUSTOM_RANGE = 1
        private const val VIEW_TYPE_CHECKABLE_DICTIONARY_VALUE = 0
    }
}
