/*
 * Koin definition function that returns a new default SchemaProperty on every call, ignoring scope
 * and parameters; ShopProductsPresenterFactory asks for this type as its attrFilter.
 */
package app.di.shop

import app.model.SchemaProperty
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilterArrayStoreFactory : (Scope, ParametersHolder) -> SchemaProperty {

    override fun invoke(scope: Scope, params: ParametersHolder): SchemaProperty {
        return SchemaProperty()
    }

    companion object {
        val instance = FilterArrayStoreFactory()
    }
}
