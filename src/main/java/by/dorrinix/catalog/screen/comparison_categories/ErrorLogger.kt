package by.dorrinix.catalog.screen.comparison_categories

/**
 * This only logs the error. Nothing is shown to the user.
 */
class ErrorLogger : (Throwable?) -> Unit {
	override fun invoke(t: Throwable?) {
		wz.a_2.a.e(t)
	}
}
