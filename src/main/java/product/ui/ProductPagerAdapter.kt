/*
 * Supplies the product screen's pager with two to four pages. Description always comes first, then
 * offers when the price data lists any, then second offers when isEvlaDorAvailable is true, with
 * reviews last. getItemCount derives the count from those two conditions. getFragmentType and
 * getPositionOfType map between positions and page types by reading that count on each call, so
 * they follow the current product value. Item ids equal page types, and FragmentStateAdapter uses
 * them with containsItem to keep or drop fragments by type rather than by position.
 */
package product.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.screen.product.pages.ProductReviewsFragment
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment
import by.dorrinix.catalog.screen.product_offers.ProductOffersFragment

class ProductPagerAdapter(
    fragmentActivity: FragmentActivity,
    val fragmentManager: FragmentManager,
    var product: Product?,
    private val offersState: OffersState?
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // The tag is built from the page type, not the position. A fragment already registered
        // under it in fragmentManager is handed back instead of a new one being created.
        val tag = "onliner:switcher:" + getFragmentType(position)
        val foundFragment = fragmentManager.findFragmentByTag(tag)
        if (foundFragment != null) {
            return foundFragment
        }

        // Description receives the schema key, and offers receive the product key and the offers
        // state. The second-offers and reviews pages get no arguments, and -1 yields an empty
        // Fragment.
        val fragmentType = getFragmentType(position)
        return when (fragmentType) {
            FRAGMENT_TYPE_DESCRIPTION -> ProductDescriptionFragment().apply {
                arguments = Bundle().apply {
                    putString("schema", product?.schema?.key)
                }
            }
            FRAGMENT_TYPE_OFFERS -> ProductOffersFragment().apply {
                arguments = Bundle().apply {
                    putString("product_key", product?.key)
                    putParcelable("offers_state", offersState)
                }
            }
            FRAGMENT_TYPE_SECOND_OFFERS -> SelviVexFragment()
            FRAGMENT_TYPE_REVIEWS -> ProductReviewsFragment()
            else -> Fragment()
        }
    }

    override fun getItemCount(): Int {
        // Example: with second offers available and an offers count of 5, the count is 3 + 1 = 4
        // pages. With neither, it is 2 pages: description and reviews.
        var count = if (product?.isEvlaDorAvailable == true) 3 else 2
        if (hasOffers()) count++
        return count
    }

    override fun getItemId(position: Int): Long {
        return getFragmentType(position).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Item ids are page types, so an id is present when its type is shown.
        return itemId in FRAGMENT_TYPE_DESCRIPTION..FRAGMENT_TYPE_REVIEWS &&
            getPositionOfType(itemId.toInt()) != -1
    }

    // Page types shift depending on whether offers and second offers are present
    fun getFragmentType(position: Int): Int {
        // Only position 1 with three pages depends on hasOffers: it is offers when there are any,
        // otherwise second offers. Positions not valid for the current count give -1.
        return when (position) {
            0 -> FRAGMENT_TYPE_DESCRIPTION
            1 -> when {
                itemCount == 4 -> FRAGMENT_TYPE_OFFERS
                itemCount == 3 && hasOffers() -> FRAGMENT_TYPE_OFFERS
                itemCount == 3 -> FRAGMENT_TYPE_SECOND_OFFERS
                itemCount == 2 -> FRAGMENT_TYPE_REVIEWS
                else -> -1
            }
            2 -> when {
                itemCount == 4 -> FRAGMENT_TYPE_SECOND_OFFERS
                itemCount == 3 -> FRAGMENT_TYPE_REVIEWS
                else -> -1
            }
            3 -> FRAGMENT_TYPE_REVIEWS
            else -> -1
        }
    }

    /**
     * Inverse of getFragmentType, with -1 for a type that is not currently shown, which
     * containsItem relies on. Reviews fall back to 3 for counts outside 2 to 4, which getItemCount
     * never returns.
     */
    fun getPositionOfType(type: Int): Int {
        return when (type) {
            FRAGMENT_TYPE_DESCRIPTION -> 0
            FRAGMENT_TYPE_OFFERS -> when {
                itemCount == 4 -> 1
                itemCount == 3 && hasOffers() -> 1
                else -> -1
            }
            FRAGMENT_TYPE_SECOND_OFFERS -> when {
                itemCount == 4 -> 2
                itemCount == 3 && !hasOffers() -> 1
                else -> -1
            }
            FRAGMENT_TYPE_REVIEWS -> when {
                itemCount == 4 -> 3
                itemCount == 3 -> 2
                itemCount == 2 -> 1
                else -> 3
            }
            else -> -1
        }
    }

    internal fun hasOffers(): Boolean {
        // A null product, null price data, null offers or null count all count as zero, so they
        // mean no offers.
        return (product?.prices?.offers?.count ?: 0) > 0
    }

    companion object {
        const val FRAGMENT_TYPE_DESCRIPTION = 0
        const val FRAGMENT_TYPE_OFFERS = 1
        const val FRAGMENT_TYPE_SECOND_OFFERS = 2
        const val FRAGMENT_TYPE_REVIEWS = 3
    }

}
