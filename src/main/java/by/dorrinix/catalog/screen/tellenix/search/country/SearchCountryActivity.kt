/*
 * Runs the country picker screen: it wires a search field, a recycler and an error view to a
 * presenter, and returns the chosen country to the caller as an activity result. The presenter
 * pushes country lists into showCountries, which hands them to the Epoxy controller. A row click
 * reaches onCountrySelected, which sets the result and closes the screen.
 */
package by.dorrinix.catalog.screen.tellenix.search.country

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchPresenter
import by.dorrinix.catalog.screen.tellenix.search.country.controller.SearchCountryController
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import app.country.CountryEntity
import app.ui.binding.CountrySearchBinding
import di.ScopeProvider
import moxy.ktx.moxyPresenter
import search.BaseSearchActivity
import androidx.viewbinding.ViewBinding
import ui.util.gone
import ui.util.show

class SearchCountryActivity : BaseSearchActivity<SearchCountryView, ViewBinding>(),
    SearchCountryView, SearchCountryController.CountryListener {

    /**
     * The presenter comes from the activity's DI scope, and Moxy keeps it across configuration
     * changes.
     */
    internal val presenter by moxyPresenter {
        ScopeProvider.scopeOf(this).get<SearchCountryPresenter>(SearchCountryPresenter::class, null, null)
    }

    private lateinit var searchHint: TextView

    /**
     * Shows the clear button only while the field holds text and hides it once the text is empty.
     */
    private val textWatcher = CallbackTextWatcher(onTextChangedCallback = { text, _, _, _ ->
        if (text.isNotEmpty()) clearButton.show() else clearButton.gone()
    })

    private lateinit var controller: SearchCountryController

    override fun createBinding(): ViewBinding {
        return CountrySearchBinding.inflate(layoutInflater)
    }

    override fun initViews(binding: ViewBinding) {
        super.initViews(binding)
        // The cast holds because createBinding always returns a CountrySearchBinding.
        with(binding as CountrySearchBinding) {
            this@SearchCountryActivity.searchHint = searchHint
            // Retry calls loadCountries again; a successful load also clears the presenter's
            // failed flag so search works again.
            errorState.retryButton.setOnClickListener { presenter.loadCountries() }
        }
    }

    override fun createTextWatcher(): CallbackTextWatcher {
        return textWatcher
    }

    override fun initRecycler() {
        controller = SearchCountryController().apply {
            // The activity receives row clicks through onCountrySelected.
            listener = this@SearchCountryActivity
        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = controller.adapter
        recycler.addItemDecoration(SearchCountryController.CountryDividerDecoration(this))
    }

    override fun createPresenter(): BaseSearchPresenter<SearchCountryView> {
        return presenter
    }

    override fun showCountries(
        mainCountries: List<CountryEntity>,
        secondCountries: List<CountryEntity>,
    ) {
        // The switch happens only when the recycler is not already the displayed child, which
        // avoids resetting the animator when it is already on the list.
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
        controller.setCountries(mainCountries, secondCountries)
    }

    override fun onCountrySelected(code: String?, name: String?) {
        val data = Intent()
        // The caller reads back the country code and the name under these two keys.
        data.putExtra(KEY_COUNTRY_CODE, code)
        data.putExtra(RESULT_KEY_COUNTRY_NAME, name)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyText.setText(R.string.tellenix_country_not_found)
        searchCity.requestFocus()
        // The hint comes from the search extra passed to createIntent and falls back to an empty
        // hint when that extra is absent.
        searchCity.setHint(intent.getStringExtra(KEY_SEARCH) ?: "")
        // searchHint is lateinit and assigned in initViews, so initViews must have run before this
        // line.
        searchHint.gone()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SEARCH = "search"
        private const val KEY_COUNTRY_CODE = "country_code"
        private const val RESULT_KEY_COUNTRY_NAME = "country_name"
        /**
         * Builds the launch intent. Both extras may be null, and only the search extra is read on
         * this screen.
         */
        fun createIntent(context: Context?, title: String?, search: String?): Intent {
            return Intent(context, SearchCountryActivity::class.java).apply {
                putExtra(KEY_TITLE, title)
                putExtra(KEY_SEARCH, search)
            }
        }
    }
}
