package app.accessories

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    private val spanCount = 2

    /**
     * Draws a full-width line under each child, so both children of a row draw at the same height.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val left = 0
        val right = parent.width

        val childCount = parent.childCount
        // Range 0 until the first child of the last row skips the whole last row. With 6 children
        // it draws under children 0 to 3. With 0 or 1 children it draws nothing.
        for (i in 0 until childCount - (childCount - 1) % spanCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
