/*
 * Builds the Koin module whose declarations ComplaintModuleDefinition supplies.
 */
package complaint.di

import org.koin.dsl.module

val complaintModule = module(moduleDeclaration = ComplaintModuleDefinition)
