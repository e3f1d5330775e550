/*
 * Presenter for the filter activity, with no members of its own; everything comes from
 * BaseMvpPresenter and the Subscriber interface.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter

import by.dorrinix.catalog.core.backend.entity.filter.Subscriber
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
class ShopReviewFilterPresenter : BaseMvpPresenter<ShopReviewFilterView>(), Subscriber
