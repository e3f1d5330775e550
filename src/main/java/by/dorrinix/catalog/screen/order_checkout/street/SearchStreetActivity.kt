/*
 * Lets the user search the streets of one town and returns the chosen street as an activity
 * result. Text typed into the street field goes through a relay and is debounced. It then loads
 * page one through the presenter's repository. The outcome switches a ViewAnimator between its
 * progress, list, empty and error children. Later pages and footer states arrive through the
 * StreetsView callbacks, which pass them on to the Epoxy controller. A tapped street is checked
 * against a character pattern and returned under EXTRA_STREET, or the field shows an error
 * instead.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import results.ErrorResultFactory
import filters.SmsCodeInputFilter
import rxutil.subscribeOnIo
import app.ui.error.ErrorViewHelper
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.Page
import by.dorrinix.catalog.core.backend.entity.geo.Street
import by.dorrinix.catalog.core.backend.entity.geo.Streets
import by.dorrinix.catalog.databinding.ActivitySearchStreetBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.network.NetworkResult
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import ui.pagination.LoadMoreScrollListener
import ui.util.hideKeyboard

class SearchStreetActivity : BaseActivity2(), StreetsView, StreetItemModel.StreetClickListener {

    /**
     * The setup block runs when Moxy creates the presenter. It reads the town id from the intent,
     * which is 0 if the extra is absent. It resets paging and the street list and disposes any
     * search or page subscription still held. A new presenter therefore starts with no query
     * results.
     */
    private val presenter: SearchStreetPresenter by moxyPresenter {
        get<SearchStreetPresenter>().apply {
            townId = intent.getIntExtra(EXTRA_TOWN, 0)
            page = Page.emptyForReviews()
            streets.clear()
            searchDisposable?.dispose()
            pageDisposable?.dispose()
        }
    }

    companion object {
        const val EXTRA_STREET: String = "STREET"
        const val EXTRA_TOWN: String = "TOWN"
    }

    /**
     * The pattern must match the whole assembled street name. It allows Cyrillic and Latin
     * letters, digits, space and the listed punctuation. A name holding any other character, such
     * as a quote, gets the choose-street error in onStreetClicked.
     */
    private val streetPattern = Pattern.compile("^[а-яА-Яa-zA-Z0-9ёЁ\\,\\.\\№\\|\\(\\)\\/\\- ]+$")
    private lateinit var controller: SearchStreetController
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var streetContainer: OnlinerInputLayout
    private lateinit var street: TextInputEditTextAutofill
    private lateinit var imageError: ImageView
    private lateinit var animator: ViewAnimator
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: ProgressBar
    private lateinit var emptyContainer: ConstraintLayout

    private var locationSource:LoadMoreScrollListener? = null


    /**
     * A footer error keeps the loaded list visible and shows the message below it, without
     * switching the animator.
     */
    override fun showFooterError(throwable: Throwable) {
        val errorMessage: String? = ViewUtils.getErrorMessage(this, throwable, true)
        controller.showFooter(true, errorMessage)
    }

    override fun showError(throwable: Throwable) {
        imageError.setImageResource(R.drawable.ic_invader_white)
        // The animator is switched only when another child is showing, so a repeated call leaves
        // the displayed child untouched.
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        ErrorViewHelper.bindError(this, throwable)
    }

    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showEmpty() {
        if (animator.displayedChild != animator.indexOfChild(emptyContainer)) {
            animator.displayedChild = animator.indexOfChild(emptyContainer)
        }
    }

    override fun showStreets(cities: List<Street>) {
        // runOnUiThread runs the block at once on the main thread, or posts it there when called
        // from another thread.
        runOnUiThread {
            // The list replaces the progress, error or empty state, as the town search does.
            if (animator.displayedChild != animator.indexOfChild(recyclerView)) {
                animator.displayedChild = animator.indexOfChild(recyclerView)
            }
            controller.setStreets(cities)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySearchStreetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbarContainer
        recyclerView = binding.recycler
        streetContainer = binding.streetContainer
        imageError = binding.error.imageError
        street = binding.street
        animator = binding.animator
        errorContent = binding.error.error
        progress = binding.progress
        emptyContainer = binding.empty.root

        // Retry asks the presenter for the page after the current one.
        binding.error.retryButton.setOnClickListener {
            presenter.loadMore()
        }

        // Typed text goes through a relay that is debounced before the presenter searches with it
        val searchPresenter = presenter
        val searchRelay = PublishRelay.create<String>()
        // afterTextChanged pushes every edit into the relay as a string.
        val simpleTextWatcher = CallbackTextWatcher(afterTextChangedCallback = { searchRelay.accept(it.toString()) })
        street.addTextChangedListener(simpleTextWatcher)
        // Disposing the search chain detaches this watcher, so the field stops feeding the relay
        // once nothing listens.
        val watchedQueries = searchRelay.doOnDispose { street.removeTextChangedListener(simpleTextWatcher) }
        searchPresenter.searchSubject = searchRelay
        // For example, typing "ab" and then "abc" within 500 ms emits only "abc". The filter drops
        // a query equal to the one last searched. switchMap abandons the previous request when a
        // new query arrives, so an older response cannot overwrite newer results.
        val searchDisposable = watchedQueries.debounce(500L, TimeUnit.MILLISECONDS)
            .filter { query -> query != searchPresenter.query }
            .switchMap { query ->
                searchPresenter.query = query
                // A new query always restarts paging from page 1.
                subscribeOnIo(
                    searchPresenter.rxProvider,
                    searchPresenter.streetsRepository.loadStreets(searchPresenter.townId, query, 1)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is NetworkResult.Empty2 -> searchPresenter.viewState.showLoading()
                    is NetworkResult.Success -> {
                        val response = result.value
                        // Page and list are replaced here, not appended, so later loadMore calls
                        // continue from this query's first page.
                        searchPresenter.page = response.page
                        searchPresenter.streets.clear()
                        searchPresenter.streets.addAll(response.streets)
                        if (response.streets.isEmpty()) {
                            searchPresenter.viewState.showEmpty()
                        } else {
                            searchPresenter.viewState.showStreets(searchPresenter.streets)
                        }
                    }
                    is NetworkResult.Error -> searchPresenter.viewState.showError(result.error)
                    else -> Unit
                }
            }
        // The disposable is stored so the presenter factory can dispose it, and is also added to
        // the presenter's disposables so it ends with the presenter.
        searchPresenter.searchDisposable = searchDisposable
        searchPresenter.addDisposable(searchDisposable)

        // Input is also capped at 150 characters.
        street.filters = arrayOf<InputFilter>(SmsCodeInputFilter(), InputFilter.LengthFilter(150))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setTitle(R.string.delivery_order_street_title)

        street.requestFocus()
        // Any edit clears the error that onStreetClicked sets on the container.
        street.addTextChangedListener(CallbackTextWatcher(onTextChangedCallback = { _, _, _, _ -> streetContainer.setError(null) }))

        controller = SearchStreetController(this)

        ErrorResultFactory.setupRecycler(recyclerView)
        recyclerView.setAdapter(controller.adapter)
        recyclerView.addItemDecoration(SearchStreetController.StreetItemDecoration(this))
        // With no item animator, list replacements appear without change animations.
        recyclerView.setItemAnimator(null)
    }


    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onStreetClicked(street: Street) {
        // For example, a street whose type has the short name "ul." and the name "Main" gives "ul.
        // Main". Without a type, only the name is used.
        val fullStreetName = buildString {
            street.type?.let { type ->
                append(type.shortName)
                append(" ")
            }
            append(street.name)
        }

        // A blank name gives the input error. A name that fails streetPattern gives the
        // choose-street error.
        val error: String? = when {
            fullStreetName.trim().isEmpty() -> getString(R.string.message_error_input_street)
            !streetPattern.matcher(fullStreetName).matches() -> getString(R.string.message_error_choose_street)
            else -> null
        }

        if (error == null) {
            hideKeyboard()
            // The caller reads the chosen name from EXTRA_STREET in the RESULT_OK data.
            val data = Intent().putExtra(EXTRA_STREET, fullStreetName)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            streetContainer.setError(error)
        }
    }

    override fun showFooterLoading() {
        controller.showFooter(false, null)
    }

    /**
     * Appends a loaded page to the controller's list. The presenter's own list is updated
     * separately in loadPage.
     */
    override fun appendStreets(reviews: List<Street>) {
        controller.addStreets(reviews)
    }
}
