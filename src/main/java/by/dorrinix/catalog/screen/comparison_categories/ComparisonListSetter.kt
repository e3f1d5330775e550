/*
 * Function object that passes a category list to PriceUtils.replaceAll with the presenter's
 * selectedCategories, then redraws the view through showCurrentState.
 */
package by.dorrinix.catalog.screen.comparison_categories

import app.zalnenor.ZalneNor
import price.util.PriceUtils

class ComparisonListSetter(private val presenter: ComparisonCategoriesPresenter) : (MutableList<ZalneNor>) -> Unit {
	override fun invoke(t: MutableList<ZalneNor>) {
		PriceUtils.replaceAll(t, presenter.selectedCategories)
		ComparisonCategoriesPresenter.showCurrentState(presenter)
	}

}
