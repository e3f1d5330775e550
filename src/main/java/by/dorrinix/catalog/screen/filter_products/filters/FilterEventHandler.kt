/*
 * Routes objects coming off the event bus to one of many screens, presenters or view models. The
 * integer kind fixes both the cast applied to target and the set of event types that branch reacts
 * to. Each call to accept runs one branch of the outer when, where a nested when on the event's
 * runtime type picks the update, and any event type a branch does not list is ignored. Most
 * branches first change state held on the target, such as filter models, offer lists, counters or
 * progress animators, and then ask the target to refresh or reload, so the change has to come
 * before the refresh call. The casts are unchecked, so a kind that does not match the object the
 * handler was built with throws ClassCastException.
 */
package by.dorrinix.catalog.screen.filter_products.filters

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils

import authevents.AuthChangedEvent

import eventbus.EventBus

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.payment.centrifuge.events.DrabelixRequiredEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.CardAuthStatusChangedEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsApproved
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsAuthorized
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsCanceled
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsPending
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderByPartsRejected
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderCanceled
import by.dorrinix.catalog.core.payment.centrifuge.events.OrderInfoUpdate
import by.dorrinix.catalog.screen.filter_products.adapter.FiltersAdapter
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaPresenter
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaView
import by.dorrinix.catalog.screen.filter_shop_reviews.ShopReviewsFilterPresenter
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoPresenter
import by.dorrinix.catalog.screen.main.MainScreenPresenter
import by.dorrinix.catalog.screen.main.MainScreenView
import by.dorrinix.catalog.screen.new_shop.shop_products.ShopProductsPresenter
import by.dorrinix.catalog.screen.offer.OfferPresenter
import by.dorrinix.catalog.screen.order_checkout.address.DeliveryTownChangedEvent
import by.dorrinix.catalog.screen.order_info.OrderInfoPresenter
import by.dorrinix.catalog.screen.order_info.OrderInfoView
import by.dorrinix.catalog.screen.orders.OrdersPresenter
import by.dorrinix.catalog.screen.product.pages.ProductReviewsFragment
import by.dorrinix.catalog.screen.product_offers.ProductOffersPresenter
import by.dorrinix.catalog.screen.product_offers.ProductOffersView
import by.dorrinix.catalog.screen.products.ProductItem
import by.dorrinix.catalog.screen.products.ProductsPresenter
import by.dorrinix.catalog.screen.products.catalog.ProductsListingPresenter
import by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryPresenter
import by.dorrinix.catalog.screen.shop_products.BaseShopProductsPresenter
import by.dorrinix.catalog.screen.shop_products.CategorySelectedEvent
import by.dorrinix.catalog.screen.shop_products.ShopProductsView
import by.dorrinix.catalog.screen.super_price.AllSuperPricesPresenter
import by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaPresenter
import by.dorrinix.payment.core.payment.centrifuge.events.DrabelixRequiredEvent.DrabelixRequiredData
import by.dorrinix.payment.core.payment.centrifuge.events.CardAuthStatusChangedEvent.CardAuthStatusChangedData
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentErrorEvent.CardPaymentErrorData
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentStatusChangedEvent.CardPaymentStatusChangedData
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeSuccessEvent.CardTokenizeSuccessData
import by.dorrinix.payment.feature.base.BasePaymentViewModel
import by.dorrinix.payment.feature.base.Open3dsAction
import by.dorrinix.payment.feature.base.PaymentErrorAction
import by.dorrinix.payment.feature.base.TokenizeErrorAction
import by.dorrinix.payment.feature.card_3ds.DrabelixViewModel
import by.dorrinix.ui.custom_dialog.CustomDialog

import callbacks.SubscribeListener

import cartevents.CartCheckedOutEvent
import cartevents.CartItemChangedEvent

import valdalix.BookmarksChangedEvent
import valdalix.BooleanFacetChangedEvent
import valdalix.CompareChangedEvent
import valdalix.FacetClearedEvent
import valdalix.FacetDescriptionEvent
import valdalix.FacetSelectedEvent
import valdalix.FilterChangedEvent
import screen.events.FiltersUpdatedEvent
import valdalix.LoadMoreEvent
import valdalix.OrderChangedEvent
import valdalix.OrderCreatedEvent
import valdalix.OrderSelectEvent
import valdalix.ProductUpdatedEvent
import valdalix.RatingChangedEvent

import cv.f

import ds.o_2

import java.util.ArrayList
import java.util.HashSet

import kotlin.jvm.internal.a0

import orderevents.OrderStatusChangedEvent

import productevents.BookmarksCountEvent
import productevents.CompareCountEvent
import productevents.ProductReplacedEvent

import promo.Promo

import promoevents.PromoViewedEvent

import secondofferevents.DeliveryChangedEvent
import secondofferevents.FilterResetEvent
import secondofferevents.OfferFilterChangedEvent
import secondofferevents.OfferOrderChangedEvent
import events2.RegionChangedEvent
import secondofferevents.RegionSelectEvent

import ui.order.EvlaDorOrderFragment

import secondregion.EvlaDorRegionFragment

import shoplisting.ShopProduct

import zr.n_2
import zr.s0_2
import ui.util.show

/**
 * Handles a bus event for the screen or component held in [target]; [kind] selects which one.
 */
class FilterEventHandler(val kind: Int, val target: Any?) : f<Any?> {

    /**
     * The outer when is chosen by kind, which is set at construction, so a given handler instance
     * always runs the same branch; any kind without its own branch falls into the final else.
     */
    override fun accept(o: Any?) {
        when(kind) {
            0 -> {
                // Kind 0 is a filters fragment; the adapter cast below assumes filtersRecycler's
                // adapter is a FiltersAdapter.
                val fragment = target as FiltersFragment
                when (o) {
                    is BooleanFacetChangedEvent -> {
                        // If getFacet returns null for the event's position, the handler returns
                        // here, so no filter change, bus post or menu refresh happens.
                        val filter = (fragment.filtersRecycler.adapter as FiltersAdapter).getFacet(o.position) ?: return

                        val presenter = fragment.presenter

                        val filtersModel = presenter.model

                        filtersModel.filter.run {
                            val value = o.value
                            // A true value is stored under the facet id, but false removes the
                            // entry instead of storing false, so a switched-off boolean facet
                            // leaves nothing in the filter; for example, facet 7 switched on
                            // inserts (7, true) and switched off removes 7.
                            if (value) insertBoolean(filter.id, value) else removeBoolean(filter.id)
                        }

                        // applyFilter runs after the model update so it sees the new value; the
                        // posted FilterChangedEvent is what the kind 2 branch refreshes its result
                        // on, and invalidateOptionsMenu has the activity rebuild its options menu.
                        presenter.applyFilter()
                        EventBus.post(FilterChangedEvent())
                        fragment.activity?.invalidateOptionsMenu()
                    }
                    is FacetClearedEvent -> {
                        // Unlike the boolean branch, a null facet does not return early; both let
                        // blocks below are skipped instead, so nothing changes and nothing is
                        // posted.
                        val facet = (fragment.filtersRecycler.adapter as FiltersAdapter).getFacet(o.position)

                        fragment.presenter.let { presenter ->
                            facet?.let {
                                // Every kind of selection is removed for the facet id, whatever
                                // type the facet is, so one clear event covers dictionary, number
                                // range, dictionary range, boolean and predefined range values.
                                presenter.model.run {
                                    filter.removeDictionaries(facet.id)
                                    filter.removeNumberRange(facet.id)
                                    filter.removeDictionaryRange(facet.id)
                                    filter.removeBoolean(facet.id)
                                    filter.removePredefinedRange(facet.id)
                                }
                                presenter.applyFilter()
                            }
                        }

                        // The bus post and menu refresh sit behind the same null check as the
                        // model change, so they only happen when a facet was found and cleared.
                        facet?.let {
                            EventBus.post(FilterChangedEvent())
                            fragment.activity?.invalidateOptionsMenu()
                        }
                    }
                    is FiltersUpdatedEvent -> {
                        // FiltersUpdatedEvent carries no data here; the presenter reapplies the
                        // model as it stands and the menu is rebuilt.
                        fragment.presenter.applyFilter()
                        fragment.activity?.invalidateOptionsMenu()
                    }
                    is FacetDescriptionEvent -> {
                        // The dialog is only built while the fragment has a context; with no
                        // context the event is dropped, and no extra listener is attached to the
                        // close button.
                        fragment.context?.let { c -> CustomDialog.Builder(c).apply {
                            title = o.title
                            message = o.message
                            positiveText = context.getString(R.string.button_close_description)
                            positiveListener = null
                        }.build().show() }
                    }
                }
            }
            1 -> {
                // Kind 1 uses the FiltersPresenter from this package, which is a different type
                // from the main package presenter cast in kind 2.
                val presenter = target as FiltersPresenter
                when (o) {
                    is OrderChangedEvent -> {
                        // The order is written into the model before applyFilter so the applied
                        // filter already uses it.
                        presenter.model.changeOrder(o.order)
                        presenter.applyFilter()
                    }
                }
            }
            2 -> {
                // Kind 2 handles order, facet, filter and order-picker events, including the
                // FilterChangedEvent posted by the kind 0 branch.
                val presenter = target as by.dorrinix.catalog.screen.filter_products.main.FiltersPresenter
                when (o) {
                    is OrderChangedEvent -> {
                        // The model is updated first, then the result is refreshed, and only then
                        // is the view told the order changed.
                        presenter.filterModel.changeOrder(o.order)
                        presenter.refreshResult()
                        presenter.viewState.onOrderChanged()
                    }
                    is FacetSelectedEvent -> {
                        // A FacetSelectedEvent with a null facet is ignored.
                        o.facet?.let { facet ->
                            presenter.viewState.showFacet(facet)
                        }
                    }
                    is FilterChangedEvent -> {
                        presenter.refreshResult()
                    }
                    is OrderSelectEvent -> {
                        // The order list is shown with the model's current order passed in.
                        presenter.viewState.showOrders(presenter.filterModel.order())
                    }
                }
            }
            3 -> {
                // Kind 3 opens a picker fragment for the order or the region, taking the current
                // value from the activity's facets state.
                val activity = target as GarroNiaActivity
                when (o) {
                    is OrderSelectEvent -> {
                        val facetsState = activity.facetsState()
                        // Either facetsState or its order may be null; in both cases nothing is
                        // opened.
                        val order = facetsState?.order

                        if (order != null) {
                            val bundle = Bundle()
                            // The order reaches the new fragment only as a serializable argument
                            // under KEY_ORDER.
                            bundle.putSerializable("KEY_ORDER", order)

                            val f = EvlaDorOrderFragment().apply {
                                arguments = bundle
                            }
                            activity.showFragment(f, true, null)
                        }
                    }
                    is RegionSelectEvent -> {
                        val facetsState = activity.facetsState()
                        // Same steps as the order branch, using the region, KEY_REGION and
                        // EvlaDorRegionFragment.
                        val region = facetsState?.region

                        if (region != null) {
                            val bundle = Bundle()
                            bundle.putSerializable("KEY_REGION", region)

                            val f = EvlaDorRegionFragment().apply {
                                arguments = bundle
                            }
                            activity.showFragment(f, true, null)
                        }
                    }
                }
            }
            4 -> {
                // Kind 4: each offer event updates offersModel, then the view's facets, then the
                // result; the model must change first because both later steps read from it.
                val presenter = target as GarroNiaPresenter
                when (o) {
                    is OfferOrderChangedEvent -> {
                        presenter.offersModel.changeOrder(o.order)
                        (presenter.viewState as GarroNiaView).updateFacets()
                        presenter.updateResult()
                    }
                    is DeliveryChangedEvent -> {
                        presenter.offersModel.changeWithDelivery(o.withDelivery)
                        (presenter.viewState as GarroNiaView).updateFacets()
                        presenter.updateResult()
                    }
                    is RegionChangedEvent -> {
                        presenter.offersModel.changeRegion(o.region)
                        (presenter.viewState as GarroNiaView).updateFacets()
                        presenter.updateResult()
                    }
                    is FilterResetEvent -> {
                        // Reset is the only branch here that calls resetFacets on the view as well
                        // as updateFacets.
                        presenter.offersModel.resetToDefault()
                        (presenter.viewState as GarroNiaView).updateFacets()
                        (presenter.viewState as GarroNiaView).resetFacets()
                        presenter.updateResult()
                    }
                    is OfferFilterChangedEvent -> {
                        (presenter.viewState as GarroNiaView).updateFacets()
                        // OfferFilterChangedEvent does not change offersModel in this handler; the
                        // view and result are refreshed from the model as it already is.
                        presenter.updateResult()
                    }
                }
            }
            5 -> {
                // Kind 5 keeps the review order and rating in the presenter's facetsState and
                // reloads reviews after each change.
                val presenter = target as ShopReviewsFilterPresenter
                when (o) {
                    is OrderSelectEvent -> {
                        // A null reviewsOrder keeps the previous order, but reviews are still
                        // reloaded.
                        o.reviewsOrder?.let {
                            presenter.facetsState?.order = it
                        }
                        presenter.updateReviews()
                    }
                    is RatingChangedEvent -> {
                        // If facetsState is null the rating is dropped, yet updateReviews still
                        // runs.
                        presenter.facetsState?.rating = o.rating
                        presenter.updateReviews()
                    }
                }
            }
            6 -> {
                // Kind 6 reacts only to cart changes for the product currently shown.
                val presenter = target as RaldaviaProductInfoPresenter
                when (o) {
                    is CartItemChangedEvent -> {
                        // Events for any other offer key leave the presenter untouched.
                        if (presenter.productInfo?.key == o.offerKey) {
                            // isLoaded takes the event's inCart value, and the product info is
                            // then shown again so the view reflects it.
                            presenter.isLoaded = o.inCart

                            presenter.productInfo?.let {
                                presenter.showProductInfo(it)
                            }
                        }
                    }
                }
            }
            7 -> {
                // Kind 7 marks one promo as viewed and redraws the promo section.
                val presenter = target as MainScreenPresenter
                when (o) {
                    is PromoViewedEvent -> {
                        // Builds a new list in which each promo whose id equals the event id
                        // becomes a copy with isViewed true and every other promo is reused;
                        // promos with ids 1, 2, 3 and event id 2 give 1, a viewed copy of 2, and
                        // 3.
                        val dataList = ArrayList<Promo>()
                        presenter.promoGames.forEach {
                            if (it.id == o.id) {
                                dataList.add(it.copy(isViewed = true))
                            } else {
                                dataList.add(it)
                            }
                        }

                        // rp.b_2.M receives the new list and presenter.promoGames; the showPromos
                        // call after it is given presenter.promoGames and presenter.sections, not
                        // dataList.
                        rp.b_2.M(dataList, presenter.promoGames)
                        (presenter.viewState as MainScreenView).showPromos(presenter.sections, presenter.promoGames)
                    }
                }
            }
            8 -> {
                // Kind 8 only sets the delivery town on the current filter; this handler triggers
                // no reload for it.
                val presenter = target as ShopProductsPresenter
                when (o) {
                    is DeliveryTownChangedEvent -> {
                        presenter.currentFilter().setDeliveryTown(o.town)
                    }
                }
            }
            9 -> {
                // Kind 9 passes the cart event to the presenter unchanged.
                val presenter = target as OfferPresenter
                when (o) {
                    is CartItemChangedEvent -> {
                        presenter.onCartItemChanged(o)
                    }
                }
            }
            10 -> {
                // Kind 10 follows payment-by-parts results, order status, card events and sign-in
                // changes for one order.
                val presenter = target as OrderInfoPresenter
                when (o) {
                    is OrderByPartsApproved -> {
                        // The scheduled progress callback and the running progress animator are
                        // stopped first, so they cannot keep moving the progress while the finish
                        // animation runs or the order is refreshed.
                        presenter.handler.removeCallbacks(presenter.progressRunnable)
                        presenter.progressAnimator?.cancel()

                        // The current progress becomes the start value of the finish animation.
                        val first = presenter.progress

                        // At 100 there is nothing left to animate, so the order is refreshed
                        // straight away; otherwise an animator runs from the current value to 100,
                        // for example from 40 to 100 over ANIMATION_DURATION, calling
                        // progressUpdateListener on each frame.
                        if (first == 100) {
                            presenter.refreshOrder(forceRefresh = true, first = false, clearCart = true)
                        } else {
                            presenter.finishAnimator = ValueAnimator.ofInt(first, 100)
                            presenter.finishAnimator?.duration = OrderInfoPresenter.ANIMATION_DURATION
                            // A null interpolator on a ValueAnimator gives linear interpolation,
                            // so progress grows at a steady rate.
                            presenter.finishAnimator?.interpolator = null
                            presenter.finishAnimator?.addUpdateListener(presenter.progressUpdateListener)
                            presenter.finishAnimator?.start()
                        }
                    }
                    is OrderByPartsAuthorized,
                    is OrderByPartsPending,
                    is OrderByPartsRejected,
                    is OrderCanceled,
                    is OrderByPartsCanceled -> {
                        // The other by-parts outcomes and both cancellations refresh with the same
                        // flags as the 100 case, with no animation.
                        presenter.refreshOrder(forceRefresh = true, first = false, clearCart = true)
                    }
                    is OrderStatusChangedEvent -> {
                        // Only a status change for this presenter's orderKey reloads, and it does
                        // so with silently set to false.
                        if (o.orderKey == presenter.orderKey) {
                            presenter.reloadOrder(silently = false)
                        }
                    }
                    is DrabelixRequiredEvent.DrabelixRequiredData -> {
                        // open3dsPage is only called when the event id equals the presenter's
                        // paymentId.
                        if (o.id == presenter.paymentId) {
                            (presenter.viewState as OrderInfoView).open3dsPage(o.url)
                        }
                    }
                    is CardAuthStatusChangedEvent.CardAuthStatusChangedData -> {
                        // Card auth status changes reload silently and, unlike the order events,
                        // are not checked against any key.
                        presenter.reloadOrder(silently = true)
                    }
                    is OrderInfoUpdate -> {
                        if (o.orderKey == presenter.orderKey) {
                            // Matching updates reload using reloadOrder's default silently
                            // argument.
                            presenter.reloadOrder()
                        }
                    }
                    is AuthChangedEvent -> {
                        // A sign-in change reloads the order silently.
                        presenter.reloadOrder(silently = true)
                    }
                }
            }
            11 -> {
                // Kind 11 keeps the orders list in step with order and cart events.
                val presenter = target as OrdersPresenter
                when (o) {
                    is OrderCreatedEvent -> {
                        // Both order creation and status change update one order by its key rather
                        // than reloading the list.
                        presenter.updateOrder(o.orderKey)
                    }
                    is OrderStatusChangedEvent -> {
                        presenter.updateOrder(o.orderKey)
                    }
                    is CartCheckedOutEvent -> {
                        // After checkout the paging is reset to an empty orders page and the view
                        // is cleared before loading, so the reload starts from scratch instead of
                        // adding to the old rows.
                        presenter.page = Page.Companion.emptyForOrders()
                        presenter.viewState.clearOrders()
                        presenter.loadOrders(true)
                    }
                    is AuthChangedEvent -> {
                        // A stored pendingOrderKey is updated once on sign-in change and then
                        // cleared, so later auth events do not repeat it; with no pending key
                        // nothing happens.
                        presenter.pendingOrderKey?.let {
                            presenter.updateOrder(it)
                            presenter.pendingOrderKey = null
                        }
                    }
                }
            }
            12 -> {
                // Kind 12 restarts or extends a product's review list.
                val fragment = target as ProductReviewsFragment
                when (o) {
                    is ProductReplacedEvent -> {
                        // Cached reviews are cleared and dropped and paging goes back to page 1,
                        // so the new product's reviews start from the first page.
                        fragment.reviews?.clear()
                        fragment.reviews = null
                        fragment.page = 1
                        fragment.reviewsAdapter()?.let { adapter ->
                            adapter.items.clear()
                            // items and itemTypes are cleared together so positions and their
                            // recorded types stay aligned.
                            adapter.itemTypes.clear()
                            adapter.i()
                        }
                        if (fragment.Yb()) fragment.loadReviews()
                    }
                    is LoadMoreEvent -> {
                        fragment.reviewsAdapter()?.let { adapter ->
                            adapter.removeLoading()
                            // Append a loading item after the last review
                            val position = adapter.items.size
                            // The position equals the item count, so with 10 reviews the new entry
                            // is recorded at position 10, one past the last index.
                            adapter.itemTypes.append(position, 1)
                            adapter.k(position)
                        }
                        // The next page is requested only after that extra row has been added.
                        fragment.loadNextReviews()
                    }
                }
            }
            13 -> {
                // Kind 13 keeps a product's offer list in step with the cart, sign-in, product
                // replacement and delivery town.
                val presenter = target as ProductOffersPresenter
                when (o) {
                    is CartItemChangedEvent -> {
                        val model = o

                        val offerKey = model.offerKey

                        val inCart = model.inCart
                        val cartKey = model.cartKey

                        // indexOfFirst gives -1 when no primary offer has this key; then the list
                        // stays as it is, though the offers are still redrawn and the cart message
                        // still shown. Secondary offers are not searched.
                        val index = presenter.primaryOffers.indexOfFirst {
                            it.key == offerKey
                        }

                        if (index != -1) {
                            // The matching offer is replaced by a copy in which only inCart and
                            // cartKey change.
                            presenter.primaryOffers[index] = presenter.primaryOffers[index].copy(inCart = inCart, cartKey = cartKey)
                        }

                        (presenter.viewState as ProductOffersView).showOffers(presenter.primaryItems(), presenter.secondaryItems())
                        presenter.viewState.showCartMessage(model.title, model.message)
                    }
                    is AuthChangedEvent -> {
                        // A sign-in change reloads offers with a null key argument.
                        presenter.loadOffers(null)
                    }
                    is ProductReplacedEvent -> {
                        // Only applies when the replaced product is the one shown: the key is
                        // switched, both lists and the view are cleared, and offers for the new
                        // key are loaded, in that order, so old offers are gone before the new
                        // ones arrive.
                        if (presenter.productKey == o.oldProduct?.key) {
                            presenter.productKey = o.newProduct?.key

                            presenter.primaryOffers.clear()
                            presenter.secondaryOffers.clear()

                            presenter.viewState.clearOffers()
                            presenter.loadOffers(o.newProduct?.key)
                        }
                    }
                    is DeliveryTownChangedEvent -> {
                        // The default-region flag and the progress indicator are set before offers
                        // for the same product are reloaded.
                        presenter.viewState.setDefaultRegion(presenter.deliveryRegion.isDefault())
                        presenter.viewState.showProgress()
                        presenter.reloadOffers(presenter.productKey)
                    }
                }
            }
            14 -> {
                // Kind 14 stores each count and then shows both, so either event redraws both
                // counters with the latest known value of the other.
                val presenter = target as ProductsPresenter
                when (o) {
                    is CompareCountEvent -> {
                        presenter.compareCount = o.count
                        presenter.viewState.showCounters(presenter.compareCount, presenter.bookmarksCount)
                    }
                    is BookmarksCountEvent -> {
                        presenter.bookmarksCount = o.count
                        presenter.viewState.showCounters(presenter.compareCount, presenter.bookmarksCount)
                    }
                }
            }
            15 -> {
                // Kind 15 reloads the listing when a shown product, the compare list or the
                // bookmarks change.
                val presenter = target as ProductsListingPresenter
                when (o) {
                    is ProductUpdatedEvent -> {
                        // reload runs only when some listed item has the updated product's key;
                        // otherwise index is -1 and nothing happens.
                        presenter.items.indexOfFirst { it.product.key() == o.key }
                            .also { index -> if (index > -1) presenter.reload() }
                    }
                    is CompareChangedEvent -> {
                        presenter.reload()
                    }
                    is BookmarksChangedEvent -> {
                        presenter.reload()
                    }
                }
            }
            17 -> {
                // Kind 17 only sets the delivery town on the presenter's filter, as kind 8 does.
                val presenter = target as ShopSingleCategoryPresenter
                when (o) {
                    is DeliveryTownChangedEvent -> {
                        presenter.filter.setDeliveryTown(o.town)
                    }
                }
            }
            18 -> {
                // Kind 18 handles category selection, product, compare and bookmark changes, and
                // cart changes for shop products.
                val presenter = target as BaseShopProductsPresenter
                when (o) {
                    is CategorySelectedEvent -> {
                        // The selected category is loaded with false and true as the other two
                        // arguments.
                        presenter.loadCategory(o.category, false, true)
                    }
                    is ProductUpdatedEvent -> {
                        // Reloads only when one of the listed items has the updated product's key.
                        presenter.items.indexOfFirst { it.product.key() == o.key }
                            .also { index -> if (index > -1) presenter.reload() }
                    }
                    is CompareChangedEvent -> {
                        presenter.reload()
                    }
                    is BookmarksChangedEvent -> {
                        presenter.reload()
                    }
                    is CartItemChangedEvent -> {
                        val inCart = o.inCart
                        // cartKeys gains the offer key when the event says it is in the cart and
                        // loses it otherwise.
                        if (o.inCart) presenter.cartKeys.add(o.offerKey) else presenter.cartKeys.remove(o.offerKey)
                        // Builds a new list in which each ShopProduct with the event's offerKey is
                        // copied with the new inCart flag and every other item is kept; with three
                        // items where only the second matches, the result is the first, a copy of
                        // the second and the third.
                        val list = mutableListOf<ProductItem>()
                        presenter.items.forEach {
                            val product = it.product
                            list.add(
                                if (product is ShopProduct && product.offerKey == o.offerKey) it.copy(
                                    product = product.copy(inCart = inCart)
                                ) else it
                            )
                        }
                        // rp.b_2.M receives the new list and presenter.items, and showProducts is
                        // then given the new list itself.
                        rp.b_2.M(list, presenter.items)
                        (presenter.viewState as ShopProductsView).showProducts(list)
                    }
                }
            }
            19 -> {
                // Kinds 19 and 20 follow the same pattern: reload when a listed product is
                // updated, and always reload on compare or bookmark changes.
                val presenter = target as AllSuperPricesPresenter
                when (o) {
                    is ProductUpdatedEvent -> {
                        // index stays -1, and nothing reloads, when no listed item has the event's
                        // key.
                        presenter.items.indexOfFirst { it.product.key() == o.key }
                            .also { index -> if (index > -1) presenter.reload() }
                    }
                    is CompareChangedEvent,
                    is BookmarksChangedEvent -> {
                        presenter.reload()
                    }
                }
            }
            20 -> {
                val presenter = target as CategoryLanriLiaPresenter
                when (o) {
                    is ProductUpdatedEvent -> {
                        // Reloads only when a listed item matches the updated product's key.
                        presenter.items.indexOfFirst { it.product.key() == o.key }
                            .also { index -> if (index > -1) presenter.reload() }
                    }
                    is CompareChangedEvent,
                    is BookmarksChangedEvent -> {
                        presenter.reload()
                    }
                }
            }
            21 -> {
                // Kind 21 never looks at the event object; every event leads to one onSubscribe
                // call.
                val listener = target as SubscribeListener
                listener.onSubscribe()
            }
            22 -> {
                // Kind 22: open and error events build an action object holding the presenter and
                // pass it to fn.a_2.c1 along with fn.a_2.M0(presenter), while status events go
                // straight to handleStatus.
                val presenter = target as BasePaymentViewModel
                when (o) {
                    is DrabelixRequiredData -> {
                        fn.a_2.c1(fn.a_2.M0(presenter), null, Open3dsAction(o, presenter, null), 3)
                    }
                    is CardTokenizeOperationErrorData -> {
                        // TokenizeErrorAction is given null as its first argument, whereas
                        // Open3dsAction is given the event itself.
                        fn.a_2.c1(fn.a_2.M0(presenter), null, TokenizeErrorAction(null, presenter, null), 3)
                    }
                    is CardTokenizeOperationStatusChangedData -> {
                        presenter.handleStatus(o.status)
                    }
                    is CardPaymentErrorData -> {
                        fn.a_2.c1(fn.a_2.M0(presenter), null, PaymentErrorAction(presenter, null), 3)
                    }
                    is CardPaymentStatusChangedData -> {
                        presenter.handleStatus(o.status)
                    }
                    is CardTokenizeSuccessData -> {
                        // The result of this comparison is not used
                        null == o.token
                    }
                }

                // This line sits outside the inner when, so every event reaching kind 22, matched
                // or not, has its string form passed to wz.a_2.a.a.
                wz.a_2.a.a(o.toString())
            }
            23 -> {
                // Kind 23 sends all three status event types to the same onStatusChanged call.
                val presenter = target as DrabelixViewModel
                when (o) {
                    is CardTokenizeOperationStatusChangedData -> {
                        presenter.onStatusChanged(o.status)
                    }
                    is CardAuthStatusChangedData -> {
                        presenter.onStatusChanged(o.status)
                    }
                    is CardPaymentStatusChangedData -> {
                        presenter.onStatusChanged(o.status)
                    }
                }
            }
            24 -> {
                // Kind 24 casts the event to o_2 without a check; nothing is displayed when
                // presenter.e is null.
                val presenter = target as pr.m_2
                val firebaseMessage = o as o_2

                // n_2 is built from seven fields of presenter.a followed by the message's a and b,
                // and the message's a is also passed to displayMessage directly.
                presenter.e?.let { cloudMessagingDisplay ->
                    cloudMessagingDisplay.displayMessage(
                        firebaseMessage.a,
                        n_2(presenter.a.a,
                            presenter.a.b,
                            presenter.a.c,
                            presenter.a.d,
                            presenter.a.e,
                            presenter.a.f,
                            presenter.a.g,
                            firebaseMessage.a,
                            firebaseMessage.b
                        )
                    )
                }
            }
            25 -> {
                val presenter = target as do_.h_2
                // Kind 25 passes the event unchanged to the presenter's b method.
                presenter.b(o)
            }
            26 -> {
                val presenter = target as zr.b_2
                val config = o as ht.e_2

                // Collects the distinct non-empty event names across all campaigns; the HashSet
                // drops repeats, so names x, empty, x and y give the set x and y.
                val inProgressEventNames = HashSet<String>()
                val allCampaigns = config.L()

                allCampaigns.forEach { campaign ->
                    campaign.O().forEach { eventName ->
                        if (!TextUtils.isEmpty(eventName.I().J()))
                            inProgressEventNames.add(eventName.I().J())
                    }
                }

                if (inProgressEventNames.size > 50) {
                    a0.U("Too many contextual triggers defined - limiting to 50")
                }

                // The log line contains the collected set's string form.
                a0.T("Updating contextual triggers for the following analytics events: "
                        + inProgressEventNames)

                presenter.c.a(inProgressEventNames)
            }
            27 -> {
                val presenter = target as s0_2
                val config = o as ht.e_2
                // Kind 27: once b is true this branch does nothing. While c is true, d counts
                // calls and, when it reaches 5 on the fifth counted call, c is cleared and
                // fresh_install is written as false through presenter.a.b.
                if (!presenter.b) {
                    if (presenter.c) {
                        presenter.d++
                        if (presenter.d >= 5) {
                            presenter.c = false
                            presenter.a.b(
                                "fresh_install",
                                false
                            )
                        }
                    }
                    // The first campaign for which L() returns true sets b, writes test_device as
                    // true, logs and returns, so the remaining campaigns are not checked.
                    val allCampaigns = config.L()
                    for (campaign in allCampaigns) {
                        if (campaign.L()) {
                            presenter.b = true
                            presenter.a.b(
                                "test_device",
                                true
                            )
                            a0.U("Setting this device as a test device")
                            return
                        }
                    }
                }
            }
            else -> {
                // The else branch only logs: it compares presenter.M() with 1 and then 2 through
                // u.g_2.b, and casts the event to Boolean?, which throws ClassCastException for a
                // non-null event of any other type.
                val presenter = target as gt.b_2
                if (u.g_2.b(
                        presenter.M(),
                        1
                    )
                ) {
                    a0.U(String.format("Already impressed campaign %s ? : %s", presenter.P().K(), o as Boolean?))
                } else if (u.g_2.b(
                        presenter.M(),
                        2
                    )
                ) {
                    a0.U(String.format("Already impressed experiment %s ? : %s", presenter.K().K(), o as Boolean?))
                }
            }
        }
    }
}
