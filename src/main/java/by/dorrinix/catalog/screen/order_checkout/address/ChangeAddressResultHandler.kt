/*
 * Applies a picker screen's result to the activity's address controller. A resultType of 0 means a
 * town choice and any other value a street choice. A result code other than RESULT_OK, or a
 * missing extra, leaves the address unchanged.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import app.delivery.town.TownEntity
import ui.extensions.getParcelableCompat

class ChangeAddressResultHandler(
    private val activity: ChangeAddressActivity,
    private val resultType: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            0 -> {
                if(result.resultCode == Activity.RESULT_OK) {
                    val town = result.data?.getParcelableCompat("city", TownEntity::class.java)
                    if (town != null) {
                        activity.addressController.apply {
                            // Picking a town replaces the city text and id. It also resets the
                            // address fields to an empty DeliveryAddress and sets the comment to
                            // an empty string.
                            val addressData = userAddress

                            setUserAddressData(
                                addressData.copy(
                                    city = town.shortFormatted,
                                    geoTownId = town.id,
                                    addressFields = DeliveryAddress(),
                                    comment = ""
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                if(result.resultCode == Activity.RESULT_OK){
                    // Only the street changes. If the address has no address fields, the safe call
                    // keeps them null.
                    val street = result.data?.getStringExtra("STREET")
                    if(street != null) {
                        activity.addressController.apply {
                            val addressData = userAddress
                            setUserAddressData(
                                addressData.copy(
                                    addressFields = addressData.addressFields?.copy(
                                        street = street
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
