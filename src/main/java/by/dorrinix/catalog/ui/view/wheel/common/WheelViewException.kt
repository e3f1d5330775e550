/*
 * Unchecked exception carrying only a message; it adds no fields.
 */
package by.dorrinix.catalog.ui.view.wheel.common

class WheelViewException(message: String) : RuntimeException(message)
