/*
 * Empty marker class; the orders presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.orders

class OrdersModule
