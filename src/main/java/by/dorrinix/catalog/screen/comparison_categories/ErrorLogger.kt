/*
 * Function object that logs any error, null included, at error level through Timber.
 */
package by.dorrinix.catalog.screen.comparison_categories

class ErrorLogger : (Throwable?) -> Unit {
	override fun invoke(t: Throwable?) {
		timber.log.Timber.e(t)
	}
}
