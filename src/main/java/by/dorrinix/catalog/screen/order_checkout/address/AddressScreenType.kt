/*
 * Modes the address screen can open in, carried with new address events.
 */
package by.dorrinix.catalog.screen.order_checkout.address

enum class AddressScreenType {
    CREATE_ADDRESS,
    EDIT_ADDRESS,
    CREATE_FIRST_ADDRESS,
    CREATE_FIRST_PRIME
}
