/*
 * Supplies the product screen's pager with two to four pages, depending on the product.
 * Description and reviews are always present, one page is added when isEvlaDorAvailable is true,
 * and offers are added when hasPriceOffers finds any. pageType maps each position to a fixed type
 * (0 description, 1 offers, 2 SelviVexFragment, 3 reviews), and positionForType inverts it for
 * getItemPosition. Item ids equal the type, and createItem reuses a fragment found under that
 * type's tag. count is re-read on every mapping, so positions follow the current product.
 */
package by.dorrinix.catalog.screen.product.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.screen.product.pages.ProductReviewsFragment
import by.dorrinix.catalog.screen.product.pages.description.ProductDescriptionFragment
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment
import by.dorrinix.catalog.screen.product_offers.ProductOffersFragment
import by.dorrinix.catalog.ui.base.adapter.PositionFragmentPagerAdapter

class ProductPagesAdapter(
    fragmentManager: FragmentManager,
    var product: Product?
) : PositionFragmentPagerAdapter(
    fragmentManager
) {
    val fragmentManager: FragmentManager = fragmentManager

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        super.destroyItem(container, position, item)
    }

    /**
     * Starts at 2 for description and reviews; for example, a product with isEvlaDorAvailable true
     * and no offers gives 3, and a null product or null flag adds nothing.
     */
    override fun getCount(): Int {
        var count = 2

        product?.isEvlaDorAvailable?.apply {
            if (this) {
                count++
            }
        }

        if (hasPriceOffers()) {
            count++
        }

        return count
    }

    /**
     * An unknown class, or a type not shown for the current product, yields POSITION_NONE, so the
     * pager removes that page; for instance, a SelviVexFragment maps to -1 once the count drops to
     * 2.
     */
    override fun getItemPosition(item: Any): Int {
        if (item !is Fragment) {
            return PagerAdapter.POSITION_NONE
        }

        val fragment = item
        val fragmentType = when (fragment.javaClass) {
            ProductDescriptionFragment::class.java -> 0
            ProductOffersFragment::class.java -> 1
            SelviVexFragment::class.java -> 2
            ProductReviewsFragment::class.java -> 3
            else -> -1
        }
        val fragmentPosition = positionForType(fragmentType)

        return if (fragmentPosition != -1) fragmentPosition else PagerAdapter.POSITION_NONE
    }

    override fun createItem(position: Int): Fragment {
        val fragmentType = pageType(position)

        val tag = PositionFragmentPagerAdapter.makeFragmentName(fragmentType.toLong())
        // Reuses a fragment the manager already holds under this type's tag, so arguments are only
        // set on newly created fragments.
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            when (fragmentType) {
                0 -> {
                    val schemaKey = product?.schema?.key
                    fragment = ProductDescriptionFragment()
                    val descriptionArguments = Bundle()
                    descriptionArguments.putString(
                        "schema", schemaKey
                    )
                    fragment.setArguments(descriptionArguments)
                }
                1 -> {
                    val productKey = product?.key
                    fragment = ProductOffersFragment()
                    val offersArguments = Bundle()
                    offersArguments.putString(
                        "product_key", productKey
                    )
                    fragment.setArguments(offersArguments)
                }
                2 -> fragment = SelviVexFragment()
                3 -> fragment = ProductReviewsFragment()
                else -> fragment = Fragment()
            }
        }

        return fragment
    }

    override fun getItemId(position: Int): Long {
        return pageType(position).toLong()
    }

    /**
     * With count 3 and offers, position 1 gives type 1 and position 2 gives 3; with count 3 and no
     * offers, position 1 gives 2. Positions beyond the count, such as 2 when the count is 2, fall
     * through to -1.
     */
    private fun pageType(position: Int): Int {
        val page = position

        var pageType = -1

        if (page == 0) {
            return 0
        } else if (page == 1) {
            when (count) {
                2 -> return 3
                3 -> return if (hasPriceOffers()) 1 else 2
                4 -> return 1
            }
        } else if (page == 2) {
            when (count) {
                3 -> return 3
                4 -> return 2
            }
        } else if (page == 3) {
            return 3
        }

        return pageType
    }

    /**
     * Inverts pageType for the current count; for example, type 3 sits at position 1, 2 or 3 for
     * counts 2, 3 or 4, and a type that is not shown returns -1.
     */
    private fun positionForType(type: Int): Int {
        val position = type

        var positionForType = -1

        if (position == 0) {
            return 0
        } else if (position == 1) {
            if (count == 4 || count == 3 && hasPriceOffers()) {
                positionForType = 1
            }

            return positionForType
        } else if (position == 2) {
            if (count == 3 && !hasPriceOffers()) {
                positionForType = 1
            } else if (count == 4) {
                positionForType = 2
            }

            return positionForType
        } else if (position == 3) {
            when (count) {
                2 -> return 1
                3 -> return 2
                else -> return 3
            }
        }

        return positionForType
    }

    // ------------------------------------------- Private helper methods ------------------------------------------------------------------------------------
    private fun hasPriceOffers() : Boolean {
        // False when prices or offers is null or the offer count is zero or less; it is recomputed
        // on each call, so it follows the mutable product.
        if (product?.prices == null ||
            product?.prices!!.offers == null ||
            (product?.prices!!.offers?.count ?: 0) <= 0) {

            return false
        }

        return true
    }
}
