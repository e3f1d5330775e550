package app.catalog.byparts

import qs.b_2

/**
 * Built from ByPartsInitModuleDefinition; change the presenter binding there, not here.
 */
val ByPartsInitModule = b_2.l0(ByPartsInitModuleDefinition)
