package by.dorrinix.catalog.screen.cart

import androidx.recyclerview.widget.t_2

class CartLinearLayoutManager(activity: CartPositionsActivity) : t_2(activity) {

    override fun k(): Int = -1
}
