package app.catalog.tellenix

import dsl.KoinContext

/**
 * Built from TellenixCardInfoSmsModuleDefinition; change the presenter binding there, not here.
 */
val TellenixCardInfoSmsModule = KoinContext.module(TellenixCardInfoSmsModuleDefinition)
