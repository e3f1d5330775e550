/*
 * Handles the clicks on the comparison-categories screen. The actionType given at construction
 * decides what a click does. 0 deletes the checked categories, 1 toggles select-all, 2 opens the
 * classifier navigation screen and closes this one, and any other value reloads the categories.
 * Deletion runs a CallableTask through subscribeOnIo and rebuilds the presenter's
 * selectedCategories from its result. It then posts the deleted keys on the EventBus and redraws
 * the view on the main thread.
 */
package by.dorrinix.catalog.screen.comparison_categories

import android.view.View
import app.zalnenor.ZalneNor
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.interactor.CallableTask
import androidx.collection.ArraySet
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import eventbus.EventBus
import price.util.PriceUtils
import screen.events.KeysEvent
import rxutil.subscribeOnIo

class ComparisonCategoriesClickHandler(private val actionType: Int, private val activity: ComparisonCategoriesActivity) : View.OnClickListener {
	override fun onClick(v: View) {
		when (actionType) {
			0 -> {
				val presenter = activity.presenter
				val controller = activity.controller
				// With no controller the delete set is empty, but the task still runs and the view
				// is still redrawn.
				val listForDelete = controller?.listForDelete ?: setOf()
				presenter!!.addDisposableForEvent(subscribeOnIo(presenter.lifecycleProvider, io.reactivex.Observable.fromCallable(CallableTask(listForDelete, 2, presenter.interactor.compareDependencies))).map({ aInt: Any? ->
					val newCategories = ArrayList<ZalneNor?>(presenter!!.selectedCategories)
					// A result of 0 leaves the copy unchanged, so the size check in the subscriber
					// skips the replace.
					if (aInt != 0) {
						newCategories.removeAll(listForDelete)
						// The first entry holds the tags of all the others, so it is rebuilt after removal
						if (newCategories.size == 2) {
							// Example: deleting A from [combined, A, B] leaves [combined, B], and
							// dropping the combined entry leaves B alone.
							newCategories.removeAt(0)
						} else if (newCategories.size != 0) {
							val tags = ArraySet<String>()
							for (i in 1..<newCategories.size) {
								tags.addAll(newCategories[i]!!.tags)
							}
							// Example: deleting B from [combined, A, B, C] leaves [combined, A,
							// C], and entry 0 becomes the first entry's title with A's and C's
							// tags.
							val combinedComparison = ZalneNor(newCategories.first()!!.title, tags)
							// With one entry left the loop adds no tags, so this branch always
							// clears the list.
							if (newCategories.size == 1 && combinedComparison.tags.isEmpty()) {
								newCategories.clear()
							} else {
								newCategories.set(0, combinedComparison)
							}
						}
					}

					newCategories
				}).doOnNext({ t: ArrayList<ZalneNor?>? ->
					val alertKeys = ArrayList<String>()
					// This runs for every result, 0 included, and before the switch to the main
					// thread.
					for (item in listForDelete) {
						alertKeys.addAll(item!!.tags)
					}
					EventBus.post(KeysEvent(alertKeys))
				}).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ categories: ArrayList<ZalneNor?>? ->
						if (categories!!.size != presenter!!.selectedCategories.size) {
							PriceUtils.replaceAll(categories.filterNotNull(), presenter.selectedCategories)
						}
						ComparisonCategoriesPresenter.showCurrentState(presenter)
					}, { error: Throwable? ->
						timber.log.Timber.e(error)
						// Both success and error end in showCurrentState, so the view is redrawn
						// even when the task fails.
						ComparisonCategoriesPresenter.showCurrentState(presenter)
					}), 1)
			}

			1 -> {
				if (!activity.allSelected) {
					if (activity.controller != null) {
						activity.controller!!.selectAllCategories()
					}
					activity.selectAll.setText(R.string.products_bookmarks_unselect_all)
				} else {
					if (activity.controller != null) {
						activity.controller!!.clearAllSelectedCategories()
					}
					activity.selectAll.setText(R.string.products_bookmarks_select_all)
				}
				// The flag flips even when the controller is null, which keeps it in step with the
				// button text.
				activity.allSelected = !activity.allSelected
			}

			2 -> {
				activity.startActivity(NavigationClassifiersActivity.NavigationClassifiersLauncher.createIntent(activity))
				activity.finish()
			}

			else -> {
				activity.presenter!!.loadComparisonCategories()
			}
		}
	}
}
