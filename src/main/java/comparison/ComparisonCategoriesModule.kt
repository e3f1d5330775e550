package comparison

object ComparisonCategoriesModule {
    /**
     * Module built from ComparisonCategoriesModuleDefinition, which declares the presenter.
     */
    val comparisonCategoriesModule = qs.b_2.l0(ComparisonCategoriesModuleDefinition)
}
