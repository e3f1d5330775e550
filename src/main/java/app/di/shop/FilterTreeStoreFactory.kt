/*
 * Koin definition function that returns a new default ListValue on every call, ignoring scope and
 * parameters; ShopProductsPresenterFactory asks for this type as its sort.
 */
package app.di.shop

import app.model.ListValue
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilterTreeStoreFactory : (Scope, ParametersHolder) -> ListValue {

    override fun invoke(scope: Scope, params: ParametersHolder): ListValue {
        return ListValue()
    }

    companion object {
        val instance = FilterTreeStoreFactory()
    }
}
