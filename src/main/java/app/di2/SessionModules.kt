package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The catalogue graph bound to the signed-in user (account model, user session, cart, payment and
 * bookmarks interactors), built from CatalogModule's shared declaration. It is loaded last, so its
 * definitions are the ones used where an earlier module declares the same type.
 */
object SessionModules {

    val module: Module = module(moduleDeclaration = CatalogModule.instance)
}
