package by.dorrinix.catalog.screen.products.adapter

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.exception.IllegalPositionException
import by.dorrinix.catalog.screen.products.catalog.CatalogProductsFragment
import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment

/**
 * The pager shows the product list at position 0 and, only while selviVexEnabled is true, the
 * second-offers list at position 1.
 */
class ProductsPagerAdapter(
        fragmentActivity: AppCompatActivity
) : FragmentStateAdapter(fragmentActivity) {

    lateinit var productCategory: ProductCategory
    var selviVexEnabled = false
    var navigationElement: NavigationElement? = null

    /**
     * Set selviVexEnabled before the pager asks for its count; the count sets which positions
     * createFragment may receive.
     */
    override fun getItemCount() = if (selviVexEnabled) 2 else 1

    /**
     * The page ids belong to the category object loaded last, so a category loaded again (a new
     * intent) gets new pages rather than the ones built for the category before it.
     */
    override fun getItemId(position: Int) = System.identityHashCode(productCategory) * 2L + position

    override fun containsItem(itemId: Long) =
        ::productCategory.isInitialized && (0 until itemCount).any { getItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            val bundle = Bundle()
            // productCategory is lateinit and must be set before the first fragment is built. Each
            // fragment reads its own argument keys, so the keys differ between the two branches.
            bundle.putParcelable("schema", productCategory)
            // When navigationElement is null the key is left out of the bundle altogether.
            navigationElement?.let {
                bundle.putParcelable("navigation_element", it)
            }
            CatalogProductsFragment().apply { arguments = bundle }
        }
        1 -> {
            val bundle = Bundle()
            bundle.putParcelable("KEY_PRODUCT_CATEGORY", productCategory)
            navigationElement?.let {
                bundle.putParcelable("KEY_NAVIGATION_ELEMENT", it)
            }
            CatalogSelviVexFragment().apply { arguments = bundle }
        }
        else -> throw IllegalPositionException(position)
    }
}
