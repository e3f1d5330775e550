/*
 * Moxy view state for a view interface that declares no commands, so nothing is ever queued or
 * replayed.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public final class ShopReviewsFilterViewState extends MvpViewState<MvpView> implements MvpView {
}
