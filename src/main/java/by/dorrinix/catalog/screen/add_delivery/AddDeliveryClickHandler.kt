/*
 * Checks the add-delivery form and sends it to the presenter, toggles the unusual-parcel checkbox,
 * or opens the delivery info screen. The integer action fixed at construction picks which of these
 * runs. The handler reads and writes the activity's views and fields directly, so those must be
 * set up before any click arrives.
 */
package by.dorrinix.catalog.screen.add_delivery

import android.content.Intent
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.WeightRange
import by.dorrinix.catalog.screen.deliveryinfo.DeliveryInfoActivity

/**
 * Action 0 submits the form, 1 flips the checkbox, and any other value opens DeliveryInfoActivity.
 */
class AddDeliveryClickHandler(private val activity: AddDeliveryActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                var formValid = true
                // The city is checked before the price, and a snackbar appears only for the first
                // field that fails. With both fields empty, both containers get errors but only
                // the city message is shown.
                if (activity.deliveryCostCityFromView.text?.isEmpty() == true) {
                    activity.deliveryCostCityFromContainer.error = activity.getString(R.string.message_error_choose_city)
                    activity.showSnackbarFromRes(R.string.message_error_choose_city)
                    formValid = false
                } else if (activity.selectedCityDelivery == null) {
                    activity.deliveryCostCityFromContainer.error = activity.getString(R.string.message_error_choose_correct_city)
                    activity.showSnackbarFromRes(R.string.message_error_choose_correct_city)
                    formValid = false
                }
                if (activity.priceView.text?.isEmpty() == true) {
                    activity.priceContainer.error = activity.getString(R.string.message_error_input_price)
                    if (formValid)
                        activity.showSnackbarFromRes(R.string.message_error_input_price)
                    formValid = false
                } else if (activity.parsePriceInput() == null) {
                    activity.priceContainer.error = activity.getString(R.string.message_error_not_correct_price)
                    if (formValid)
                        activity.showSnackbarFromRes(R.string.message_error_not_correct_price)
                    formValid = false
                }

                if (formValid)
                    // The price is parsed a second time here. The spinner's selected item is cast
                    // to WeightRange, so the spinner must hold only WeightRange items.
                    activity.addDeliveryPresenter.addDelivery(activity.deliveryCostWeightParcel.selectedItem as WeightRange,
                            activity.selectedCityDelivery, activity.unusualParcelView.isChecked, activity.parsePriceInput())
            }
            1 -> activity.unusualParcelView.isChecked = !activity.unusualParcelView.isChecked
            else -> activity.startActivity(Intent(activity, DeliveryInfoActivity::class.java))
        }

    }
}
