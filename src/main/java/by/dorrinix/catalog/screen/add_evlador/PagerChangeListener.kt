package by.dorrinix.catalog.screen.add_evlador

/**
 * Forwards each selected page position to the activity's onPageChanged.
 */
class PagerChangeListener(val activity: AddEvlaDorActivity) : e2.b_2.l_2() {
	override fun b(position: Int) {
		activity.onPageChanged(position)
	}
}
