package app.di

import org.koin.core.parameter.ParametersHolder as DefinitionParams
import text.PluralUtils
import org.koin.core.scope.Scope

internal object ContentResolverFactory : (Scope, DefinitionParams) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParams): Any {
        // Returns the context's contentResolver directly; nothing new is constructed.
        return PluralUtils.getContext(p1).contentResolver
    }
}
