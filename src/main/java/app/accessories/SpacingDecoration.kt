/*
 * Gives every grid cell a horizontal inset on both sides and a vertical inset above, with none
 * below.
 */
package app.accessories

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The holder passes its 4dp spacing as the vertical value and its 16dp padding as the
     * horizontal value.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.run {
            right = horizontalSpacing
            left = horizontalSpacing
            top = verticalSpacing
            bottom = 0
        }
    }
}
