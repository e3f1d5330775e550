/*
 * Has no logic of its own; it carries the ShopReviewFilter from its constructor, which the
 * fragment updates with the chosen order.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order

import by.dorrinix.catalog.core.backend.entity.filter.ShopReviewFilter
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import moxy.InjectViewState

@InjectViewState
open class ShopReviewOrderPresenter(val filter: ShopReviewFilter) : BaseMvpPresenter<ShopReviewOrderView>()
