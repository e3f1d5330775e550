/*
 * Saves the four @State fields of ShopReviewsFragment into a Bundle and restores them from it
 * through Injector.Helper. restore does nothing for a null bundle; otherwise it sets the fields
 * before calling super. save calls super first, then writes reviews as a parcelable list,
 * reviewsCount and reviewsPage as ints, and reviewsState as a parcelable.
 */
package by.dorrinix.catalog.screen.shop.pages

import android.os.Bundle
import icepick.Bundler
import icepick.Injector

class `ShopReviewsFragment$$Icepick`<T : ShopReviewsFragment> : Injector.Object<T>() {
    override fun restore(target: T, state: Bundle?) {
        if (state == null) return
        target.reviews = H.getParcelableArrayList(state, "reviews")
        target.reviewsCount = H.getInt(state, "reviewsCount")
        target.reviewsPage = H.getInt(state, "reviewsPage")
        target.reviewsState = H.getParcelable(state, "reviewsState")

        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle?) {
        super.save(target, state)
        H.putParcelableArrayList(state, "reviews", target.reviews)
        H.putInt(state, "reviewsCount", target.reviewsCount)
        H.putInt(state, "reviewsPage", target.reviewsPage)
        H.putParcelable(state, "reviewsState", target.reviewsState)
    }

    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val H = Injector.Helper("by.dorrinix.catalog.screen.shop.pages.ShopReviewsFragment\$\$Icepick.", BUNDLERS)
    }
}
