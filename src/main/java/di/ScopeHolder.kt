/*
 * Exposes a Koin Scope held by the implementer, for resolving scoped dependencies.
 */
package di

import org.koin.core.scope.Scope

interface ScopeHolder {
    val scope: Scope
}
