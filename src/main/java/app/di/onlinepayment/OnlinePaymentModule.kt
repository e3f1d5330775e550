/*
 * Wraps the online payment declarations in a Koin module.
 */
package app.di.onlinepayment

import org.koin.core.module.Module
import org.koin.dsl.module

object OnlinePaymentModule {

    val module: Module = module(moduleDeclaration = OnlinePaymentModuleInit)
}
