/*
 * Binds CatalogProductsFragment's single presenter field for Moxy. When a presenter is needed, it
 * takes one from the fragment's dagger Lazy, sets its category and navigation element from the
 * fragment arguments, and then assigns it to the fragment's presenter field.
 */
package by.dorrinix.catalog.screen.products.catalog

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElement
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `CatalogProductsFragment$$PresentersBinder` : moxy.PresenterBinder<CatalogProductsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CatalogProductsFragment>> {
        return arrayListOf<PresenterField<in CatalogProductsFragment>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<CatalogProductsFragment>("presenter", null, CatalogProductsPresenter::class.java) {

        override fun bind(target: CatalogProductsFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter as CatalogProductsPresenter
        }

        override fun providePresenter(target: CatalogProductsFragment?): MvpPresenter<*> {
            var navigationElement: NavigationElement? = null
            var category: ProductCategory? = null
            // Depends on daggerPresenter already being injected, which prepareAttach does. The
            // "schema" key is the same one the fragment reads for its own category.
            return target!!.daggerPresenter.get().apply {
                category = target.arguments?.getParcelable("schema")
                navigationElement = target.arguments?.getParcelable("navigation_element")
                setCategory(category)
                this.navigationElement = navigationElement
            }
        }
    }
}
