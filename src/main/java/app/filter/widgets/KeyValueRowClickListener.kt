package app.filter.widgets

import android.view.View

/**
 * A tap on a key-value filter row (case 3 of the merged ShopReviewClickListener): passes the click
 * to the listener, when there is one.
 */
class KeyValueRowClickListener(private val listener: ShopFilterKeyValueModel.KeyValueClickListener?) :
    View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onClick()
    }
}
