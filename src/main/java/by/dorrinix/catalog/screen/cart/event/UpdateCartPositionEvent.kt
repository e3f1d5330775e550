/*
 * Field-less plain class, so its instances carry no data and compare equal only by reference.
 */
package by.dorrinix.catalog.screen.cart.event

class UpdateCartPositionEvent
