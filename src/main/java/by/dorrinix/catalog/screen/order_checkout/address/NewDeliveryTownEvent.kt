/*
 * Event-bus message carrying a delivery town.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import app.delivery.town.DeliveryTownEntity

data class NewDeliveryTownEvent(val town: DeliveryTownEntity)
