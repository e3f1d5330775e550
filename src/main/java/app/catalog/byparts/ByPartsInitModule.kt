/*
 * Koin module built by running ByPartsInitModuleDefinition as its declaration block.
 */
package app.catalog.byparts

import org.koin.dsl.module

val ByPartsInitModule = module(moduleDeclaration = ByPartsInitModuleDefinition)
