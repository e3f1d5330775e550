/*
 * Handles taps on the cost page: two rows flip their switch, and every other kind opens
 * DeliveryInfoActivity.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.content.Intent
import android.view.View
import by.dorrinix.catalog.screen.deliveryinfo.DeliveryInfoActivity
import util.ViewUtils

// kind 0/1 toggle the delivery checkboxes, otherwise opens the delivery info screen.
class AddCostClickListener(
    private val fragment: AddCostFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Flips the current checked state of the switch. The binding must be non-null, so
                // this can run only while the fragment's view exists; otherwise !! throws.
                ViewUtils.setChecked(
                    fragment.binding!!.sellProductWithDeliveryView,
                    !fragment.binding!!.sellProductWithDeliveryView.isChecked
                )
            }

            1 -> {
                ViewUtils.setChecked(
                    fragment.binding!!.addDeliveryContainer.unusualParcelView,
                    !fragment.binding!!.addDeliveryContainer.unusualParcelView.isChecked
                )
            }

            else -> {
                // Started from the hosting activity, which requireActivity demands be attached.
                fragment.startActivity(Intent(fragment.requireActivity(), DeliveryInfoActivity::class.java))
            }
        }
    }
}
