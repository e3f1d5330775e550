/*
 * Gathers, field by field, the data a user enters for a courier delivery order, with every field
 * null until set. Init supplies the fixed time slots and the rules for which dates and slots may
 * be picked, reading the device clock on each access, so its results change as time passes.
 */
package by.dorrinix.catalog.core.backend.entity.delivery

import by.dorrinix.catalog.core.backend.entity.second.EvlaDor

import java.util.Calendar
import java.util.Collections
import java.util.Date

class DeliveryOrderCreation {

    /**
     * Each getter keeps the property's own name for Java callers, who call evlaDor() rather than a
     * get-prefixed name.
     */
    @get:JvmName("evlaDor")
    var evlaDor: EvlaDor? = null

    /***
     *
     * All data needed for delivery order creation
     */

    @get:JvmName("cityDeliveryFrom")
    var cityDeliveryFrom: CityDelivery? = null
    @get:JvmName("cityDeliveryTo")
    var cityDeliveryTo: CityDelivery? = null
    @get:JvmName("courierDate")
    var courierDate: Date? = null
    @get:JvmName("courierTime")
    var courierTime: Time? = null
    @get:JvmName("street")
    var street: String? = null
    @get:JvmName("house")
    var house: String? = null
    @get:JvmName("housing")
    var housing: String? = null
    @get:JvmName("apartment")
    var apartment: String? = null
    @get:JvmName("contactName")
    var contactName: String? = null
    @get:JvmName("email")
    var email: String? = null
    @get:JvmName("phone")
    var phone: String? = null
    @get:JvmName("note")
    var note: String? = null

    /***
     * Initial data for an order
     */

    object Init {

        private const val PERIOD_ORDER_DAYS = 14

        /**
         *
         * List of available delivery times
         */
        val times: List<Time> = Collections.unmodifiableList(
                listOf(
                        Time(text = "c 8:00 до 13:00", value = "8.00-13.00"),
                        Time(text = "с 14:00 до 21:00", value = "14.00-21.00")
                )
        )

        private fun isCanTodayCreateOrder(calendar: Calendar): Boolean {
           // The cutoff is 11:00 local time: at 10:59 today can still be ordered, at 11:00 it
           // cannot.
           return  calendar.get(Calendar.HOUR_OF_DAY) < 11
        }

        /***
         * @return  Calendar value for the first day available for an order
         * if now >= 11.00 => first day for order is tomorrow
         * else => first day for order is today
         */
        val startDayForOrder: Calendar get() {
            val calendar = Calendar.getInstance()
            if (!isCanTodayCreateOrder(calendar)) {
               calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            // Time of day is set to 01:00:00 on the chosen day, not midnight; for example, at
            // 15:00 on the 5th the start is the 6th at 01:00:00.
            return calendar.apply {
                set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 1, 0, 0)
            }
        }

        /***
         * @return  Calendar value for the last day available for an order
         */

        val finalDayForOrder: Calendar get() {
            // Adds 13 days to today, so on the 1st the last day is the 14th at 23:59:59; this
            // counts from today even after the cutoff, which then leaves 13 selectable days.
            val calendar = Calendar.getInstance().apply {
               add(Calendar.DAY_OF_YEAR, PERIOD_ORDER_DAYS - 1)
            }

            return calendar.apply {
               set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 23, 59, 59)
            }
        }

        fun isValidTimeForCourier(day: Date?, time: Time): Boolean {
            if (day == null) return false

            val dayForValidation = Calendar.getInstance().apply{
               timeInMillis = day.time
            }

            val today = Calendar.getInstance()

            // Only the day of the year is compared, not the year; for today only the second entry
            // of times passes, a Time absent from times gives -1 and fails, and any other day
            // accepts every slot.
            return (today[Calendar.DAY_OF_YEAR] != dayForValidation[Calendar.DAY_OF_YEAR] ||
                    times.indexOf(time) == 1)
        }
    }


}
