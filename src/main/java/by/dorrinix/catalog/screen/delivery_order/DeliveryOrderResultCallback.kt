package by.dorrinix.catalog.screen.delivery_order

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The result of the repeated order form: the delivery order screen finishes for any result code,
 * and the result data is not read.
 */
class DeliveryOrderResultCallback(private val activity: DeliveryOrderActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        activity.finish()
    }
}
