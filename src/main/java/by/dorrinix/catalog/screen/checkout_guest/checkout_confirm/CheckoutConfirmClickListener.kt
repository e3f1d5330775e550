/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the integer action
 * picks a branch, and target is cast to the screen, fragment, holder or model that branch expects.
 * Each branch then calls into that object, posts a TellenixRefreshEvent or OrderClickedEvent on
 * the EventBus, launches an activity for a result, or finishes an activity. Action and target must
 * be paired correctly when the listener is built, because nothing checks the pair until a click
 * arrives and a wrong target fails its cast at that moment.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_confirm

import android.app.Activity
import android.content.Intent
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity
import by.dorrinix.catalog.screen.tellenix.admin.AdminTellenixActivity
import by.dorrinix.catalog.screen.tellenix.admin.explanation.TellenixExplanationAdminActivity
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.TellenixCardTransationFragment
import by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested.controller.model.TellenixFillButtonModel
import by.dorrinix.catalog.screen.tellenix.create.creating_state.TellenixCreatingStateActivity
import by.dorrinix.catalog.screen.tellenix.create.unavailable.TellenixCreateUnavailableActivity
import by.dorrinix.catalog.screen.tellenix.create.user_validation.TellenixUserValidationActivity
import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryActivity
import by.dorrinix.catalog.screen.complaint.ComplaintActivity
import by.dorrinix.catalog.screen.complaint.ComplaintErrorHandler
import by.dorrinix.catalog.screen.complaint.ComplaintListHandler
import by.dorrinix.catalog.screen.delivery_order.DeliveryOrderActivity
import by.dorrinix.catalog.screen.filter_offers.main.MainOffersFilterActivity
import by.dorrinix.catalog.screen.filter_product_reviews.ProductReviewsOrderActivity
import by.dorrinix.catalog.screen.filter_products.adapter.FilterAdapter
import by.dorrinix.catalog.screen.filter_products.adapter.TreeFacetAdapter
import by.dorrinix.catalog.screen.filter_products.facet.FilterFacetFragment
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import by.dorrinix.catalog.screen.filter_shop_reviews.ShopReviewsFilterActivity
import by.dorrinix.catalog.screen.gallery.picker.PhotosPickerActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.ShopProductsFilterActivity
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.main.ShopProductsFilterMainFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.order.ShopProductsOrderFragment
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.ShopSearchCityActivity
import app.ui.CustomTabsLauncher
import app.tellenix.ui.TelleNixConditionsModel
import app.velrinex.TellenixRefreshEvent
import app.complaint.CancelReasonModel
import by.dorrinix.catalog.screen.delivery_order.DeliveryOrderInfo
import eventbus.EventBus
import by.dorrinix.payment.feature.base.context
import screen.events.OrderClickedEvent
import intents.IntentExtras
import search.BaseSearchActivity
import app.shop.filter.ShopFilterArrayModel
import app.shop.filter.ShopFilterRangeModel

/**
 * Both properties are fixed at construction and read only inside onClick, so one instance serves
 * every click on the view it is attached to.
 */
class CheckoutConfirmClickListener(
    val action: Int,
    val target: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any code outside 2..28 falls through to the else branch and is cast to
        // ShopSearchCityActivity (0 and 1, the guest steps' retries, stand in their own listeners).
        when (action) {
            2 -> (target as AdminTellenixActivity).presenter.onRetry()
            3 -> (target as TellenixExplanationAdminActivity).onBackClick()
            4 -> {
                val holder = target as TelleNixConditionsModel.TelleNixConditionsHolder
                // The URL comes from a string resource resolved through the holder's own context,
                // which must therefore be attached when the click happens.
                CustomTabsLauncher.openUrlInCustomTab(holder.context(), holder.context().getString(R.string.tellenix_conditions_url))
            }
            5 -> (target as TellenixCardTransationFragment).presenter.onSubmitPayment()
            6 -> {
                // The nullable cast makes a null target a silent no-op; a non-null target of
                // another type still throws.
                val button = target as TellenixFillButtonModel.TellenixFillButtonListener?
                button?.onFillClick()
            }
            7 -> {
                val activity = target as TellenixCreatingStateActivity
                // The extra defaults to false, so the refresh event is posted unless the starting
                // intent set IS_FOR_ACTIVATION to true; the activity finishes in both cases, after
                // any post.
                if (!activity.intent.getBooleanExtra("IS_FOR_ACTIVATION", false)) {
                    EventBus.post(TellenixRefreshEvent())
                }
                activity.finish()
            }
            8 -> {
                val activity = target as TellenixCreateUnavailableActivity
                // Unlike action 7, there is no activation check here, so the refresh is always
                // posted before finishing.
                EventBus.post(TellenixRefreshEvent())
                activity.finish()
            }
            9 -> (target as TellenixUserValidationActivity).onSubmitClick()
            10 -> (target as BaseSearchActivity).searchEditText.setText("")
            11 -> (target as SearchCountryActivity).presenter.onCountryClicked()
            12 -> {
                val presenter = (target as ComplaintActivity).presenter
                // Loading is shown before the request starts, and both handlers receive the
                // presenter so the outcome can be reported back through it.
                presenter.viewState.showLoading()
                presenter.repository.getComplaints(ComplaintListHandler(presenter), ComplaintErrorHandler(presenter))
            }
            13 -> {
                val reasonModel = target as CancelReasonModel
                reasonModel.reasonClickListener.onReasonSelected(reasonModel.model)
            }
            14 -> {
                val activity = target as DeliveryOrderActivity
                val info = IntentExtras.getExtra(activity.intent, "KEY_DELIVERY_ORDER_INFO", DeliveryOrderInfo::class.java)
                val offer = IntentExtras.getExtra(activity.intent, "KEY_SECOND_OFFER", EvlaDor::class.java)
                // Both extras are required; if either is missing from the intent, the click does
                // nothing and no screen opens.
                if (info != null && offer != null) {
                    val intent = Intent(activity, AddDeliveryOrderActivity::class.java)
                    intent.putExtra("KEY_SECOND_OFFER", offer)
                    intent.putExtra("KEY_DELIVERY_ORDER_INFO", info)
                    // Going through the activity's launcher returns the result of
                    // AddDeliveryOrderActivity to DeliveryOrderActivity, with both values
                    // forwarded under the same keys.
                    activity.addOrderLauncher.launch(intent)
                }
            }
            15 -> (target as MainOffersFilterActivity).presenter.onApplyClick()
            16 -> ProductReviewsOrderActivity.onApplyClick(target as ProductReviewsOrderActivity)
            17 -> {
                // The cast only checks the target's type, and the posted event carries null.
                target as FilterAdapter.OrderViewHolder
                EventBus.post(OrderClickedEvent(null))
            }
            // Toggling flips the checkbox's checked state, so any change listener on it fires
            // exactly as it would for a direct tap.
            18 -> (target as TreeFacetAdapter.ToggleViewHolder).checkBox.toggle()
            19 -> (target as FilterFacetFragment).onClear()
            20 -> (target as GarroNiaActivity).finish()
            21 -> ShopReviewsFilterActivity.onApplyClick(target as ShopReviewsFilterActivity)
            22 -> {
                val activity = target as PhotosPickerActivity
                // The screen closes only when the adapter exists and at least one photo is
                // selected; a null adapter or an empty selection leaves it open with no result
                // set.
                if (activity.adapter?.selectedPhotos?.isNotEmpty() == true) {
                    val intent = Intent()
                    intent.putParcelableArrayListExtra("photos", activity.adapter?.selectedPhotos)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            // There is no branch for 23, so that code also reaches the else branch.
            24 -> ShopProductsFilterActivity.onApplyClick(target as ShopProductsFilterActivity)
            25 -> (target as ShopProductsFilterMainFragment).listener?.onApplyClick()
            // As with action 6, these nullable casts let a null target pass without a call.
            26 -> (target as ShopFilterArrayModel.ShopFilterArrayClickListener?)?.onArrowClick()
            27 -> (target as ShopFilterRangeModel.ShopFilterRangeClickListener?)?.onArrowClick()
            28 -> (target as ShopProductsOrderFragment).listener?.onApplyClick()
            else -> (target as ShopSearchCityActivity).onCloseClick()
        }
    }

}
