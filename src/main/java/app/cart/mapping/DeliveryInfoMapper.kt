/*
 * Turns a backend delivery price into an entity, with its time slots grouped by date through
 * TimeslotMapper.
 */
package app.cart.mapping

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryInfoPrice

import app.model.delivery.DeliveryInfoPriceEntity
import app.model.delivery.TimeSlotEntity

class DeliveryInfoMapper(private val timeslotMapper: TimeslotMapper) {

    fun toDeliveryInfo(info: DeliveryInfoPrice): DeliveryInfoPriceEntity {
        // A null slot list stays null rather than becoming an empty map. Slots that the mapper
        // returns as null, and slots without a date, are dropped. Dates keep the order in which
        // they first appear, so slots dated A, B, A give A with slots 1 and 3, then B with slot 2.
        val groupedTimeSlot: Map<String, MutableList<TimeSlotEntity>>? = info.timeSlots?.let {
            // Перекладываемся в лист, одна дата может иметь несколько слотов
            val groupedMap = mutableMapOf<String, MutableList<TimeSlotEntity>>()
            info.timeSlots.forEach {
                timeslotMapper.mapTimeslot(it, true)?.let { timeSlot ->
                    timeSlot.date?.let { date ->
                        val item = groupedMap[date]
                        if (item != null) {
                            item.add(timeSlot)
                        } else {
                            groupedMap[date] = mutableListOf(timeSlot)
                        }
                    }
                }
            }
            groupedMap
        }
        return DeliveryInfoPriceEntity(
            deliveryTimeInDays = info.deliveryTimeInDays,
            deliveryPrice = info.deliveryPrice,
            paymentTypes = info.paymentTypes,
            timeSlots = groupedTimeSlot
        )
    }


}
