/*
 * Picks the grid's column count from its measured width and centres the columns when they do not
 * fill that width. Attributes read once in init give either a fixed column width, from which
 * onMeasure derives the count, or a column count, from which it derives the width after spacing.
 * The first measure creates the inner layout manager and installs it, and every measure after that
 * updates its span count. That layout manager reads columnWidth and measuredWidth from the outer
 * view to compute equal left and right padding.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import kotlin.math.max
import by.dorrinix.catalog.R
import util.ViewUtils

class AutofitRecyclerView(context: Context, attrs: AttributeSet) : androidx.recyclerview.widget.RecyclerView(context, attrs) {
    private var gridLayoutManager: CenteredGridLayoutManager? = null
    private var columnWidth = -1
    private var fixedColumnWidth = -1
    private var columnCount = 1
    private var itemSpacing = 1

    init {
        val styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutofitRecyclerView, 0, 0)

        try {
            // -1 marks a width or count that is not set.
            columnWidth = styledAttributes.getDimensionPixelSize(R.styleable.AutofitRecyclerView_columnWidth, -1)
            // fixedColumnWidth keeps the attribute value so onMeasure can tell which mode applies,
            // while columnWidth is overwritten in the count-driven mode.
            fixedColumnWidth = columnWidth
            columnCount = styledAttributes.getInteger(R.styleable.AutofitRecyclerView_columnCount, -1)
            itemSpacing = styledAttributes.getDimensionPixelSize(R.styleable.AutofitRecyclerView_itemSpacing, 1)
        } finally {
            styledAttributes.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)

        if (fixedColumnWidth > 0) {
            // For example, a width of 1080 with a fixed width of 300 gives 3 columns, and a width
            // narrower than one column still gives 1.
            columnCount = max(1, measuredWidth / fixedColumnWidth)
        } else {
            if (columnCount == -1) {
                columnCount = 1
            }
            // Spacing is counted columnCount + 1 times. For example, a width of 1080 with 3
            // columns and spacing 12 gives (1080 - 48) / 3 = 344.
            columnWidth = max(1, ((measuredWidth - (columnCount + 1) * itemSpacing) / columnCount))
        }

        if (gridLayoutManager == null) {
            gridLayoutManager = CenteredGridLayoutManager(columnCount)
            layoutManager = gridLayoutManager
        }

        // This runs on every measure, so the span count follows width changes.
        gridLayoutManager?.spanCount = columnCount
    }

    inner class CenteredGridLayoutManager(spanCount: Int) : GridLayoutManager(getContext(), spanCount) {
        override fun getPaddingLeft(): Int {
            // When the columns don't fill the width, the free space is spread evenly to centre them
            return if (spanCount * columnWidth >= measuredWidth) {
                super.getPaddingLeft()
            } else {
                // For example, a width of 1080 with 3 columns of 300 gives 1080/4 - 900/4 = 270 -
                // 225 = 45 px on each side.
                ViewUtils.roundToPx(measuredWidth.toFloat() / (spanCount + 1.0f) - (spanCount * columnWidth.toFloat() / (spanCount + 1.0f)))
            }
        }

        override fun getPaddingRight(): Int {
            // Returns the same value as getPaddingLeft().
            return getPaddingLeft()
        }
    }
}
