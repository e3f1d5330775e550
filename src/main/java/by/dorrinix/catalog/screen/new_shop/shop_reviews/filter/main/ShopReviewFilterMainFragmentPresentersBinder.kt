/*
 * Moxy binder for ShopReviewFilterMainFragment's single presenter field. getPresenterFields
 * returns one binding, which supplies the presenter from the fragment's Koin lazy and then assigns
 * it to the fragment's presenter property.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShopReviewFilterMainFragment$$PresentersBinder` : PresenterBinder<ShopReviewFilterMainFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ShopReviewFilterMainFragment>> {
        // The list is sized 1 because the fragment has exactly one @InjectPresenter field.
        val presenterBindings = ArrayList<PresenterField<in ShopReviewFilterMainFragment>>(1)
        presenterBindings.add(PresenterFieldBinding())
        return presenterBindings
    }

    /**
     * Binds the field named "presenter" with a null tag.
     */
    inner class PresenterFieldBinding :
        PresenterField<ShopReviewFilterMainFragment>("presenter", null, ShopReviewFilterMainPresenter::class.java) {

        override fun bind(target: ShopReviewFilterMainFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns only ShopReviewFilterMainPresenter.
            target.presenter = presenter as ShopReviewFilterMainPresenter
        }

        override fun providePresenter(target: ShopReviewFilterMainFragment): MvpPresenter<*> {
            // The instance comes from Koin through presenterLazy, so its scope is decided by the
            // Koin module.
            val presenter = target.presenterLazy.value
            // The shop id is read but not passed to the presenter.
            target.arguments?.getLong("shop_id", 0L)
            return presenter
        }
    }
}
