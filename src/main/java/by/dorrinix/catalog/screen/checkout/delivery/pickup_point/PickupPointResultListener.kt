/*
 * Handles the results of activities launched from PickupPointDeliveryFragment, choosing by
 * resultKind: 0 for a picked city, any other value for a picked pickup point. Both branches act on
 * the fragment's presenterInstance.
 */
package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity

class PickupPointResultListener(
    val fragment: PickupPointDeliveryFragment,
    val resultKind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (resultKind) {
            // City picked in the city search screen
            0 -> {
                // Runs for any result code; only a non-null town reaches selectTown.
                BaseSearchCityActivity.CityResultReader.getCityFromIntent(result.data)?.let { town ->
                    fragment.presenterInstance.selectTown(town)
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    PickupPointsActivity.getPickupPoint(result.data)?.let { pickupPoint ->
                        val presenter = fragment.presenterInstance

                        presenter.apply {
                            // Assigned first because the next steps read presenter.pickupPoint
                            // back.
                            this.pickupPoint = pickupPoint
                        }

                        // Reads the selected item, applies the new pickup point to its payment
                        // selection, and stores the item back with setSelectedItem.
                        presenter.orderStorage
                            .getSelectedItem()
                            .apply {
                                setPaymentSelection(presenter.pickupPoint)
                            }.also { selectedItem ->
                                presenter
                                    .orderStorage
                                    .setSelectedItem(selectedItem)
                            }

                        with(presenter) {
                            // Called after the selection is stored; the fragment's controller is
                            // updated last.
                            this.showTotalCost()
                        }

                        fragment.controller.updatePickupPoint(pickupPoint)
                    }
                }
            }
        }
    }
}
