/*
 * Exposes the module that createModule builds from ShopReviewCreationModuleDefinition.
 */
package app.shopreview.di

import dsl.KoinContext.createModule

val module = createModule(ShopReviewCreationModuleDefinition)
