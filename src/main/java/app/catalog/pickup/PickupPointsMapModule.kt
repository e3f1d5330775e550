/*
 * Koin module built by running PickupPointsMapModuleDefinition as its declaration block.
 */
package app.catalog.pickup

import org.koin.dsl.module

val PickupPointsMapModule = module(moduleDeclaration = PickupPointsMapModuleDefinition)
