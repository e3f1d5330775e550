/*
 * Supplies Koin with a FirebaseDBModel whose three constructor arguments come from the current
 * scope.
 */
package app.di2

import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val FirebaseDbModelDefinition: Scope.(ParametersHolder) -> FirebaseDBModel = {
    FirebaseDBModel(get(), get(), get())
}
