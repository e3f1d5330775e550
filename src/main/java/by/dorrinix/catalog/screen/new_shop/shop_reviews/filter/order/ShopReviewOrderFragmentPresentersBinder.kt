/*
 * Tells Moxy how to fill ShopReviewOrderFragment.presenter. It declares one field named
 * "presenter" with a null tag; providePresenter takes the instance from the fragment's
 * presenterLazy, and bind casts it and stores it in that field.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `ShopReviewOrderFragment$$PresentersBinder` : PresenterBinder<ShopReviewOrderFragment>() {

    inner class PresenterFieldBinding : PresenterField<ShopReviewOrderFragment>(
        "presenter", null, ShopReviewOrderPresenter::class.java
    ) {

        override fun bind(target: ShopReviewOrderFragment?, presenter: MvpPresenter<*>?) {
            // Throws if Moxy hands in a null target.
            target!!.presenter = presenter as ShopReviewOrderPresenter
        }

        override fun providePresenter(delegateProvider: ShopReviewOrderFragment?): MvpPresenter<*> {
            return delegateProvider!!.presenterLazy.value
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ShopReviewOrderFragment>> {
        return arrayListOf<PresenterField<in ShopReviewOrderFragment>>().apply {
            add(PresenterFieldBinding())
        }
    }
}
