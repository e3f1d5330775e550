/*
 * Applies an activity result to the shop products presenter, choosing the branch by the request
 * code fixed at construction. In the town branch, a picked town that differs from the current
 * search town is handled in one of two ways. For a logged-in user it is saved on the server, with
 * progress, data and error states passed to onTownChanged. Otherwise it is stored locally, set on
 * the search params and announced on the event bus. The other branch copies a returned order into
 * the search params. Both branches ignore results that are not RESULT_OK.
 */
package by.dorrinix.catalog.screen.shop_products

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.core.lce.Lce
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import eventbus.EventBus
import intent.IntentExtras
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import app.delivery.town.DeliveryTownEntity

class ShopProductsResultHandler(fragment: ShopProductsBaseFragment<ShopProductsView>, private val requestCode: Int) : ActivityResultCallback<ActivityResult> {

    private val fragment: ShopProductsBaseFragment<ShopProductsView> = fragment

    // requestCode 0 handles the city picker, any other value the chosen shop order
    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A null town, such as when the intent carries no city, leaves everything
                    // unchanged.
                    val town: DeliveryTownEntity? = BaseSearchCityActivity.CityResultReader.getCityFromIntent(result.data)
                    if (town != null) {
                        val presenter = fragment.presenter
                        val mapTown = DeliveryTown(town.id, town.name)
                        // Equality uses DeliveryTown built from id and name, so picking the
                        // current town again skips saving and events.
                        if (presenter.searchParams.deliveryTown != mapTown) {
                            if (presenter.accountManager.isAccountAvailable()) {
                                // Logged-in users get the town saved on the server first
                                val disposable = presenter.userRepository.updateTown(town.id)
                                    .map<Lce<Boolean>> { Lce.Data(it) }
                                    .onErrorReturn { Lce.Error(it) }
                                    .startWithItem(Lce.Progress(Boolean::class.javaObjectType))
                                    .subscribeOn(presenter.ioScheduler)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { lce -> presenter.onTownChanged(lce, town, mapTown) }
                                // The presenter keeps the subscription. This path leaves
                                // searchParams untouched, so any town update happens only through
                                // onTownChanged.
                                presenter.addDisposable(disposable, 1)
                            } else {
                                // Storing the default town and setting the search params both
                                // happen before the event is posted, so listeners see updated
                                // state.
                                presenter.townPreferences.putDefaultTown(town)
                                presenter.searchParams.deliveryTown = mapTown
                                EventBus.post(NewDeliveryTownEvent(mapTown))
                            }
                        }
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing intent or "chosen_order" extra yields null and keeps the current
                    // order.
                    val newOrder: Order? = result.data?.let { IntentExtras.getParcelable(it, "chosen_order", Order::class.java) }
                    if (newOrder != null) {
                        fragment.presenter.searchParams.order = newOrder
                    }
                }
            }
        }
    }
}
