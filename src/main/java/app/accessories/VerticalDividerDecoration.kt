/*
 * Draws a vertical divider to the right of each cell in the left column of a two-column grid.
 */
package app.accessories

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerDecoration(
    private val divider: Drawable,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    private val spanCount = 2

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Skips the last column. With 5 children, i % 2 is not 1 for indices 0, 2 and 4, so
            // dividers are drawn only there.
            if ((i % spanCount) != (spanCount - 1)) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams

                // The divider runs from a quarter of the spacing down to the full height of the
                // grid, and sits one spacing to the right of the cell's right edge.
                val top = spacing / 4
                val bottom = parent.height
                val left = child.right + params.rightMargin + spacing
                val right = left + divider.intrinsicWidth

                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }
}
