/*
 * Declares an empty class with no members or state.
 */
package app.cart.mapping

class WidgetSwitchHolder
