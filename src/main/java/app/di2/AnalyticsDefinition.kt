package app.di2

import app.product.ProductHolder
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object AnalyticsDefinition : Function2<Scope, a_2, ProductHolder> {
    override fun invoke(scope: Scope, params: a_2): ProductHolder {
        // No scope lookups; each call constructs a new ProductHolder.
        return ProductHolder()
    }
}
