package app.catalog.pickup

import qs.b_2

/**
 * Built from PickupPointsMapModuleDefinition; change the presenter binding there, not here.
 */
val PickupPointsMapModule = b_2.l0(PickupPointsMapModuleDefinition)
