/*
 * Supplies the pages of a product category pager: page 0 is a ProductsListingFragment, and page 1,
 * which exists only when hasSelviVex is true, is a CatalogSelviVexFragment. Both pages get the
 * same category and optional navigation element, but under different bundle keys. The fields must
 * be set before the pager asks for fragments.
 */
package app.catalog.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.core.exception.IllegalPositionException
import by.dorrinix.catalog.screen.products.catalog.ProductsListingFragment
import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment

class ProductPagerAdapter(fragmentActivity: AppCompatActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Must be assigned before createFragment runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productCategory: ProductCategory
    var navigationElement: NavigationElement? = null
    var hasSelviVex = false

    /**
     * The second-offers page exists only while hasSelviVex is true.
     */
    override fun getItemCount() = if (hasSelviVex) 2 else 1

    override fun createFragment(position: Int): Fragment = when(position) {
        0 -> {
            val category = productCategory
            val element = navigationElement
            val bundle = Bundle()
            bundle.putParcelable("schema", category)
            // With no navigation element set, the key is simply absent from the bundle.
            if (element != null) {
                bundle.putParcelable("navigation_element", element)
            }
            ProductsListingFragment().apply { arguments = bundle }
        }
        1 -> {
            val category = productCategory
            val element = navigationElement
            val bundle = Bundle()
            bundle.putParcelable("KEY_PRODUCT_CATEGORY", category)
            // The same optional element as page 0, stored under this fragment's own key names.
            if (element != null) {
                bundle.putParcelable("KEY_NAVIGATION_ELEMENT", element)
            }
            CatalogSelviVexFragment().apply { arguments = bundle }
        }
        else -> throw IllegalPositionException(position)
    }
}
