/*
 * Koin definition function that builds a new default SchemaRepository on every call, ignoring
 * scope and parameters; the companion holds one reusable copy of this stateless factory.
 */
package app.di.shop

import repository.SchemaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FilterArrayStateFactory : (Scope, ParametersHolder) -> SchemaRepository {

    override fun invoke(scope: Scope, params: ParametersHolder): SchemaRepository {
        return SchemaRepository()
    }

    companion object {
        val instance = FilterArrayStateFactory()
    }
}
