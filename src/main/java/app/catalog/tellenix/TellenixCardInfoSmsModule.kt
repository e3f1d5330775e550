package app.catalog.tellenix

import qs.b_2

/**
 * Built from TellenixCardInfoSmsModuleDefinition; change the presenter binding there, not here.
 */
val TellenixCardInfoSmsModule = b_2.l0(TellenixCardInfoSmsModuleDefinition)
