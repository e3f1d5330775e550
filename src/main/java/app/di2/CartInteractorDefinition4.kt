/*
 * Creates a CartHolder2 whose single constructor argument is resolved from the scope by the type
 * the constructor expects.
 */
package app.di2

import by.dorrinix.catalog.core.interactor.CartHolder2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CartInteractorDefinition4 : Function2<Scope, ParametersHolder, CartHolder2> {
    override fun invoke(scope: Scope, params: ParametersHolder): CartHolder2 {
        return CartHolder2(scope.get())
    }
}
