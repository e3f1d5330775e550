package app.cart.mapping

/**
 * The cart groups' mapper that the catalogue graph registers (its definition builds it as
 * EmptyStore). Built with no arguments; no caller reads members from it. The mapper that groups the
 * cart positions is by.dorrinix.catalog.core.interactor.CartGroupsMapper, which its interactor builds.
 */
class CartGroupsMapper
