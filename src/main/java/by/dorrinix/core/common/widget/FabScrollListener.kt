/*
 * Drives an extended FAB from a RecyclerView. Scrolling the content down collapses the FAB at
 * once. Scrolling up only records the direction in the FAB's scrollState, so the FAB expands when
 * scrolling stops.
 */
package by.dorrinix.core.common.widget

import androidx.recyclerview.widget.RecyclerView

class FabScrollListener(val fab: OnlinerExtendedFabButton) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fab.scrollState == OnlinerExtendedFabButton.ScrollState.SCROLL_UP) {
                fab.expand()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 && fab.expanded) {
            fab.scrollState = OnlinerExtendedFabButton.ScrollState.SCROLL_DOWN
            fab.collapse()
        } else if (dy < 0 && !fab.expanded) {
            // Expansion waits until onScrollStateChanged reports idle.
            fab.scrollState = OnlinerExtendedFabButton.ScrollState.SCROLL_UP
        }
    }

}
