/*
 * Shows one checkbox row per predefined range of a number-range facet, followed by a single row
 * with lower and upper text inputs, and keeps the bounds the user picks in rangeFrom and rangeTo.
 * The constructor seeds both bounds and the checked rows from the current filter. Checking rows
 * keeps the checked set one contiguous block and copies its outer bounds into rangeFrom and
 * rangeTo. Typing into the inputs overwrites them through the holder's text handlers and the
 * adapter's watchers, and a key press in the inputs clears the checked rows. applyNumberRange
 * writes the bounds back into the filter and announces the change on the event bus.
 */
package by.dorrinix.catalog.screen.filter_products.adapter

import android.content.Context
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.facet.NumberRangeFacet
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.event.Events
import by.dorrinix.catalog.core.event.FacetsStateChangedEvent
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent
import by.dorrinix.catalog.core.format.NumberFormatter
import by.dorrinix.core.common.textwatcher.SearchWatcher

/**
 * Adapter for number range filter.
 */
class NumberRangeFilterAdapter(
    context: Context,
    private var filter: CatalogFilter,
    private val facet: NumberRangeFacet
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * The size is only an initial capacity; unset keys read as false, so every row starts
     * unchecked.
     */
    private val selectedRanges = if (facet.predefinedRanges == null) {
        SparseBooleanArray(0)
    } else {
        SparseBooleanArray(getPredefinedCount())
    }
    private var rangeFrom: String? = null
    private var rangeTo: String? = null

    /**
     * One watcher per bound is shared by whichever input row is attached; see
     * onViewAttachedToWindow.
     */
    private val fromWatcher = SearchWatcher { s -> rangeFrom = s }
    private val toWatcher = SearchWatcher { s -> rangeTo = s }

    init {
        val range = filter.getNumberRange(facet.id)
        if (range != null) {
            rangeFrom = range.first
            rangeTo = range.second
        }

        // This range, looked up by idFacet, decides which predefined rows start checked; the one
        // above, looked up by id, fills the inputs.
        val numberRange = filter.getNumberRanges()[facet.idFacet]
        if (facet.predefinedRanges != null) {
            var firstIndexSet = -1
            var lastIndexSet = -1
            for (i in facet.predefinedRanges.indices) {
                val facetRange = facet.predefinedRanges[i]
                // Nothing is preselected when no range is stored or both of its bounds are null.
                if (numberRange == null || numberRange.first == null && numberRange.second == null) {
                    continue
                }
                // Without a lower bound the range starts at the first predefined one
                if (numberRange.first == null && firstIndexSet == -1) {
                    firstIndexSet = i
                    continue
                }
                // A row matches when its lower bound equals the stored lower bound or its upper
                // bound equals the stored upper bound; with no stored upper bound, every row after
                // the first match also matches. For ranges 0-10, 10-20, 20-30 and stored (10, 30),
                // row 1 matches on its lower bound and row 2 on its upper, so rows 1 and 2 are
                // checked. With stored (null, 20), row 0 is taken by the rule above and row 1
                // matches on 20.
                if (facetRange.rangeFrom != numberRange.first &&
                    facetRange.rangeTo != numberRange.second &&
                    (numberRange.second != null || firstIndexSet == -1)
                ) {
                    continue
                }
                // The first match opens the block and each later one extends it, so rows between
                // matches are checked too.
                if (firstIndexSet != -1) {
                    lastIndexSet = i
                } else {
                    firstIndexSet = i
                }
            }
            if (firstIndexSet != -1) {
                if (lastIndexSet == -1) {
                    selectedRanges.append(firstIndexSet, true)
                } else {
                    for (i in firstIndexSet until lastIndexSet + 1) {
                        selectedRanges.append(i, true)
                    }
                }
            }
        }
    }

    fun formatValue(context: Context, facetUnit: String, placeholder: Int): String {
        var ratio = facet.ratio ?: 0
        var value = facetUnit.toDouble()
        if (ratio > 0) {
            value /= ratio
        }
        if (value < 0.01 && value > -0.01) {
            value = 0.0
        }
        return if (value == 0.0) context.getString(placeholder) else NumberFormatter.formatDecimal(value)
    }

    /**
     * Empty strings are returned as null, so a cleared input leaves that side of the range open.
     */
    fun getNumberRange(): Pair<String?, String?> {
        val from = if (TextUtils.isEmpty(rangeFrom)) null else rangeFrom
        val to = if (TextUtils.isEmpty(rangeTo)) null else rangeTo
        return Pair(from, to)
    }

    /**
     * The free-input row is always present and always last, after the predefined rows.
     */
    override fun getItemCount(): Int = getPredefinedCount() + 1

    override fun getItemViewType(position: Int): Int {
        return if (position < getPredefinedCount()) {
            TYPE_DEFINED_RANGE
        } else {
            TYPE_INPUT_RANGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when ((holder as ViewHolder).itemViewType) {
            TYPE_DEFINED_RANGE -> {
                val definedRangeViewHolder = holder as DefinedRangeViewHolder
                if (facet.predefinedRanges != null) {
                    // Line breaks in the name become <br/>, since Html.fromHtml treats plain
                    // newlines as spaces; a null name shows as empty text.
                    val name = facet.predefinedRanges[position].name?.replace("\n", "<br/>").orEmpty()
                    // Escape stray '<' and '&' so the name renders as HTML
                    val text = name.replace("<(?=[0-9])".toRegex(), "&lt;")
                    // An '&' that already starts an entity such as "&nbsp;" is kept. "A & B"
                    // becomes "A &amp; B".
                    val formatText = text.replace("&(?![^\\s]*;)".toRegex(), "&amp;")
                    definedRangeViewHolder.name!!.text = Html.fromHtml(formatText)
                } else {
                    definedRangeViewHolder.name!!.text = ""
                }
                definedRangeViewHolder.choice!!.isChecked = selectedRanges.get(position)
            }
            TYPE_INPUT_RANGE -> {
                val inputRangeViewHolder = holder as InputRangeViewHolder
                val context = inputRangeViewHolder.itemView.context
                val placeholder = filter.getPlaceholder(facet)
                if (placeholder != null) {
                    inputRangeViewHolder.rangeFrom!!.hint = formatValue(context, placeholder.placeholderFrom, R.string.placeholder_from)
                    inputRangeViewHolder.rangeTo!!.hint = formatValue(context, placeholder.placeholderTo, R.string.placeholder_to)
                } else {
                    inputRangeViewHolder.rangeFrom!!.setHint(R.string.placeholder_from)
                    inputRangeViewHolder.rangeTo!!.setHint(R.string.placeholder_to)
                }
                // setText fires the holder's text handler, so the stored bound is reparsed and
                // reformatted on each rebind.
                inputRangeViewHolder.rangeFrom!!.setText(rangeFrom)
                inputRangeViewHolder.rangeTo!!.setText(rangeTo)
            }
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DEFINED_RANGE -> DefinedRangeViewHolder(inflater.inflate(R.layout.view_choice_multiple, parent, false))
            TYPE_INPUT_RANGE -> InputRangeViewHolder(inflater.inflate(R.layout.view_range_number, parent, false))
            else -> throw RuntimeException("View type is not supported.")
        }
    }

    /**
     * The shared watchers are added only while the input row is attached and removed when it
     * leaves, so a detached row does not keep writing the bounds.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if ((holder as ViewHolder).itemViewType == TYPE_INPUT_RANGE) {
            val inputRangeViewHolder = holder as InputRangeViewHolder
            inputRangeViewHolder.rangeFrom!!.addTextChangedListener(fromWatcher)
            inputRangeViewHolder.rangeTo!!.addTextChangedListener(toWatcher)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if ((holder as ViewHolder).itemViewType == TYPE_INPUT_RANGE) {
            val inputRangeViewHolder = holder as InputRangeViewHolder
            inputRangeViewHolder.rangeFrom!!.removeTextChangedListener(fromWatcher)
            inputRangeViewHolder.rangeTo!!.removeTextChangedListener(toWatcher)
        }
    }

    /**
     * Removing first makes the new pair replace any range already stored for this facet; open
     * sides arrive from getNumberRange as null.
     */
    fun applyNumberRange() {
        filter.removeNumberRange(facet.id)
        filter.insertNumberRange(facet.id, getNumberRange())
        Events.EventsBusHolder.bus.post(FacetsStateChangedEvent())
    }

    fun countSelected(): Int {
        var selected = 0
        for (i in 0 until getPredefinedCount()) {
            if (selectedRanges.get(i)) {
                selected++
            }
        }
        return selected
    }

    fun getPredefinedCount(): Int = if (facet.predefinedRanges == null) 0 else facet.predefinedRanges.size

    /**
     * Returns Int.MIN_VALUE when nothing is checked. setUpChoice relies on this, since the range
     * MIN_VALUE..MIN_VALUE contains no row and so clears them all.
     */
    fun lastSelectedIndex(): Int {
        var i = getPredefinedCount() - 1
        while (i >= 0) {
            if (selectedRanges.get(i, false)) {
                return i
            }
            --i
        }
        return Int.MIN_VALUE
    }

    fun firstSelectedIndex(): Int {
        for (i in 0 until getPredefinedCount()) {
            if (selectedRanges.get(i, false)) {
                return i
            }
        }
        return Int.MIN_VALUE
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Inner class so its click handlers can read and change the adapter's selection and bounds.
     */
    inner class DefinedRangeViewHolder(view: View) : ViewHolder(view) {

        @BindView(R.id.checkbox)
        var choice: CheckBox? = null

        @BindView(R.id.text_name)
        var name: TextView? = null

        init {
            ButterKnife.bind(this, view)
        }

        /**
         * Records the clicked checkbox state, then reshapes the selection into one contiguous
         * block. Unchecking a row strictly inside the block keeps the larger side: for block 1..4
         * with row 2 unchecked, 4-2=2 > 2-1=1, so the block becomes 3..4. Unchecking row 3 instead
         * gives 1 > 2, which is false, so the block becomes 1..2; ties keep the lower side.
         * Checking a row outside the block fills the gap, so block 1..1 plus row 4 becomes 1..4.
         */
        @OnClick(R.id.checkbox)
        fun setUpChoice() {
            // Update
            selectedRanges.put(adapterPosition, choice!!.isChecked)
            val position = adapterPosition
            var firstIndexToSet = firstSelectedIndex()
            var lastIndexToSet = lastSelectedIndex()
            if (firstIndexToSet < position && position < lastIndexToSet) {
                if (lastIndexToSet - position > position - firstIndexToSet) {
                    firstIndexToSet = position + 1
                } else {
                    lastIndexToSet = position - 1
                }
            }
            for (i in 0 until getPredefinedCount()) {
                selectedRanges.put(i, i in firstIndexToSet..lastIndexToSet)
            }

            // Take boundary values
            val selected = countSelected()
            if (selected == 0) {
                rangeFrom = null
                rangeTo = null
            } else {
                rangeFrom = if (facet.predefinedRanges == null) null else facet.predefinedRanges[firstSelectedIndex()].rangeFrom
                rangeTo = if (facet.predefinedRanges == null) null else facet.predefinedRanges[lastSelectedIndex()].rangeTo
            }

            // Notify
            Handler().postDelayed({ notifyDataSetChanged() }, 0)
            Events.EventsBusHolder.bus.post(SomeFilterChangedEvent())
        }

        /**
         * A tap on the row toggles the checkbox first, so setUpChoice reads the same state as a
         * direct checkbox click.
         */
        @OnClick
        fun setUpChoiceView() {
            choice!!.toggle()
            setUpChoice()
        }
    }

    inner class InputRangeViewHolder(view: View) : ViewHolder(view), View.OnKeyListener {

        @BindView(R.id.edit_range_from)
        var rangeFrom: EditText? = null

        @BindView(R.id.edit_range_to)
        var rangeTo: EditText? = null

        init {
            ButterKnife.bind(this, view)

            rangeFrom!!.setOnKeyListener(this)
            rangeTo!!.setOnKeyListener(this)
        }

        /**
         * A lone "." is ignored, so the old bound stays while a decimal is being typed. Text that
         * does not parse as a double clears the bound, as does empty text, and parsed values are
         * stored reformatted rather than as typed.
         */
        @OnTextChanged(R.id.edit_range_from)
        fun setUpRangeFrom(s: CharSequence) {
            if (!TextUtils.isEmpty(s)) {
                if (s.toString().equals(".")) {
                    return
                }
                try {
                    this@NumberRangeFilterAdapter.rangeFrom = NumberFormatter.formatDecimal(s.toString().toDouble())
                } catch (e: Exception) {
                    this@NumberRangeFilterAdapter.rangeFrom = null
                }
            } else {
                this@NumberRangeFilterAdapter.rangeFrom = null
            }
        }

        @OnTextChanged(R.id.edit_range_to)
        fun setUpRangeTo(s: CharSequence) {
            if (!TextUtils.isEmpty(s)) {
                if (s.toString().equals(".")) {
                    return
                }
                try {
                    this@NumberRangeFilterAdapter.rangeTo = NumberFormatter.formatDecimal(s.toString().toDouble())
                } catch (e: Exception) {
                    this@NumberRangeFilterAdapter.rangeTo = null
                }
            } else {
                this@NumberRangeFilterAdapter.rangeTo = null
            }
        }

        /**
         * On any focus change of either input, each input that is not focused is checked and
         * emptied if its text is not a number, such as "-" or "1.2.3". Emptying fires the text
         * handler, which clears that bound.
         */
        @OnFocusChange(R.id.edit_range_from, R.id.edit_range_to)
        fun isRangeFocusChanged(hasFocus: Boolean) {
            if (!rangeTo!!.isFocused) {
                try {
                    rangeTo!!.text.toString().toDouble()
                } catch (e: Exception) {
                    rangeTo!!.setText(null)
                }
            }
            if (!rangeFrom!!.isFocused) {
                try {
                    rangeFrom!!.text.toString().toDouble()
                } catch (e: Exception) {
                    rangeFrom!!.setText(null)
                }
            }
        }

        /**
         * Any key event in either input drops a checked predefined selection and applies the typed
         * range on a later looper message. Returning false lets the input still handle the key.
         */
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (countSelected() != 0) {
                selectedRanges.clear()
                Handler().postDelayed({ applyNumberRange() }, 0)
            }
            return false
        }
    }

    companion object {

        private const val TYPE_DEFINED_RANGE = 0
        private const val TYPE_INPUT_RANGE = 1
    }
}
