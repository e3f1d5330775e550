package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import results.ErrorResults
import di.ScopeHolder

class CourierActivityResultHandler(
    val fragment: GuestCourierDeliveryFragment,
    val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Request code 0 handles a picked city; any other code handles a picked street.
        when(requestCode) {
            // Cancelled results and results without a city are ignored.
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                BaseSearchCityActivity.getCity(result.data)?.let { city ->
                    val presenter = fragment.presenter
                    val arguments = fragment.controller.userAddress
                    val town = presenter.townMapper.toDeliveryTown(city)
                    presenter.viewState.showDeliveryProgress(true, false)

                    // Switching to courier clears pickupPoint. The address is rebuilt from the
                    // controller's current input, and missing fields become empty strings.
                    val newState = presenter.checkoutState.state.copy(
                        deliveryType = DeliveryType.COURIER,
                        pickupPoint = null,
                        address = CheckoutFlowStateAddress(
                            geoTownId = arguments.geoTownId,
                            street = arguments.addressFields?.street ?: "",
                            building = arguments.addressFields?.building ?: "",
                            apartment = arguments.addressFields?.apartment ?: "",
                            block = arguments.addressFields?.block ?: "",
                            entrance = arguments.addressFields?.entrance ?: "",
                            floor = arguments.addressFields?.floor ?: "",
                            comment = arguments.comment
                        ),
                        id = arguments.id,
                        contacts = arguments.contacts
                    )

                    // The address keeps the controller's geoTownId. The newly picked town id goes
                    // only to the delivery info request.
                    presenter.checkoutState.state = newState

                    // Reload delivery info for the selected town
                    val cache = presenter.checkoutState.state.positions?.positions
                    val source = presenter.deliveryInfoInteractor.source(cache, listOf(town.townId))
                    val observable = ScopeHolder.observeOnUi(
                        ScopeHolder.subscribeOnIo(presenter.schedulers, source),
                        "deliveryInfoInteractor\n \u2026bserveOn(schedulers.ui())"
                    )
                    // Failures become NetworkResult.Error, so DeliveryInfoResultHandler receives
                    // every outcome as a value.
                    val flow = ScopeHolder.toFlow(
                        Map::class.java,
                        observable.map<NetworkResult<Map<*, *>>> { NetworkResult.Success(Map::class.java, it) }
                            .onErrorReturn { ErrorResults.error(it, "it", it, Map::class.java) },
                        "map<Lce<T>> { Lce.Data(i\u2026.Progress(T::class.java))"
                    )

                    val handler = DeliveryInfoResultHandler(presenter, town)
                    val disposable = flow.subscribe { handler(it) }

                    presenter.addDisposable(disposable, Lifecycle.DESTROY)
                }
            }
            else -> if (result.resultCode == Activity.RESULT_OK) {
                // Only the street changes. When addressFields is null the copy stays null and the
                // picked street is dropped.
                result.data?.getStringExtra("STREET")?.let { street ->
                    fragment.controller.setUserAddressData(
                        fragment.controller.userAddress.copy(
                            addressFields = fragment.controller.userAddress.addressFields?.copy(street = street)
                        ))
                }
            }
        }
    }
}
