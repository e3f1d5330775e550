package app.catalog.tellenix

import dsl.KoinContext

/**
 * Built from TellenixSmsValidationModuleDefinition; change the presenter binding there, not here.
 */
val TellenixSmsValidationModule = KoinContext.module(TellenixSmsValidationModuleDefinition)
