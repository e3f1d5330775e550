package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter

import moxy.MvpView

/**
 * View of the shop reviews filter screen. Its Moxy state holds no commands.
 */
interface ShopReviewFilterView : MvpView
