package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller as t_2

class CourierLayoutManager(context: Context): t_2(context) {

    override fun getVerticalSnapPreference(): Int = -1
}
