/*
 * Supplies the shop screen's ViewPager2 with one fragment per entry of screens, in list order.
 * Each fragment gets a fresh argument bundle built from the adapter's constructor values and from
 * shopInfo and navigationElement, so those must be set before the pager creates its pages.
 * Fragments created earlier keep the values they were given.
 */
package by.dorrinix.catalog.screen.new_shop

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.screen.new_shop.shop_products.ShopProductsFragment
import by.dorrinix.catalog.screen.new_shop.shop_reviews.ShopReviewsFragment
import shopinfo.ShopInfoFragment

class ShopPagerAdapter(
    val fragmentActivity: AppCompatActivity,
    val scope: String,
    val textColor: Int,
    val backColor: Int
) : FragmentStateAdapter(fragmentActivity) {

    /** The pages, with their tab titles. */
    enum class PageType(@StringRes val title: Int) {
        PAGE_PRODUCTS(R.string.shop_page_products_shops),
        PAGE_REVIEWS(R.string.title_reviews),
        PAGE_INFO(R.string.shop_page_info_shops)
    }

    /**
     * The item count and the position-to-page mapping both come from this list, and a position
     * outside it makes createFragment throw IndexOutOfBoundsException.
     */
    val screens: ArrayList<PageType> = arrayListOf()

    var shopInfo: ShopInfo? = null
    var navigationElement: NavigationElement? = null

    override fun createFragment(position: Int): Fragment {
        // The when covers every PageType with no else branch, so adding a page type requires a new
        // branch here.
        return when(screens[position]) {
            PageType.PAGE_PRODUCTS -> {
                ShopProductsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("navigation_element", navigationElement)
                        putParcelable("shop", shopInfo)
                        // The label makes this the adapter's scope, not a same-named member of the
                        // fragment or bundle receivers.
                        putString("scope", this@ShopPagerAdapter.scope)
                        putInt("back_color", backColor)
                        putInt("text_color", textColor)
                    }
                }
            }
            PageType.PAGE_REVIEWS -> {
                ShopReviewsFragment().apply {
                    arguments = Bundle().apply {
                        // With no shopInfo the id falls back to 0 and the other review arguments
                        // are null.
                        putLong("shop_id", shopInfo?.id ?: 0L)
                        putString("shop_name", shopInfo?.name)
                        putParcelable("shop_reviews", shopInfo?.reviews)
                        putParcelable("shop_success_rating", shopInfo?.shopSuccessRating)
                        putParcelable("shop_status", shopInfo?.status)
                    }
                }
            }
            PageType.PAGE_INFO -> {
                ShopInfoFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("shop_info", shopInfo)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return screens.size
    }
}
