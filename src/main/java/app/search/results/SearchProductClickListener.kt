package app.search.results

import android.view.View
import catalog.product.offer.ProductEntityValue

/**
 * A search result row's tap (case 6 of the merged app.checkout.delivery.ClickHandler): hands the
 * product and the row's position to the adapter's listener.
 */
class SearchProductClickListener(
    private val adapter: SearchResultsAdapter,
    private val product: ProductEntityValue,
    private val holder: SearchResultsAdapter.SearchProductHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener.onProductClick(product, holder.bindingAdapterPosition)
    }
}
