/*
 * Applies a search screen state to SearchActivity by touching its views directly, so it must run
 * on the main thread.
 */
package by.dorrinix.catalog.screen.search

import by.dorrinix.catalog.R

// Action 0 shows the search intro state, any other action shows the progress footer.
class SearchStateRunnable(private val activity: SearchActivity, private val action: Int) : Runnable {
	override fun run() {
		when (action) {
			0 -> {
				// Switches only when another child is displayed.
				if (activity.animator.displayedChild != activity.animator.indexOfChild(activity.emptyContainer)) {
					activity.animator.displayedChild = activity.animator.indexOfChild(activity.emptyContainer)
				}

				activity.tvEmptyTitle.setText(R.string.label_search_intro_title)
				activity.tvEmpty.setText(R.string.label_search_intro_subtitle)
				activity.imageEmpty.setImageResource(R.drawable.ic_search_state)

				// Expands the app bar with animation so the intro is visible.
				activity.resetToolbarScrolling()
				activity.appbar.setExpanded(true, true)
			}

			else -> {
				// Nothing happens while searchController is null.
				activity.searchController?.showProgressFooter()
			}
		}
	}
}
