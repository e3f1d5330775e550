/*
 * Connects the fragment's presenter field to Moxy. Moxy calls providePresenter to build the
 * presenter from the Koin-injected instance and the fragment's arguments, then calls bind to store
 * the result in the fragment's lateinit field.
 */
package by.dorrinix.catalog.screen.products.catalog

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import ui.extensions.getParcelableCompat
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class ProductsListingFragmentPresentersBinder : PresenterBinder<ProductsListingFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ProductsListingFragment>> {
        // A single field is registered, matching the one @InjectPresenter property.
        val list = ArrayList<PresenterField<in ProductsListingFragment>>(1)
        list.add(ProductsListingPresenterField())
        return list
    }

    inner class ProductsListingPresenterField : PresenterField<ProductsListingFragment>("presenter",
        null, ProductsListingPresenter::class.java) {

        override fun bind(delegated: ProductsListingFragment, presenter: MvpPresenter<*>) {
            // The cast relies on providePresenter returning a ProductsListingPresenter for this
            // field.
            delegated.presenter = presenter as ProductsListingPresenter
        }

        override fun providePresenter(delegated: ProductsListingFragment): MvpPresenter<*> {
            // The presenter comes from the fragment's Koin lazy, not from a new instance.
            val presenter = delegated.presenterLazy.value
            val category = delegated.arguments?.let { getParcelableCompat(it, "schema", ProductCategory::class.java) }
            val element = delegated.arguments?.let { getParcelableCompat(it, "navigation_element", NavigationElement::class.java) }
            // The "schema" category and "navigation_element" arguments are copied in before the
            // presenter is returned, and both are null when the fragment has no arguments.
            presenter.category = category
            presenter.navigationElement = element
            return presenter
        }
    }
}
