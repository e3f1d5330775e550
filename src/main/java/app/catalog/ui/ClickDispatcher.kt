/*
 * Routes clicks from many screens through one View.OnClickListener: the integer action picks a
 * branch, and that branch casts target to the type it expects and calls into it, so pairing an
 * action with the wrong kind of target throws ClassCastException only when the view is clicked.
 * Most branches hand the click to a presenter, listener, view model or activity transition. A few
 * do the work inline: saving QR onboarding orders to preferences, opening the app store page, or
 * opening the photo gallery. The clicked view v is never read, and the only state is the two
 * constructor values.
 */
package app.catalog.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.adapters.PagedFooterAdapter
import app.epoxy.models.ErrorModel
import app.navigation.NavigationAdapter
import app.dorsavel.PhotosAdapter
import app.stream.ui.StreamItemModel
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import by.dorrinix.catalog.screen.products.catalog.ProductsListingFragment
import by.dorrinix.catalog.screen.products.second_offers.CatalogSelviVexFragment
import by.dorrinix.catalog.screen.qr_info.QrInfoActivity
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingEntity
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.screen.search_product.SearchProductActivity
import by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryActivity
import by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity
import by.dorrinix.catalog.screen.shop_documents.ShopDocumentSamplesActivity
import by.dorrinix.catalog.screen.shop_products.ShopProductsBaseFragment
import by.dorrinix.catalog.screen.streams.list.StreamsActivity
import by.dorrinix.catalog.screen.subcategories.NavigationElementsActivity
import by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity
import by.dorrinix.catalog.screen.updateapp.UpdateAppActivity
import by.dorrinix.catalog.util.StoreLinks
import by.dorrinix.core.mvvm.launchFlow
import by.dorrinix.payment.feature.base.ConnectToCentrifugeCoroutine
import by.dorrinix.payment.feature.payment.LoadCardsCoroutine
import by.dorrinix.payment.feature.payment.PaymentActivity
import by.dorrinix.payment.feature.payment.controller.model.PayButtonModel
import concurrency.scopeOf
import concurrency.startCoroutine
import dialogs.AppDialog
import eventbus.EventBus
import navigation.ActivityTransitions
import navigation.TransitionType
import extensions.getExtra
import logging.Logger
import screen.events.NavigationElementClickedEvent
import lanrilia.models.ProductActionsContract
import ui.payment.ConfirmButtonModel
import ui.payment.PaymentMethodDismissListener

/** Shared click listener: [action] selects the handler, [target] is the object it works on. */
class ClickDispatcher(val action: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 ->  { val adapter = target as SelviVexAdapter; with(adapter) { listener.onRetry() } }
            1 -> { val holder = target as SelviVexAdapter.OfferViewHolder
                // getOrNull turns a stale or NO_POSITION (-1) bindingAdapterPosition into a no-op,
                // so a click on a holder that is being removed or rebound does not throw.
                with (holder) { adapter.selviVex.getOrNull(bindingAdapterPosition)?.let { adapter.listener.onOfferClick(it) } }
            }
            2 -> { val fragment = target as ProductsListingFragment; fragment.requirePresenter().refresh(false) }
            3 -> { val fragment = target as CatalogSelviVexFragment; fragment.presenter.refresh(false) }
            4 -> ActivityTransitions.start(target as QrInfoActivity, TransitionType.DOWN)
            5 -> { val activity = target as QrOnboardingActivity
                // Without an ENTITY extra the whole save step is skipped, but the activity still
                // finishes below.
                activity.intent.getExtra("ENTITY", QrOnboardingEntity::class.java)?.let { entity ->
                    val storage = activity.storage.value
                    val orderKey = entity.orderKey
                    val orders = storage.readOrders()
                    // A key that is already stored is not added again, so a repeat click for the
                    // same order leaves the list as it was.
                    if (!orders.contains(orderKey)) {
                        orders.add(orderKey)
                    }
                    // drops the oldest order once the list grows past 20
                    if (orders.size > 20) {
                        // Example: with 20 stored keys, a new key makes 21, index 0 is removed,
                        // and 20 remain with the new key last.
                        orders.removeAt(0)
                    }
                    // The list is serialised with the storage's own listType so it reads back as
                    // the same list type; apply() writes to SharedPreferences asynchronously.
                    val json = storage.gson.toJson(orders, storage.listType)
                    storage.preferences.value.edit().putString("QR_ONBOARDING_LIST", json).apply()
                }
                activity.finish()
            }
            6 -> { val activity = target as SearchActivity; activity.presenter.search() }
            7 -> { val activity = target as SearchProductActivity; activity.presenter.search() }
            8 -> { val activity = target as ShopSingleCategoryActivity
                val presenter = activity.presenter
                val scopeName = activity.scopeName
                val viewState = presenter.viewState
                val args = presenter.args
                // The shop id and category name are nullable and are passed on as null when the
                // args lack them.
                viewState.openFilters(args.shopInfo?.id, scopeName, args.shopCategory?.name) }
            9 -> ActivityTransitions.start(target as ShopContactsActivity, TransitionType.DOWN)
            10 -> ActivityTransitions.start(target as ShopDocumentSamplesActivity, TransitionType.DOWN)
            11 -> { val fragment = target as ShopProductsBaseFragment; fragment.presenter.reload() }
            12 -> { val activity = target as StreamsActivity; activity.presenter.refresh(false) }
            13 -> { val listener = target as StreamItemModel.StreamListener; listener.onStreamClicked() }
            14 -> { val activity = target as NavigationElementsActivity; activity.presenter.loadElements() }
            15 -> { val holder = target as NavigationAdapter.TextViewHolder
                // The event carries only the holder's adapter position, not the navigation element
                // itself.
                EventBus.post(NavigationElementClickedEvent(holder.bindingAdapterPosition))
            }
            16 -> { val activity = target as AllSuperPricesActivity; activity.presenter.loadNextPage() }
            // The nullable cast plus safe call makes a null target a silent no-op; branches 26, 27
            // and the fallback use the same pattern.
            17 -> { (target as ProductActionsContract.ProductActionsListener?)?.reloadWithFilter() }
            18 -> { val context: Context = target as UpdateAppActivity; val intent = Intent(Intent.ACTION_VIEW, StoreLinks.MARKET_URI)
                // If no installed activity resolves the first URI, the intent's data is swapped
                // for StoreLinks.PLAY_STORE_URI before starting.
                if (intent.resolveActivity(context.packageManager) == null) { intent.data = StoreLinks.PLAY_STORE_URI }
                context.startActivity(intent) }
            19 -> { target as PagedFooterAdapter }
            20 -> { val holder = target as PhotosAdapter.PhotoViewHolder
                with (holder) {
                    // The listener is nullable and is told of the click before the gallery opens.
                    adapter.listener?.onPhotoClick()
                    val uris = ArrayList<Uri>()
                    // Photos without a uri are left out, so the gallery list can be shorter than
                    // adapter.photos.
                    adapter.photos.forEach { p -> p.uri?.let { uris.add(it) } }

                    val intent = Intent(itemView.context, ProductImagesActivity::class.java)
                    intent.putParcelableArrayListExtra("images", ArrayList(uris))
                    // Converts the adapter index into an index in the filtered list by counting
                    // earlier photos that have a uri. Example: photos [A with uri, B without, C
                    // with uri], click on C at position 2: only A counts, giving 1, which is C's
                    // index in [A, C].
                    intent.putExtra("position", adapter.photos.filterIndexed { i, p -> i < bindingAdapterPosition && p.uri != null }.size)
                    // If ProductImagesActivity is already in the task, activities above it are
                    // cleared and that instance receives the new intent through onNewIntent
                    // instead of a second copy being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    itemView.context.startActivity(intent)
                }
            }
            21 -> (target as Runnable).run()
            22 -> { (target as ErrorModel).listener?.onRetry() }
            24 -> (target as AppDialog).dismiss()
            26 -> { (target as ConfirmButtonModel.ConfirmListener?)?.onConfirm() }
            27 -> { (target as PaymentMethodDismissListener?)?.onDismiss() }
            28 -> { val activity = target as PaymentActivity
                val viewModel = activity.viewModel
                // Two jobs start from one click: the connection via startCoroutine on the view
                // model, and card loading as a flow in the view model's scope; neither waits for
                // the other here.
                viewModel.startCoroutine(block = ConnectToCentrifugeCoroutine(viewModel))
                scopeOf(viewModel).launchFlow(LoadCardsCoroutine(viewModel))
            }
            else -> { (target as PayButtonModel.PayButtonListener?)?.onPayClicked() }
        }
    }
}
