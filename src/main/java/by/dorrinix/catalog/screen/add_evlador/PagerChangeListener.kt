package by.dorrinix.catalog.screen.add_evlador

import androidx.viewpager.widget.ViewPager

/**
 * Forwards each selected page position to the activity's updateStep.
 */
class PagerChangeListener(val activity: AddEvlaDorActivity) : ViewPager.SimpleOnPageChangeListener() {
	override fun onPageSelected(position: Int) {
		activity.updateStep(position)
	}
}
