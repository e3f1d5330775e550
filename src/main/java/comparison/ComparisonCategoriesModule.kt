/*
 * Wraps ComparisonCategoriesModuleDefinition in a Koin module for the comparison categories
 * screen.
 */
package comparison

object ComparisonCategoriesModule {
    val comparisonCategoriesModule = org.koin.dsl.module(moduleDeclaration = ComparisonCategoriesModuleDefinition)
}
