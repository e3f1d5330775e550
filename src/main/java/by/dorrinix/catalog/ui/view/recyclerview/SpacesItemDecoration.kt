/*
 * Adds the spacing in pixels above, left and right of each item and none below. Stacked items are
 * therefore one spacing apart, e.g. 8px, while side-by-side items get two.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacesItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.apply {
            left = spacing
            right = spacing
            bottom = 0
            top = spacing
        }
    }
}
