package scopes

import app.koin.ScopeRegistry
import org.koin.core.qualifier.Qualifier

/**
 * The qualifiers of Koin's scopes that the module builders register their definitions under.
 */
object ScopeQualifiers {

    /** Koin's root scope, where the app-wide singles live. */
    val root: Qualifier = ScopeRegistry.rootQualifier
}
