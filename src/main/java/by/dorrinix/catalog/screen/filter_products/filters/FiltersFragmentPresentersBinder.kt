/*
 * Tells Moxy that FiltersFragment has one presenter field, named "presenter" and without a tag.
 * The presenter is created from the fragment's Koin-backed presenterLazy and written back into
 * that field.
 */
package by.dorrinix.catalog.screen.filter_products.filters

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// generated
class `FiltersFragment$$PresentersBinder` : PresenterBinder<FiltersFragment>() {

    override fun getPresenterFields(): List<PresenterField<in FiltersFragment>> {
        return arrayListOf<PresenterField<in FiltersFragment>>().apply {
            add(FiltersPresenterField())
        }
    }

    // generated
    inner class FiltersPresenterField : PresenterField<FiltersFragment>(
        "presenter",
        null,
        FiltersPresenter::class.java
    ) {
        override fun bind(target: FiltersFragment, presenter: MvpPresenter<*>) {
            target.presenter =
                presenter as FiltersPresenter
        }

        /**
         * Reading value resolves the presenter from Koin on first access.
         */
        override fun providePresenter(delegated: FiltersFragment): MvpPresenter<*> {
            return delegated.presenterLazy.value
        }
    }
}
