/*
 * Click listener that finishes the given fragment's activity, and does nothing when the fragment
 * is detached.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main

import android.view.View

class CloseClickListener(private val fragment: ShopReviewFilterMainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
