/*
 * Takes nothing from the scope and returns a new ProductHolder on every call.
 */
package app.di2

import app.product.ProductHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsDefinition : Function2<Scope, ParametersHolder, ProductHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProductHolder {
        return ProductHolder()
    }
}
