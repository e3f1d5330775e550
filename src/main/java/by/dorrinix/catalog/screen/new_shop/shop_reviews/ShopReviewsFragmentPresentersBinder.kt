/*
 * Lets Moxy create the ShopReviewsFragment presenter and attach it to the fragment:
 * getPresenterFields declares the single field named presenter, providePresenter supplies the
 * instance, and bind writes it into the fragment's lateinit field. The instance comes from Koin
 * through presenterLazy and is seeded from the fragment arguments before Moxy binds it.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews

import by.dorrinix.catalog.core.backend.entity.shop.ShopReviews
import by.dorrinix.catalog.core.backend.entity.shop.ShopStatus
import by.dorrinix.catalog.core.backend.entity.shop.ShopSuccessRating
import ui.extensions.getParcelableCompat
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShopReviewsFragment$$PresentersBinder` : PresenterBinder<ShopReviewsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ShopReviewsFragment>> {
        return mutableListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<ShopReviewsFragment>("presenter", null, ShopReviewsPresenter::class.java) {
        override fun bind(target: ShopReviewsFragment, presenter: MvpPresenter<*>) {
            target.presenter = (presenter as ShopReviewsPresenter)
        }

        override fun providePresenter(fragment: ShopReviewsFragment): ShopReviewsPresenter {
            val presenter by fragment.presenterLazy
            with(fragment.arguments) {
                // If there is no arguments bundle, the shop id falls back to 0L and the other
                // values to null; Bundle.getLong also returns 0 when the key is missing.
                presenter.shopId = this?.getLong("shop_id") ?: 0L
                presenter.shopName = this?.getString("shop_name")
                // Each parcelable is read through getParcelableCompat with the class expected for
                // its key.
                presenter.shopReviews = this?.let { getParcelableCompat(it, "shop_reviews", ShopReviews::class.java) }
                presenter.shopSuccessRating = this?.let { getParcelableCompat(it, "shop_success_rating", ShopSuccessRating::class.java) }
                presenter.shopStatus = this?.let { getParcelableCompat(it, "shop_status", ShopStatus::class.java) }
            }
            return presenter
        }
    }
}
