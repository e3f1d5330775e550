/*
 * Drives the filter list for one numeric facet: one checkbox row per predefined range, then a
 * final row with from and to edits. Both row kinds share checkedRanges and the rangeFrom and
 * rangeTo strings. Ticking checkboxes rewrites the bounds from the first and last checked ranges,
 * while a key press in an edit clears the checkboxes. Bounds reach catalogFilter through
 * applyRangeFilter, whose callers are debounced watchers registered only while the range row is
 * attached. The constructor restores the checked rows and the edit texts from the ranges saved in
 * the filter.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.os.Handler
import android.text.Html
import android.util.SparseBooleanArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.NumberRangeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.format.formatDecimal
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryFocusChangeHandler
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.DebouncedTextWatcher
import eventbus.EventBus
import screen.events.FilterChangedEvent
import events.NumberRangeChangedEvent
import kotlin.math.abs

class NumberRangeAdapter(
    context: Context,
    private val catalogFilter: CatalogFilter,
    private val facet: NumberRangeFacet) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Checked state per predefined row position; positions never set read as false. Init replaces
     * this with an array sized to the row count.
     */
    private var checkedRanges = SparseBooleanArray()
    /**
     * Current lower and upper bounds as text, null when open; shown in the range row and handed to
     * the filter through buildNumberRange.
     */
    private var rangeFrom: String? = null
    private var rangeTo: String? = null

    /**
     * Both watchers do the same work: rebuild this facet's range in the filter from rangeFrom and
     * rangeTo and announce it.
     */
    private val rangeFromWatcher = DebouncedTextWatcher(object : DebouncedTextWatcher.OnQueryListener {
        override fun onQuery(s: String) {
            applyRangeFilter(this@NumberRangeAdapter)
        }
    })

    private val rangeToWatcher = DebouncedTextWatcher(object : DebouncedTextWatcher.OnQueryListener {
        override fun onQuery(s: String) {
            applyRangeFilter(this@NumberRangeAdapter)
        }
    })

    /**
     * Removes the range stored under this facet id before inserting the new one, and posts the
     * event only after the filter is updated.
     */
    private fun applyRangeFilter(adapter: NumberRangeAdapter) {
        adapter.catalogFilter.removeNumberRange(adapter.facet.id)
        adapter.catalogFilter.insertNumberRange(adapter.facet.id, adapter.buildNumberRange())
        EventBus.post(NumberRangeChangedEvent())
    }

    init {
        checkedRanges = SparseBooleanArray(predefinedRangeCount)

        // The edit texts start from the range saved under facet.id.
        val range = catalogFilter.getNumberRange(facet.id)
        if (range != null) {
            rangeFrom = range.first
            rangeTo = range.second
        }

        // Apply predefined range based on filter values
        val numberRangeFromFilter = catalogFilter.numberRanges[facet.idFacet]
        if (facet.predefinedRanges != null) {
            val predefinedRanges = facet.predefinedRanges
            var start = -1
            var end = -1
            // Bounds are compared as strings. An open saved lower bound makes the first row the
            // start. A later row sets start, or else end, when its from equals the saved from, its
            // to equals the saved to, or the saved upper bound is open once a start exists.
            // Example with ranges 0-100, 100-500, 500-1000: saved (100, 1000) gives start 1, end
            // 2; saved (null, 500) gives start 0, end 1; saved (500, null) gives start 2 and no
            // end.
            for (i in 0 until predefinedRanges!!.size) {
                val predefinedRange = predefinedRanges[i]
                if (numberRangeFromFilter != null && (numberRangeFromFilter.first != null || numberRangeFromFilter.second != null)) {
                    if (numberRangeFromFilter.first == null && start == -1) {
                        start = i
                    } else if (
                            predefinedRange.rangeFrom == numberRangeFromFilter.first
                            || predefinedRange.rangeTo == numberRangeFromFilter.second
                            || numberRangeFromFilter.second == null && start != -1
                    ) {
                        if (start == -1) {
                            start = i
                        } else {
                            end = i
                        }
                    }
                }
            }
            // With no end only the start row is checked, otherwise every row from start to end, so
            // a restored selection is one contiguous run.
            if (start != -1) {
                if (end == -1) {
                    checkedRanges.append(start, true)
                } else {
                    for (i in start..end) {
                        checkedRanges.append(i, true)
                    }
                }
            }
        }
    }

    /**
     * Zero when the facet has no predefined ranges, which leaves only the range row.
     */
    internal val predefinedRangeCount: Int
        get() = if (facet.predefinedRanges == null) 0 else facet.predefinedRanges!!.size

    /**
     * Builds the hint for one edit. The placeholder is parsed as a double, divided by the facet
     * ratio when that is positive, and shown through formatDecimal. Values under 0.01 in magnitude
     * show the given string resource instead. Example: placeholder "15000" with ratio 100 gives
     * 150.0, while "0.004" with no ratio shows the resource text. The placeholder must parse as a
     * number.
     */
    private fun formatRangeValue(@StringRes placeholderID: Int, context: Context, placeholder: String): String {
        val ratio = if (facet.ratio != null) facet.ratio!!.toInt() else 0
        var rangeValue = placeholder.toDouble()
        if (ratio > 0) {
            rangeValue /= ratio.toDouble()
        }
        if (abs(rangeValue) < 0.01) {
            rangeValue = 0.0
        }
        return if (rangeValue == 0.0) {
            context.getString(placeholderID)
        } else {
            formatDecimal(rangeValue)
        }
    }

    /**
     * Empty strings become null, so the filter sees an open bound instead of an empty value.
     */
    private fun buildNumberRange(): Pair<String?, String?> {
        val rangeFromOut = if (!rangeFrom.isNullOrEmpty()) rangeFrom else null
        val rangeToOut = if (!rangeTo.isNullOrEmpty()) rangeTo else null
        return Pair(rangeFromOut, rangeToOut)
    }

    /**
     * The range row sits after the predefined rows, at position predefinedRangeCount.
     */
    override fun getItemCount(): Int {
        return predefinedRangeCount + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < predefinedRangeCount) {
            ROW_MULTIPLE_CHOICE
        } else {
            ROW_RANGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ROW_MULTIPLE_CHOICE -> {
                val choiceViewHolder = holder as MultipleChoiceViewHolder

                val predefinedRanges = facet.predefinedRanges

                if (predefinedRanges != null) {
                    val name = predefinedRanges[position].name
                    // Newlines become line breaks. A "<" before a digit is escaped so text like
                    // "<100" is not read as a tag. An "&" not followed by non-space characters and
                    // ";" is escaped, so "A & B" shows literally while "&nbsp;" stays an entity.
                    choiceViewHolder.textName.text = Html.fromHtml((name?.replace("\n", "<br/>") ?: "").replace("<(?=[0-9])".toRegex(), "&lt;").replace("&(?![^\\s]*;)".toRegex(), "&amp;"))
                } else {
                    choiceViewHolder.textName.text = ""
                }
                // SparseBooleanArray.get gives false for rows never set.
                choiceViewHolder.checkbox.setChecked(checkedRanges[position])
            }
            ROW_RANGE -> {

                val rangeViewHolder = holder as RangeViewHolder

                val context = rangeViewHolder.itemView.context

                val placeholder = catalogFilter.getPlaceholder(facet)
                val rangeToEdit = rangeViewHolder.rangeToEdit
                val rangeFromEdit = rangeViewHolder.rangeFromEdit

                if (placeholder != null) {
                    rangeFromEdit.hint = formatRangeValue(R.string.placeholder_from, context, placeholder.placeholderFrom)
                    rangeToEdit.hint = formatRangeValue(R.string.placeholder_to, context, placeholder.placeholderTo)
                } else {
                    rangeFromEdit.setHint(R.string.placeholder_from)
                    rangeToEdit.setHint(R.string.placeholder_to)
                }

                // setText notifies the edit's text watchers, so the value is passed through
                // formatDecimal again. While the row is attached, it also reaches the debounced
                // watchers, whose listeners call applyRangeFilter. toggleSelection itself never
                // writes to catalogFilter.
                rangeFromEdit.setText(rangeFrom)
                rangeToEdit.setText(rangeTo)
            }
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ROW_MULTIPLE_CHOICE -> {
                val view = inflater.inflate(R.layout.view_choice_multiple, parent, false)
                MultipleChoiceViewHolder(view)
            }
            ROW_RANGE -> {
                val view = inflater.inflate(R.layout.view_range_number, parent, false)
                RangeViewHolder(view)
            }
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    /**
     * The debounced watchers are added on attach and removed on detach. This keeps each watcher
     * registered once per attached row, and text changes on a detached row do not go through them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == ROW_RANGE) {
            val rangeViewHolder = holder as RangeViewHolder
            rangeViewHolder.rangeFromEdit.addTextChangedListener(rangeFromWatcher)
            rangeViewHolder.rangeToEdit.addTextChangedListener(rangeToWatcher)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == ROW_RANGE) {
            val rangeViewHolder = holder as RangeViewHolder
            rangeViewHolder.rangeFromEdit.removeTextChangedListener(rangeFromWatcher)
            rangeViewHolder.rangeToEdit.removeTextChangedListener(rangeToWatcher)
        }
    }

    /**
     * Row for one predefined range. Clicks on both its background view and its checkbox lead into
     * toggleSelection.
     */
    inner class MultipleChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textName: TextView = itemView.findViewById(R.id.text_name)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)

        init {
            itemView.findViewById<View>(R.id.view).setOnClickListener(ChoiceClickListener(this, ChoiceClickListener.MODE_VIEW_CLICKED))
            itemView.findViewById<CheckBox>(R.id.checkbox).setOnClickListener(ChoiceClickListener(this, ChoiceClickListener.MODE_CHECKBOX_CLICKED))
        }

        /**
         * Keeps the checked rows as one contiguous run and turns that run into rangeFrom and
         * rangeTo.
         */
        fun toggleSelection() {
            // Stores the clicked row's new state before scanning, so the scans below see it.
            checkedRanges.put(adapterPosition, checkbox.isChecked)

            val index = adapterPosition
            val N = predefinedRangeCount
            // MIN_VALUE marks that no row is checked. With both ends at MIN_VALUE, the range test
            // below is false for every row, so all rows are cleared.
            var ifirst = Integer.MIN_VALUE
            var last = Integer.MIN_VALUE
            for (i in 0 until N) {
                if (checkedRanges[i, false]) {
                    ifirst = i
                    break
                }
            }

            for (i in predefinedRangeCount - 1 downTo -1 + 1) {
                if (checkedRanges[i, false]) {
                    last = i
                    break
                }
            }

            // Interaction logic
            if (index in (ifirst + 1) until last) {
                // Only unchecking a middle row leaves the index strictly inside the run. The
                // longer side is kept, or the lower side on a tie. Example with rows 0-4 checked:
                // unchecking 3 keeps 0-2, unchecking 1 keeps 2-4, and unchecking 2 keeps 0-1.
                if (last - index <= index - ifirst) {
                    // From ifirst to index-1
                    last = index - 1
                } else {
                    // From index+1 to last
                    ifirst = index + 1
                }
            }

            // Rewrites every row, which also fills gaps: with row 1 checked, checking row 3 checks
            // row 2 as well.
            for (i in 0 until predefinedRangeCount) {
                checkedRanges.put(i, i in ifirst..last)
            }

            // Check that at least one checkbox is selected
            var checkboxesCounter = 0
            for (i in 0 until predefinedRangeCount) {
                if (checkedRanges[i]) {
                    checkboxesCounter++
                }
            }
            if (checkboxesCounter == 0) {
                rangeFrom = null
                rangeTo = null
            } else {
                // Set correct range
                rangeFrom = run {
                    // The lower bound comes from the first checked row and the upper bound from
                    // the last. Example with 0-100, 100-500, 500-1000 and rows 0-1 checked:
                    // rangeFrom "0", rangeTo "500".
                    if (facet.predefinedRanges != null) {
                        for (i in 0 until predefinedRangeCount) {
                            if (checkedRanges[i, false]) {
                                return@run facet.predefinedRanges!![i].rangeFrom
                            }
                        }
                    }
                    null
                }
                rangeTo = run {
                    if (facet.predefinedRanges != null) {
                        for (i in predefinedRangeCount - 1 downTo -1 + 1) {
                            if (checkedRanges[i, false]) {
                                return@run facet.predefinedRanges!![i].rangeTo
                            }
                        }
                    }
                    null
                }
            }

            // Defers the full rebind to a later message on the current looper instead of running
            // it inside the click callback. The rebind refreshes the checkboxes and copies the new
            // bounds into the range edits.
            Handler().postDelayed({ notifyDataSetChanged() }, 0)

            EventBus.post(FilterChangedEvent())
        }
    }

    /**
     * Row holding the from and to edits. It listens for keys on both, so typing a bound drops any
     * predefined selection.
     */
    inner class RangeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnKeyListener {
        val rangeFromEdit: EditText = itemView.findViewById(R.id.edit_range_from)
        val rangeToEdit: EditText = itemView.findViewById(R.id.edit_range_to)

        init {
            rangeFromEdit.setOnKeyListener(this)
            rangeToEdit.setOnKeyListener(this)

            // Each change stores the parsed, reformatted value. Empty text clears the bound, a
            // lone "." keeps the previous value, and unparsable text sets it to null.
            rangeFromEdit.addTextChangedListener(CallbackTextWatcher(onTextChangedCallback = { sequence: CharSequence, _: Int, _: Int, _: Int ->
                if (sequence.isNotEmpty()) {
                    if (sequence.toString() != ".") {
                        var formatted: String? = null
                        try {
                            formatted = formatDecimal(sequence.toString().toDouble())
                        } catch (e: Exception) {
                            // unparsable input clears the value
                        }
                        rangeFrom = formatted
                    }
                } else {
                    rangeFrom = null
                }
            }))

            rangeToEdit.addTextChangedListener(CallbackTextWatcher(onTextChangedCallback = { sequence: CharSequence, _: Int, _: Int, _: Int ->
                if (sequence.isNotEmpty()) {
                    if (sequence.toString() != ".") {
                        var formatted: String? = null
                        try {
                            formatted = formatDecimal(sequence.toString().toDouble())
                        } catch (e: Exception) {
                            // unparsable input clears the value
                        }
                        rangeTo = formatted
                    }
                } else {
                    rangeTo = null
                }
            }))

            val focusChangedListener = AddDeliveryFocusChangeHandler(3, this)

            rangeToEdit.onFocusChangeListener = focusChangedListener
            rangeFromEdit.onFocusChangeListener = focusChangedListener
        }


        /**
         * Clears only when some row is checked, which avoids a rebind on every key. Returning
         * false leaves the key event to the edit itself.
         */
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            val N = predefinedRangeCount
            var checkboxesCounter = 0
            for (i in 0 until N) {
                if (checkedRanges[i]) {
                    checkboxesCounter++
                }
            }
            if (checkboxesCounter != 0) {
                checkedRanges.clear()

                Handler().postDelayed({ notifyDataSetChanged() }, 0)
            }
            return false
        }
    }

    /**
     * View types for the predefined range rows and the trailing range row.
     */
    companion object {
        private const val ROW_MULTIPLE_CHOICE = 0
        private const val ROW_RANGE = 1
    }
}
