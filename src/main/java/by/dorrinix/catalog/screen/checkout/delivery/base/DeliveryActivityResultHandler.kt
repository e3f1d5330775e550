/*
 * Routes activity results back to a BaseCourierDeliveryFragment. Kind 0 reads an address and
 * screen type from the returned intent and calls onAddressChanged. Any other kind reads a city and
 * calls onCitySelected. Results other than RESULT_OK, such as a cancelled screen, are dropped.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import intents.IntentExtras

class DeliveryActivityResultHandler(
    private val owner: BaseCourierDeliveryFragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    // kind 0 handles the address screen result, any other kind the city search result
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A null intent or a missing DATA address skips the callback; a missing
                    // CREATE_ADDRESS_TYPE still calls onAddressChanged, with a null type.
                    result.data?.let { intent ->
                        val (userAddress, itemType) = IntentExtras.getParcelable(
                            intent,
                            "DATA",
                            UserAddress::class.java
                        ) to IntentExtras.getExtra(
                            intent,
                            "CREATE_ADDRESS_TYPE",
                            AddressScreenType::class.java
                        )
                        userAddress?.let {
                            owner.onAddressChanged(it, itemType)
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The intent is passed even when null; only a null city returned from the
                    // reader skips onCitySelected.
                    BaseSearchCityActivity.CityResultReader.getCityFromIntent(result.data)?.let {
                        owner.onCitySelected(it)
                    }
                }
            }
        }
    }
}
