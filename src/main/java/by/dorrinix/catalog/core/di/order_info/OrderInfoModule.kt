/*
 * Empty marker class; the presenter factory only null-checks its instance.
 */
package by.dorrinix.catalog.core.di.order_info

class OrderInfoModule
