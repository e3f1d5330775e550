package app.filter.widgets

import android.view.View

/**
 * The clear button of a filter group header (case 2 of the merged ShopReviewClickListener): tells
 * the listener, when there is one, to clear the group.
 */
class ClearClickListener(private val listener: ShopFilterHeaderModel.ClearListener?) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onClear()
    }
}
