/*
 * Empty class; the add-delivery presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.add_delivery

class AddDeliveryModule
