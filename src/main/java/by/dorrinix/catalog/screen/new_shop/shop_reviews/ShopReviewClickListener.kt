/*
 * Routes a click to one of many screens, adapters and models, choosing the action by the integer
 * type given at construction and casting holder to the class that action needs. Each branch either
 * calls back into the holder (presenter reload, dialog dismiss, finish, listener callback), starts
 * an activity, or posts an event on EventBus. The type and holder must be paired correctly: a
 * mismatched holder fails its cast when the view is clicked, not when the listener is built.
 * Branches that cast to a nullable type do nothing when holder is null; the others throw.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager

import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.ShopReviewOrderFragment
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.transparent.ShopReviewOrderTransparentActivity
import by.dorrinix.catalog.screen.offer_short.OfferShortActivity
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity
import by.dorrinix.catalog.screen.order_checkout.street.StreetItemModel
import by.dorrinix.catalog.screen.order_info.controller.model.CancelOrderModel
import by.dorrinix.catalog.screen.order_info.controller.model.CreditStatusModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderRightsInformationModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderSubtitleModel
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCreditCardModel
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.orders.controller.model.OrderHeaderModel
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.screen.prime_support.MitaVikActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.product_offers.controller.model.ProductOfferModel
import by.dorrinix.catalog.screen.product_offers.controller.model.ShowMoreOffersModel
import by.dorrinix.catalog.util.StoreLinks

import product.ui.ProductReviewImagesAdapter
import product.ui.ProductReviewsAdapter
import product.ui.EvlaDorAdapter
import product.ui.ShopViewHolder

import eventbus.EventBus

import events.ProductClickedEvent
import screen.events.ReviewsReloadEvent
import screen.events.ShopClickedEvent

import app.shop.models.FilterStickerModel

import io.reactivex.android.schedulers.AndroidSchedulers

import app.checkout.pickup.PickupPointsFragment

import rx.Lce
import rx.bindToLifecycle

import app.filter.widgets.ShopFilterHeaderModel
import app.filter.widgets.ShopFilterKeyValueModel

import app.city.view.CityItemModel

import ui.extensions.finishWithAnimation
import transitions.DefaultTransition

import app.userdata.SaveUserDataModel

/**
 * holder stays untyped and is only cast inside onClick, so one class serves every click site, and
 * type selects both the cast and the action.
 */
class ShopReviewClickListener(val type: Int,
                              val holder: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        // Type 18 has no branch, so it, like any value above 28 or below 0, reaches else and is
        // cast to ShowMoreOffersModel.ShowMoreListener.
        when (this.type) {
            0 -> with(this.holder as ShopReviewsFragment) {
                presenter.loadReviewsAndStats()
            }
            // A nullable cast followed by ?. turns a null holder into a no-op, here and in the
            // other listener branches written this way.
            1 -> (this.holder as FilterStickerModel.FilterStickerListener?)?.onClick()
            2 -> (this.holder as ShopFilterHeaderModel.ClearListener?)?.onClear()
            3 -> (this.holder as ShopFilterKeyValueModel.KeyValueClickListener?)?.onClick()
            4 -> with(this.holder as ShopReviewOrderFragment) {
                dialog?.dismiss()
            }
            5 -> with(this.holder as ShopReviewOrderTransparentActivity) {
                finishWithAnimation(this, DefaultTransition)
            }
            6 -> with(this.holder as OfferShortActivity) {
                finishWithAnimation(this, DefaultTransition)
            }
            7 -> with(this.holder as CityItemModel) {
                listener?.onTownSelected(town)
            }
            8 -> with(this.holder as SaveUserDataModel) {
                listener.onEditClicked()
            }
            // Re-emits the presenter's current query into searchObservable rather than calling a
            // search method directly.
            9 -> with(this.holder as SearchStreetActivity) {
                presenter.searchObservable.accept(presenter.query)
            }
            10 -> with(this.holder as StreetItemModel) {
                onStreetClickListener.onStreetClicked(street)
            }
            11 -> (this.holder as CreditStatusModel.CreditStatusListener?)?.onCreditOrderClick()
            12 -> (this.holder as CancelOrderModel.CancelOrderListener?)?.onCancelClick()
            13 -> (this.holder as OrderCreditCardModel.CreditCardListener?)?.onRightIconClick()
            14 -> with(this.holder as OrderRightsInformationModel.RightsInformationListener) {
                onRightsInfoClick()
            }
            15 -> with(this.holder as OrderSubtitleModel) {
                listener?.onSectionSelected(subtitleType)
            }
            16 -> with(this.holder as OrdersActivity) {
                // SwipeRefreshLayout does not call its refresh listener when isRefreshing is set
                // in code, so the reload is started here.
                swipeRefresh.isRefreshing = true
                onRefresh()
            }
            17 -> (this.holder as OrderHeaderModel.OrderActionListener?)?.onCancelClick()
            19 -> with(this.holder as PickupPointsActivity) {
                presenter.loadPickupPoints()
            }
            20 -> with(this.holder as PickupPointsFragment) {
                val fragmentContext = context
                // context is null when the fragment is not attached to an activity, and then the
                // click does nothing.
                if (fragmentContext != null) {
                    // resolveActivity returns null when no installed activity can handle this
                    // intent, which is what selects the fallback below.
                    val intent = Intent(Intent.ACTION_VIEW, StoreLinks.MARKET_URI)
                    // Falls back to the second store link when nothing can handle the first one
                    fragmentContext.startActivity(
                        if (intent.resolveActivity(fragmentContext.packageManager) == null)
                            Intent(Intent.ACTION_VIEW, StoreLinks.PLAY_STORE_URI)
                        else intent
                    )
                }
            }
            21 -> with(this.holder as MitaVikActivity) {
                // The keyboard is hidden before validation, so it closes even when validateInput
                // fails and no request is sent.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                if (validateInput()) {
                    val supportPresenter = presenter
                    val email = emailView.text.toString()
                    val message = reviewView.text.toString()
                    val orderKey = supportPresenter.orderKey
                    // The stream emits Lce.Progress first, then Lce.Data for each result;
                    // onErrorReturn turns a failure into Lce.Error, so the subscriber receives it
                    // as a value instead of an error signal.
                    val request = supportPresenter.interactor.api
                        .sendMitaVikMessage(orderKey, email, message)
                        .map<Lce<Boolean>> { Lce.Data(it) }
                        .onErrorReturn { Lce.Error(it) }
                        .startWith(Lce.Progress(Boolean::class.java))
                    // observeOn delivers every Lce to onSendMessageResult on the Android main
                    // thread.
                    val disposable = bindToLifecycle(supportPresenter.lifecycle, request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { supportPresenter.onSendMessageResult(it) }
                    // The subscription is handed to the presenter through disposeOn with 1 rather
                    // than kept here, since this listener holds no state of its own.
                    supportPresenter.disposeOn(disposable, 1)
                }
            }
            22 -> with(this.holder as ProductActivity) {
                presenter.refresh()
            }
            23 -> with(this.holder as ProductReviewImagesAdapter.ImageViewHolder) {
                val context = itemView.context
                val position = d()
                // URLs are copied in review order, so an image's index in urls matches its index
                // in adapter.review.images; an empty image list still starts the gallery, with an
                // empty array.
                val urls = ArrayList<Parcelable>()
                for (image in adapter.review.images) {
                    urls.add(image.url)
                }
                val intent = Intent(context, ProductImagesActivity::class.java)
                intent.putParcelableArrayListExtra("images", ArrayList(urls))
                intent.putExtra("position", position)
                // CLEAR_TOP with SINGLE_TOP reuses an existing ProductImagesActivity in the task
                // and closes activities above it, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
            24 -> with(this.holder as ProductReviewsAdapter.FooterErrorViewHolder) {
                // The view holder only triggers the reload; whoever subscribes to
                // ReviewsReloadEvent on EventBus does the work.
                EventBus.post(ReviewsReloadEvent())
            }
            25 -> with(this.holder as EvlaDorAdapter) {
                listener?.onRetryClicked()
            }
            26 -> with(this.holder as ShopViewHolder) {
                // As with the reviews reload, shop and product clicks are broadcast as EventBus
                // events carrying d() or the product id, not handled here.
                EventBus.post(ShopClickedEvent(d()))
            }
            27 -> with(this.holder as Product) {
                EventBus.post(ProductClickedEvent(id))
            }
            28 -> (this.holder as ProductOfferModel.OfferListener?)?.onRaldaviaInfoRequested()
            else -> with(this.holder as ShowMoreOffersModel.ShowMoreListener) {
                onShowMoreClick()
            }
        }
    }
}
