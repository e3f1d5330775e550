package app.cart.mapping

/**
 * The schema mapper that the shop catalog interactor runs its filter-schema mapping in. Built with
 * no arguments; the mapping reads no members from it.
 */
class ApiStorage
