/*
 * On click, maps a fixed action position to a listener callback. Positions 1 and 2 both open
 * reviews, and any position outside 0 to 8 falls back to onSelviVexClick, as 5 does.
 */
package catalog.product.view

import android.view.View

class ProductActionClickListener(
    val listener: ProductHeaderModel.Listener,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) = when (position) {
        0 -> listener.onPricesChartClick()
        1 -> listener.onReviewsClick()
        2 -> listener.onReviewsClick()
        3 -> listener.onCreditInfoClick()
        4 -> listener.onBookmarkClick()
        5 -> listener.onSelviVexClick()
        6 -> listener.onCompareClick()
        7 -> listener.onOffersClick()
        8 -> listener.onAddEvlaDorClick()
        else -> listener.onSelviVexClick()
    }
}
