/*
 * Handles results from the town and street pickers on the guest courier delivery screen, branching
 * on the request code fixed at construction. A picked town rewrites the shared checkout state from
 * the fragment controller's address, then reloads courier delivery info for that town through the
 * presenter. A picked street only patches the street in the controller's address fields.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.ui.base.presenter.Lifecycle
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory
import di.ScopeHolder

/**
 * Holds the fragment so results can reach its presenter and controller; requestCode 0 selects the
 * town branch and any other value selects the street branch.
 */
class CourierActivityResultHandler(
    val fragment: GuestCourierDeliveryFragment,
    val requestCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when(requestCode) {
            // Cancelled results and intents without a readable city are ignored, and the state is
            // left untouched.
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                BaseSearchCityActivity.CityResultReader.getCityFromIntent(result.data)?.let { city ->
                    val presenter = fragment.presenter
                    val arguments = fragment.controller.userAddress
                    val town = presenter.townMapper.toDeliveryTown(city)
                    presenter.viewState.setControlsState(true, false)

                    // The new state switches to courier delivery, clears any pickup point and
                    // copies the controller's address, turning each missing address field into an
                    // empty string; positions and the other fields carry over through copy.
                    val newState = presenter.checkoutState.state.copy(
                        deliveryType = DeliveryType.COURIER,
                        point = null,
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
                        selectedAddressId = arguments.id,
                        contacts = arguments.contacts
                    )

                    // The state is stored before the reload, so the positions read next come from
                    // this new state, which kept those of the old one.
                    presenter.checkoutState.state = newState

                    // Reload delivery info for the selected town
                    val cache = presenter.checkoutState.state.positions?.positions
                    val source = presenter.deliveryInfoInteractor.courierDeliveryInfo(cache, listOf(town.townId))
                    val observable = source.subscribeOn(presenter.schedulers.io()).observeOn(presenter.schedulers.ui())
                    // Wraps the stream so the handler first gets Progress, then either Success
                    // with the delivery map or an Error built from the failure, instead of the
                    // stream ending with onError.
                    val flow = observable.map<NetworkResult<Map<*, *>>> { NetworkResult.Success(Map::class.java, it) }
                            .onErrorReturn { ErrorResultFactory.create(it, "it", it, Map::class.java) }
                            .startWith(NetworkResult.Progress(Map::class.java))

                    val handler = DeliveryInfoResultHandler(presenter, town)
                    val disposable = flow.subscribe { handler(it) }

                    // Tied to the presenter's DESTROY lifecycle so the request is disposed
                    // together with the presenter.
                    presenter.addDisposable(disposable, Lifecycle.DESTROY)
                }
            }
            else -> if (result.resultCode == Activity.RESULT_OK) {
                // Applied only when the result carries a STREET extra; if the address has no
                // addressFields yet, the copy stays null and the street is not kept.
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
