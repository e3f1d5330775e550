/*
 * Receives activity results for the guest pickup-point fragment, and kind selects which screen the
 * result came from. Kind 0 passes a chosen city to the presenter. Any other kind acts only on
 * RESULT_OK: it stores the chosen point on the presenter and in the checkout state, refreshes the
 * total cost and updates the list controller. It then posts a scroll to the first item.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity

class PickupPointResultCallback(
    val fragment: GuestPickupPointDeliveryFragment,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // City chosen on the city search screen
            0 -> fragment.apply {
                // The city is applied whatever the result code is, and a null city from the intent
                // is ignored.
                BaseSearchCityActivity.CityResultReader.getCityFromIntent(result.data)?.let(presenter::selectTown)
            }

            // Pickup point chosen on the pickup points screen
            else -> fragment.apply {
                if (result.resultCode == Activity.RESULT_OK) {
                    PickupPointsActivity.getPickupPoint(result.data)?.also { point ->
                        val deliveryPresenter = presenter
                        deliveryPresenter.pickupPoint = point
                        val storage = deliveryPresenter.checkoutStorage
                        // The state object is changed in place and then assigned back to the
                        // holder before the total cost is recalculated.
                        val state = storage.state
                        state.selectedPickupPoint = deliveryPresenter.pickupPoint
                        storage.state = state
                        deliveryPresenter.showTotalCost()

                        controller.updatePickupPoint(point)

                        // Back to the top of the list
                        recyclerView.post(ScrollRunnable(fragment, 0))
                    }
                }
            }
        }
    }
}
