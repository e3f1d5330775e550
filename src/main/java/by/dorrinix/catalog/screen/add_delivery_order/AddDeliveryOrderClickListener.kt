/*
 * Handles the button actions of the delivery order form for an AddDeliveryOrderActivity, reading
 * its views and chosen cities and calling into its presenter. The submit path checks each required
 * field in a fixed top-to-bottom order, marks every failing container, and builds and sends the
 * order only when no check failed. The date path opens a DatePickerDialog that starts from the
 * typed date when it parses and is limited to the order window from DeliveryOrderCreation.Init.
 * The date picked there is handled by DeliveryDateSetListener.
 */
package by.dorrinix.catalog.screen.add_delivery_order

import android.app.DatePickerDialog
import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryOrderCreation
import by.dorrinix.catalog.core.format.DeliveryTextFormatter
import java.text.ParseException
import java.util.Calendar

/**
 * Click handler of the delivery order screen. [mode] selects the action:
 * 0 restores the default addresses, 1 validates the form and submits it,
 * anything else opens the courier date picker.
 */
class AddDeliveryOrderClickListener(
    val activity: AddDeliveryOrderActivity,
    val mode: Int
) : View.OnClickListener {

    /**
     * The mode is fixed at construction, so each button needs its own listener instance; the
     * clicked view is never read.
     */
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.addDeliveryPresenter.initialize()
            }
            1 -> {
                // Only the first failed field shows a message; every failed field gets its error.
                var allFilled = true
                // A null text passes these checks, because `isEmpty() == true` is false for null;
                // only an empty text fails. No allFilled guard is needed on this message, since
                // this is the first check.
                if (activity.fioView.text?.isEmpty() == true) {
                    allFilled = false
                    activity.showMessageRes(R.string.message_error_input_fio)
                    activity.fioContainer.setError(R.string.message_error_input_fio)
                }
                if (activity.emailView.text?.isEmpty() == true) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_input_email)
                    }
                    activity.emailContainer.setError(R.string.message_error_input_email)
                    allFilled = false
                }
                if (activity.phoneView.text?.isEmpty() == true) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_input_phone)
                    }
                    activity.phoneContainer.setError(R.string.message_error_input_phone)
                    allFilled = false
                }
                // An empty city gets the input message. A typed city whose deliveryFrom is still
                // null gets the choose-correct-city message instead, for example text that matched
                // no suggestion and was not auto-filled by CityDismissListener.
                if (activity.cityView.text?.isEmpty() == true) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_input_city)
                    }
                    activity.cityContainer.setError(R.string.message_error_input_city)
                    allFilled = false
                } else if (activity.deliveryFrom == null) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_choose_correct_city)
                    }
                    activity.cityContainer.setError(R.string.message_error_choose_correct_city)
                    allFilled = false
                }
                if (activity.streetView.text?.isEmpty() == true) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_input_street)
                    }
                    activity.streetContainer.setError(R.string.message_error_input_street)
                    allFilled = false
                }
                if (activity.houseView.text?.isEmpty() == true) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_input_house)
                    }
                    activity.houseContainer.setError(R.string.message_error_input_house)
                    allFilled = false
                }
                // The destination city follows the departure city rules against deliveryTo and
                // reuses the same message resources.
                if (activity.cityToView.text?.isEmpty() == true) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_input_city)
                    }
                    activity.cityToContainer.setError(R.string.message_error_input_city)
                    allFilled = false
                } else if (activity.deliveryTo == null) {
                    if (allFilled) {
                        activity.showMessageRes(R.string.message_error_choose_correct_city)
                    }
                    activity.cityToContainer.setError(R.string.message_error_choose_correct_city)
                    allFilled = false
                }
                // Example: with empty email and empty house, the email message is shown, both
                // containers get errors, allFilled is false and no order is built.
                if (allFilled) {
                    activity.addDeliveryPresenter.doAddDeliveryOrder(activity.buildDeliveryOrder())
                }
            }
            else -> {
                // initial is the first allowed day and the picker's starting date; calendar only
                // splits a parsed typed date into year, month and day.
                val initial = DeliveryOrderCreation.Init.startDayForOrder
                val calendar = Calendar.getInstance()

                val deliveryDatePickerDialog = DatePickerDialog(
                    activity,
                    DeliveryDateSetListener(activity),
                    initial.get(Calendar.YEAR),
                    initial.get(Calendar.MONTH),
                    initial.get(Calendar.DAY_OF_MONTH)
                )
                // When the date field holds text, the picker starts at that date instead; text
                // that dayMonthFormat cannot parse leaves the picker on the initial day.
                if (activity.dateView.length() > 0) {
                    val date = try {
                        DeliveryTextFormatter.dayMonthFormat.parse(activity.dateView.text.toString())
                    } catch (e: ParseException) {
                        null
                    }

                    if (date != null) {
                        // The text is parsed a second time here, so the 0L fallback is reached
                        // only if this parse fails after the first one succeeded.
                        calendar.timeInMillis = (try {
                            DeliveryTextFormatter.dayMonthFormat.parse(activity.dateView.text.toString())
                        } catch (e: ParseException) {
                            null
                        })?.time ?: 0L
                        deliveryDatePickerDialog.updateDate(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                    }
                }
                // The bounds are set after updateDate, so the picker itself limits a typed date
                // that falls outside the order window.
                deliveryDatePickerDialog.datePicker.minDate = DeliveryOrderCreation.Init.startDayForOrder.timeInMillis
                deliveryDatePickerDialog.datePicker.maxDate = DeliveryOrderCreation.Init.finalDayForOrder.timeInMillis
                deliveryDatePickerDialog.show()
            }
        }
    }
}
