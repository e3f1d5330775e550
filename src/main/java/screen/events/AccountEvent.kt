package screen.events

/**
 * The signed-in account changed: screens showing the user's own data reload it, or leave when no
 * account remains.
 */
class AccountEvent
