/*
 * Loads comparison categories, stores them in selectedCategories and tells the view which pane to
 * show. loadComparisonCategories wraps the interactor's stream into Progress, Data or Error
 * values, subscribes on an IO scheduler and handles each value on the main thread. Data is
 * appended to selectedCategories, then showCurrentState picks the empty or list view.
 * onFirstViewAttach starts the first load and clears the list and reloads whenever EventBus
 * publishes.
 */
package by.dorrinix.catalog.screen.comparison_categories

import eventbus.EventBus
import by.dorrinix.catalog.core.interactor.CompareProductsIfNotEmpty
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import by.dorrinix.core.network.Lce
import app.zalnenor.ZalneNor
import moxy.InjectViewState
import extensions.subscribeOnIo
import app.rx.SchedulerProvider
import java.util.ArrayList

@InjectViewState
class ComparisonCategoriesPresenter constructor(
	internal val interactor: CompareProductsIfNotEmpty,
	internal val lifecycleProvider: SchedulerProvider
) : BaseMvpPresenter<ComparisonCategoriesView>() {
	/**
	 * Each Data result appends to this list, and only the EventBus path clears it first.
	 */
	val selectedCategories = ArrayList<ZalneNor>()

	fun loadComparisonCategories() {
		val disposable = interactor.getComparisonCategories()
			.map<Lce<List<*>>> {
				Lce.Data(
					List::class.java, it
				)
			}
			.onErrorReturn {
				Lce.Error(it, List::class.java)
			}
			.startWith(Lce.Progress(List::class.java))
			.subscribeOnIo(lifecycleProvider)
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe { result ->
				when (result) {
					is Lce.Progress<*> -> viewState.showLoading()
					is Lce.Error<*> -> {
						timber.log.Timber.e(result.error)
						viewState.showError(result.error)
					}
					is Lce.Data<*> -> {
						@Suppress("UNCHECKED_CAST")
						(result.data as Iterable<ZalneNor>).toCollection(selectedCategories)
						showCurrentState(this)
					}
				}
			}
		addDisposableForEvent(disposable, 1)
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadComparisonCategories()
		val disposable = EventBus.publisher
			.observeOn(
				io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
			)
			.subscribe {
				selectedCategories.clear()
				loadComparisonCategories()
			}
		addDisposableForEvent(disposable, 1)
	}

	companion object {
		/**
		 * An empty list leads to hideLoading, which shows the empty pane; otherwise the list goes
		 * to showCategoriesForDelete.
		 */
		fun showCurrentState(presenter: ComparisonCategoriesPresenter) {
			if (presenter.selectedCategories.isEmpty()) {
				presenter.viewState.hideLoading()
			} else {
				presenter.viewState.showCategoriesForDelete(presenter.selectedCategories)
			}
		}
	}
}
