/*
 * Builds a FirebaseValueSource around the scope's unqualified FirebaseDBModel. A missing model
 * binding makes Koin throw.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.core.interactor.FirebaseValueSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseDBDefinition : (Scope, ParametersHolder) -> FirebaseValueSource {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): FirebaseValueSource {
        return FirebaseValueSource(
            scope.get<FirebaseDBModel>(null, null)
        )
    }
}
