/*
 * Screen base for searching a city by name and handing the chosen TownEntity back to the caller.
 * onCreate feeds every edit of the search field into a PublishRelay, debounces it by 500 ms, drops
 * queries under two trimmed characters, and switchMaps the rest to page 1 of
 * cityInteractor.getCities. The results move a ViewAnimator between progress, error, empty and
 * list children. Paging state, query and city list live in the presenter, which this activity
 * reads and writes directly.
 */
package by.dorrinix.catalog.screen.base_search_city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.screen.order_checkout.city.contorller.SearchCityController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.util.SubjectTextForwarder
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.network.NetworkResult
import app.city.view.CityItemModel
import com.jakewharton.rxrelay2.PublishRelay
import app.ui.error.ErrorViewHelper.bindError
import ui.extensions.getParcelableExtraCompat
import filters.SmsCodeInputFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.util.hideKeyboard
import lists.replaceAll
import util.ViewUtils
import ui.pagination.LoadMoreScrollListener
import rxlce.RxLceHelpers.applySchedulers
import timber.log.Timber
import app.delivery.town.TownEntity
import java.util.concurrent.TimeUnit

/**
 * Acts as the view and also takes city clicks and footer callbacks from SearchCityController;
 * subclasses supply injectDependencies, getPresenter and finishScreen.
 */
abstract class BaseSearchCityActivity<T : BaseSearchCityView> : BaseActivity2(), BaseSearchCityView,
    CityItemModel.TownSelectionListener, SearchCityController.CityFooterListener {

    /**
     * These lateinit views are not assigned here; onCreate reads retry, searchCity and
     * recyclerView right after injectDependencies, so they must be set by then or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataContainer: View
    lateinit var animator: ViewAnimator

    lateinit var errorContent: View
    lateinit var emptyContainer: View
    lateinit var progress: ProgressBar

    lateinit var searchCity: EditText

    lateinit var retry: View

    lateinit var imageError: ImageView
    lateinit var emptyDescription: TextView

    lateinit var contentContainer: View
    lateinit var recyclerView: RecyclerView

    /**
     * Keeps the listener returned by LoadMoreScrollListener.attach so the next showCities can
     * detach it.
     */
    var itemDecoration: LoadMoreScrollListener? = null
    var cityController: SearchCityController? = null

    override fun showCities(selectedCityId: Int, cities: List<TownEntity>) {
        if (animator.displayedChild != animator.indexOfChild(dataContainer)) {
            animator.displayedChild = animator.indexOfChild(dataContainer)
        }

        // Removing the previous listener first keeps a single one on the list; otherwise each
        // showCities call would stack another on the RecyclerView.
        if (itemDecoration != null) {
            recyclerView.removeOnScrollListener(itemDecoration!!)
        }

        itemDecoration = LoadMoreScrollListener.attach(
            recyclerView,
            getPresenter()
        )

        cityController?.setCities(selectedCityId, cities)
        cityController?.setListener(this)
    }

    override fun showFooterError(error: Throwable?) {
        val description = ViewUtils.getErrorMessage(this, error, true)
        cityController?.showFooter(true, description)
    }

    override fun hideFooter() {
        cityController?.showFooter(false)
    }

    /**
     * Stores the town under the "city" key that CityResultReader reads back, then lets the
     * subclass close the screen.
     */
    override fun onTownSelected(town: TownEntity) {
        hideKeyboard()
        setResult(Activity.RESULT_OK, Intent().putExtra("city", town))
        finishScreen()
    }

    /**
     * The filter step in onCreate calls this after debounce, which in RxJava runs on the
     * computation scheduler, so the animator is only touched inside runOnUiThread; the hint reuses
     * the progress child.
     */
    override fun showSearchHint() {
        runOnUiThread {
            if (animator.displayedChild != animator.indexOfChild(progress)) {
                animator.displayedChild = animator.indexOfChild(progress)
            }
        }
    }

    override fun addCities(reviews: List<TownEntity>) {
        cityController?.addCities(reviews)
    }

    abstract fun finishScreen()

    /**
     * Used by the retry view set up in onCreate; it asks for the page after
     * presenter.page.current, so with current at 2 it loads page 3.
     */
    override fun onRetry() {
        val presenter = getPresenter()
        presenter.loadPage(presenter.page.current + 1)
    }

    override fun showError(throwable: Throwable) {
        imageError.setImageResource(R.drawable.ic_invader_white)
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        bindError(this, throwable)
    }

    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showEmpty() {
        if (animator.displayedChild != animator.indexOfChild(emptyContainer)) {
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        }
        emptyDescription.setText(R.string.city_not_found_description)
    }

    abstract fun injectDependencies()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.injectDependencies()

        retry.setOnClickListener { onRetry() }

        val presenter: BaseSearchCityPresenter<T> = this.getPresenter()

        // The same relay is fed by the text watcher and exposed as presenter.searchObservable, so
        // the presenter can re-send the last query into this chain.
        val searchQuerySubject = PublishRelay.create<String>()
        val searchTextWatcher = CallbackTextWatcher(
            SubjectTextForwarder(searchQuerySubject)
        )
        searchCity.addTextChangedListener(searchTextWatcher)
        // Disposing the search subscription removes the text watcher, so edits stop feeding a dead
        // stream.
        val watchedQueries = searchQuerySubject.doOnDispose {
            searchCity.removeTextChangedListener(searchTextWatcher)
        }

        presenter.searchObservable = searchQuerySubject
        // Example: "Mi" is emitted once the field has been idle for 500 ms, trims to length 2 and
        // passes; " M " trims to "M" and only shows the hint. switchMap drops an older query's
        // response once a newer query arrives.
        watchedQueries.debounce(
            500L,
            TimeUnit.MILLISECONDS
        ).filter { query: String ->
            presenter.query = query.trim()

            // Queries shorter than two characters are not sent to the server
            val valid: Boolean = presenter.query.length > 1
            if (!valid) {
                presenter.viewState.showSearchHint()
            }
            valid
        }.switchMap { query: String ->
            applySchedulers(
                presenter.transformer,
                presenter.cityInteractor.getCities(1, query.trim())
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is NetworkResult.Empty) {
                    presenter.retryingSearch = false
                    presenter.viewState.showProgress()
                } else if (result is NetworkResult.Error) {
                    val error = result.error
                    // A ValidationException is treated as no matches: paging is reset and the
                    // empty state shown, without marking the search for retry.
                    if (error is ValidationException) {
                        presenter.page = Page.Companion.empty()
                        presenter.page = Page.Companion.empty()
                        presenter.viewState.showEmpty()
                    } else {
                        // With this flag set, the presenter's connectivity subscriber re-sends
                        // query once the network is available again.
                        presenter.retryingSearch = true
                        Timber.e(error)
                        presenter.viewState.showError(error)
                    }
                } else if (result is NetworkResult.Success) {
                    val value = result.value
                    presenter.page = value.page

                    val townEntities = value.towns
                    if (townEntities.isEmpty()) {
                        presenter.viewState.showEmpty()
                    } else {
                        if (presenter.query.isEmpty()) {
                            presenter.viewState.showSearchHint()
                        } else {
                            // The list is replaced rather than appended, because this chain always
                            // fetches page 1 of a new query; loadPage appends later pages.
                            replaceAll(townEntities, presenter.cities)
                            presenter.viewState.showCities(presenter.selectedCityId, presenter.cities)
                        }
                    }
                }
            }.also {
                // The subscription is passed to the presenter's addDisposableForEvent with 1;
                // disposing it runs the doOnDispose above.
                presenter
                    .addDisposableForEvent(it, 1)
            }

        searchCity.setFilters(
            arrayOf(
                SmsCodeInputFilter(), InputFilter.LengthFilter(25)
            )
        )

        val manager = LinearLayoutManager(this)
        cityController = SearchCityController().also {
            it.setCityClickListener(this)
        }

        recyclerView.setLayoutManager(manager)
        recyclerView.adapter = cityController?.adapter
        recyclerView.addItemDecoration(SearchCityController.CityItemDecoration(this))
        searchCity.requestFocus()
        // Any editor action, including the keyboard's search or done key, only hides the keyboard
        // and is consumed by returning true.
        searchCity.setOnEditorActionListener { _, _, _ ->
            this@BaseSearchCityActivity.hideKeyboard()
            true
        }
    }

    abstract fun getPresenter(): BaseSearchCityPresenter<T>

    object CityResultReader {
        // Reads the town that onTownSelected stored under "city"; a null intent gives null.
        fun getCityFromIntent(intent: Intent?): TownEntity? {
            return if (intent != null) getParcelableExtraCompat(intent, "city", TownEntity::class.java) else null
        }
    }

    companion object {
        const val NO_POSITION: Int = 0
    }
}
