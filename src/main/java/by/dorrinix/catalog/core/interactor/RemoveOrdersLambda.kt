/*
 * Given a token, returns the result of the cart model's removeOrders call for it.
 */
package by.dorrinix.catalog.core.interactor

class RemoveOrdersLambda(private val dependencies: CartDependencies) :
    Function1<String, Any?> {

    override fun invoke(token: String): Any? {
        return dependencies.cartModel.removeOrders(token)
    }
}
