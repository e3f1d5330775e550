/*
 * Empty class; the add-delivery-order presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.add_delivery_order

class AddDeliveryOrderModule
