package by.dorrinix.catalog.screen.add_evlador

import androidx.viewpager.widget.ViewPager as b_2

/**
 * Forwards each selected page position to the activity's updateStep.
 */
class PagerChangeListener(val activity: AddEvlaDorActivity) : b_2.SimpleOnPageChangeListener() {
	override fun onPageSelected(position: Int) {
		activity.updateStep(position)
	}
}
