package by.dorrinix.catalog.screen.cart

import androidx.recyclerview.widget.LinearSmoothScroller as t_2

class CartLinearLayoutManager(activity: CartPositionsActivity) : t_2(activity) {

    override fun getVerticalSnapPreference(): Int = -1
}
