/*
 * Koin definition function that returns a new default NameValuePair on every call, ignoring scope
 * and parameters; ShopProductsPresenterFactory asks for this type as its priceRange.
 */
package app.di.shop

import app.model.NameValuePair
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilterRangeStoreFactory : (Scope, ParametersHolder) -> NameValuePair {

    override fun invoke(scope: Scope, params: ParametersHolder): NameValuePair {
        return NameValuePair()
    }

    companion object {
        val instance = FilterRangeStoreFactory()
    }
}
