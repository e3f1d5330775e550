/*
 * Connects ProductDescriptionFragment to Moxy. getPresenterFields lists one PresenterField for the
 * field named "presenter". providePresenter supplies the instance from the fragment's Koin-backed
 * presenterLazy, and bind casts it and assigns it to target.presenter.
 */
package by.dorrinix.catalog.screen.product.pages.description

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProductDescriptionFragment$$PresentersBinder` : PresenterBinder<ProductDescriptionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProductDescriptionFragment>> {
        val presenters = ArrayList<PresenterField<in ProductDescriptionFragment>>(1)
        presenters.add(ProductDescriptionFragmentPresenterBinding())
        return presenters
    }

    inner class ProductDescriptionFragmentPresenterBinding() : PresenterField<ProductDescriptionFragment>(
        "presenter",
        null,
        ProductDescriptionPresenter::class.java
    ) {
        override fun bind(target: ProductDescriptionFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as ProductDescriptionPresenter
        }

        /**
         * presenterLazy resolves its Koin instance on the first read and returns that same
         * instance afterwards.
         */
        override fun providePresenter(delegateTarget: ProductDescriptionFragment): MvpPresenter<*> {
            return delegateTarget.presenterLazy.value
        }
    }

}
