/*
 * Routes the result of the order-creation request to the presenter's view state. Empty and Error
 * results show the empty or failure state. A Success builds a fresh draft from the presenter's
 * evlaDor and the account's email and phone, and overlays any saved partialDeliveryInfo. It then
 * passes the draft with the Resources payload to showOrderCreated.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.backend.entity.delivery.Resources
import by.dorrinix.core.network.NetworkResult
import java.util.Calendar

class CreationResultHandler(
    private val presenter: AddDeliveryOrderPresenter
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // A value that is not a NetworkResult throws ClassCastException here. Any NetworkResult
        // subtype not listed below does nothing.
        it as NetworkResult<*>

        when (it) {
            is NetworkResult.Empty<*> -> {
                presenter.viewState.showEmptyState()
            }
            is NetworkResult.Error<*> -> {
                presenter.viewState.showFailure(it.error)
            }
            is NetworkResult.Success<*> -> {
                val evlaDor = presenter.evlaDor
                val user = presenter.accountModel.user()
                // A new draft replaces any earlier one, so no values from a previous success are
                // carried over.
                presenter.draftDeliveryOrder = DeliveryOrderCreation()
                presenter.draftDeliveryOrder?.evlaDor = evlaDor
                presenter.draftDeliveryOrder?.email = user?.email
                presenter.draftDeliveryOrder?.phone = user?.phone

                val cityId = evlaDor?.belpostDelivery?.cityId

                // Without a belpost cityId the departure city stays unset unless the saved state
                // supplies one.
                if (cityId != null) {
                    presenter.draftDeliveryOrder?.cityDeliveryFrom =
                        presenter.deliveryInteractor.deliveryModel.getCityDelivery(cityId)
                }

                // Restore the previously entered form values, if any.
                val storeState = presenter.partialDeliveryInfo
                // Each saved value is assigned unconditionally, so it overwrites the account email
                // and phone and the cityId-based departure city, even with null. courierTime is
                // always cleared.
                if (storeState != null) {
                    val creation = presenter.draftDeliveryOrder
                    if (creation != null) {
                        creation.contactName = storeState.note
                        creation.email = storeState.address
                        creation.phone = storeState.phone
                        creation.cityDeliveryFrom = storeState.altCityDelivery
                        creation.street = storeState.comment
                        creation.house = storeState.timeText
                        creation.apartment = storeState.extraText
                        creation.housing = storeState.dateText
                        creation.courierTime = null
                        val storeCourierDate = storeState.startDate
                        if (storeCourierDate != null) {
                            val courierDate = Calendar.getInstance()
                            courierDate.timeInMillis = storeCourierDate.time
                            // A stored date before the first available day is dropped.
                            val startDay = DeliveryOrderCreation.Init.startDayForOrder
                            // Example: if the start day is day 40 of its year, a stored day 45 of
                            // that year or any day of a later year is kept. Day 38 of that year is
                            // dropped and leaves courierDate unset.
                            if (startDay.get(Calendar.YEAR) < courierDate.get(Calendar.YEAR) ||
                                (startDay.get(Calendar.YEAR) == courierDate.get(Calendar.YEAR) &&
                                    startDay.get(Calendar.DAY_OF_YEAR) <= courierDate.get(Calendar.DAY_OF_YEAR))) {
                                creation.courierDate = storeCourierDate
                            }
                        }
                        creation.note = storeState.code
                        creation.cityDeliveryTo = storeState.cityDelivery
                    }
                    // Recalculation runs with the saved cities even when draftDeliveryOrder is
                    // null.
                    presenter.recalculateDelivery(storeState.altCityDelivery, storeState.cityDelivery)
                }

                // it.value is cast to Resources, so a success carrying another payload throws
                // here.
                presenter.viewState.showOrderCreated(presenter.draftDeliveryOrder, it.value as Resources)
            }
        }
    }
}
