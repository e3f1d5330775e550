/*
 * A city picker screen that returns the chosen city to its caller through a result Intent. The
 * enable_search extra, which defaults to true, is passed into the presenter and also decides the
 * hint, the icon and when the choose button appears. The presenter drives which list or state is
 * shown, and SearchCityController renders the cities in the recycler. Choosing a row returns the
 * name, region and id. The choose button returns only the typed text.
 */
package by.dorrinix.catalog.screen.tellenix.search.city

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.search.city.controller.SearchCityController
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import app.ui.binding.CountrySearchBinding
import app.model.city.CityEntity
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import search.BaseSearchActivity
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchPresenter
import ui.util.gone
import ui.util.show
import ui.util.textString

class SearchCityActivity : BaseSearchActivity<SearchCityView, CountrySearchBinding>(), SearchCityView,
    SearchCityController.CityListener {

    /**
     * The presenter comes from Koin and gets its searchEnabled flag from the same extra, so the
     * activity and presenter agree on the mode.
     */
    val presenter: SearchCityPresenter by moxyPresenter {
        get<SearchCityPresenter>().apply {
            searchEnabled = intent.getBooleanExtra(EXTRA_ENABLE_SEARCH, true)
        }
    }

    private lateinit var chooseButton: TextView
    private lateinit var searchHint: TextView
    private lateinit var searchIcon: ImageView

    private lateinit var controller: SearchCityController

    /**
     * The choose button appears on non-empty text only when search is disabled, since then the
     * typed text itself is the answer. Empty text hides both buttons.
     */
    private val searchTextWatcher = CallbackTextWatcher(onTextChangedCallback = { s, start, before, count ->
        if (s.isNotEmpty()) {
            if (!intent.getBooleanExtra(EXTRA_ENABLE_SEARCH, true)) {
                chooseButton.show()
            }
            clearButton.show()
        } else {
            chooseButton.gone()
            clearButton.gone()
        }
    })

    override fun createBinding(): CountrySearchBinding {
        return CountrySearchBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BaseSearchPresenter<SearchCityView> = presenter

    override fun createTextWatcher(): CallbackTextWatcher {
        return searchTextWatcher
    }

    override fun initViews(binding: CountrySearchBinding) {
        super.initViews(binding)
        chooseButton = binding.chooseButton
        searchHint = binding.searchHint
        searchIcon = binding.searchIcon
        // The typed text is returned as the city name, with a null region and a null id.
        chooseButton.setOnClickListener {
            finishWithResult(searchCity.textString)
        }

        // Retry sends the last trimmed query through the presenter's stream again.
        binding.errorState.retryButton.setOnClickListener {
            presenter.resendQuery()
        }
    }

    override fun initRecycler() {
        controller = SearchCityController().apply {
            setListener(this@SearchCityActivity)
        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = controller.adapter
        // The decoration is fully qualified because its outer class has the same simple name as
        // the imported SearchCityController from another package.
        recycler.addItemDecoration(
            by.dorrinix.catalog.screen.order_checkout.city.contorller.SearchCityController.CityItemDecoration(this)
        )
        // The animator is switched only when another child, such as the progress or error view, is
        // currently shown.
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
    }

    /**
     * The recycler stays visible with an empty list rather than showing an empty-state view, and
     * the choose button is hidden.
     */
    override fun showEmpty2() {
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
        controller.setCities(listOf())
        chooseButton.gone()
    }

    override fun showChooseButton() {
        chooseButton.show()
    }

    override fun showCities(cities: List<CityEntity>) {
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
        controller.setCities(cities)
    }

    /**
     * A row missing a region or a name is ignored, but a null id is still passed back.
     */
    override fun onCitySelected(id: String?, region: String?, name: String?) {
        if (region != null && name != null) finishWithResult(name, region, id)
    }

    /**
     * The title falls back to "" when the launching intent lacks it. For example, a typed "Minsk"
     * returns name "Minsk", null region and null id, plus the caller's title and country code.
     */
    private fun finishWithResult(city: String, region: String? = null, id: String? = null) {
        val data = Intent()

        data.putExtra(EXTRA_REGION, region)
        data.putExtra(EXTRA_CITY_NAME, city)
        data.putExtra(EXTRA_CITY_ID, id)
        data.putExtra(EXTRA_TITLE, intent.extras?.getString(EXTRA_TITLE, "") ?: "")
        data.putExtra(EXTRA_COUNTRY_CODE, intent.getStringExtra(EXTRA_COUNTRY_CODE))
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The watcher must be attached after super.onCreate has set up searchCity. Focus is
        // requested so the user can type at once.
        searchCity.addTextChangedListener(searchTextWatcher)
        searchCity.requestFocus()

        searchCity.setHint(R.string.delivery_city)

        // In disabled mode the screen acts as free text entry: a different helper text and button
        // label are shown, and the search icon is hidden.
        if (intent.getBooleanExtra(EXTRA_ENABLE_SEARCH, true)) {
            searchHint.setText(R.string.search_city_helper_text)
            searchIcon.show()
        } else {
            searchHint.setText(R.string.type_born_city)
            chooseButton.setText(R.string.chose_city)
            searchIcon.gone()
        }
    }

    companion object {
        /**
         * These keys are shared by the request and result intents. The title and country code are
         * copied from the request into the result unchanged.
         */
        const val EXTRA_REGION = "region"
        const val EXTRA_CITY_NAME = "name"
        const val EXTRA_CITY_ID = "city_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_COUNTRY_CODE = "country_code"
        private const val EXTRA_ENABLE_SEARCH = "enable_search"
    }
}
