/*
 * Wraps the change-payment definitions in a Koin module value ready for loading.
 */
package app.checkout.changepayment

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(moduleDeclaration = ChangePaymentModuleDefinition)
