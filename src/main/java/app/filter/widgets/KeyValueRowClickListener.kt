package app.filter.widgets

import android.view.View

/**
 * A key-value filter row's tap (case 3 of the merged ShopReviewClickListener): tells the row's
 * listener, if one is set.
 */
class KeyValueRowClickListener(
    private val listener: ShopFilterKeyValueModel.KeyValueClickListener?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onClick()
    }
}
