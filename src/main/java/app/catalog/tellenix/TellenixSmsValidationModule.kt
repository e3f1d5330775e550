package app.catalog.tellenix

import qs.b_2

/**
 * Built from TellenixSmsValidationModuleDefinition; change the presenter binding there, not here.
 */
val TellenixSmsValidationModule = b_2.l0(TellenixSmsValidationModuleDefinition)
