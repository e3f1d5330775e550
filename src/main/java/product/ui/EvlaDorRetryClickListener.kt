package product.ui

import android.view.View

/**
 * The retry button of the ads list footer (case 25 of the merged ShopReviewClickListener): asks
 * the adapter's listener, when there is one, to load again.
 */
class EvlaDorRetryClickListener(private val adapter: EvlaDorAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener?.onRetryClicked()
    }
}
