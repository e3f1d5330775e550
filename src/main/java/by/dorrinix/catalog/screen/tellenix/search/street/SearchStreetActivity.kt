/*
 * Lets the user pick a street, optionally within a city passed as the city_id extra, and returns
 * the choice to the caller as an activity result. Typed text goes through the base activity into
 * SearchStreetPresenter. The presenter calls back through StreetView to switch the animator to the
 * list, fill SearchStreetController or show the choose button. A tapped row comes back through
 * onStreetSelected, while the choose button returns the raw typed text through
 * StreetClickListener.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import address.StreetEntity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchPresenter
import by.dorrinix.catalog.screen.tellenix.search.country.controller.SearchCountryController
import by.dorrinix.catalog.screen.tellenix.search.street.controller.SearchStreetController
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import app.ui.binding.CountrySearchBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import search.BaseSearchActivity
import ui.util.gone
import ui.util.show

class SearchStreetActivity : BaseSearchActivity<StreetView, ViewBinding>(), StreetView,
    SearchStreetController.StreetSelectionListener {

    /**
     * Built by Koin with the city id from the launching intent. It stays null when the extra is
     * absent, and then the presenter's filter never lets a text through.
     */
    val presenter by moxyPresenter { get<SearchStreetPresenter>().apply { cityId = intent.cityId } }

    lateinit var chooseButton: TextView
    lateinit var searchHint: TextView
    lateinit var searchIcon: ImageView
    lateinit var emptyTextView: TextView
    lateinit var controller: SearchStreetController

    /**
     * Clearing the text hides both buttons, even when a city was passed in.
     */
    val textWatcher = CallbackTextWatcher(onTextChangedCallback = { text, _, _, _ ->
        if (text.isNotEmpty()) {
            // Free text input is only offered when no city was passed in
            if (intent.cityId == null) {
                chooseButton.show()
            }
            clearButton.show()
        } else {
            chooseButton.gone()
            clearButton.gone()
        }
    })

    override fun createPresenter(): BaseSearchPresenter<StreetView> = presenter

    override fun createTextWatcher() = textWatcher

    override fun createBinding() = CountrySearchBinding.inflate(layoutInflater)

    override fun initViews(binding: ViewBinding) {
        // The cast is needed because the base class is typed with plain ViewBinding; it throws if
        // createBinding returns another binding.
        binding as CountrySearchBinding
        super.initViews(binding)
        chooseButton = binding.chooseButton
        searchHint = binding.searchHint
        searchIcon = binding.searchIcon
        emptyTextView = binding.emptyState.description
        // Retry and choose share StreetClickListener: id 0, the default, reruns the search, and id
        // 1 returns the typed text.
        binding.errorState.retryButton.setOnClickListener(StreetClickListener(this))
        chooseButton.setOnClickListener(StreetClickListener(this, 1))
    }

    override fun initRecycler() {
        controller = SearchStreetController().also { it.setListener(this) }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = controller.adapter
        // Reuses the country divider, which decorates only rows that match the country item
        // layout.
        recycler.addItemDecoration(SearchCountryController.CountryDividerDecoration(this))
        // Switches the animator only when another child is currently shown.
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
    }

    override fun initTitle() {
        title.setText(R.string.tellenix_finish_user_born_street_hint)
    }

    override fun showEmptyStreets() {
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
        // Empties the list instead of hiding it, and also hides the choose button.
        controller.setStreets(emptyList())
        chooseButton.gone()
    }

    override fun showChooseButton() {
        chooseButton.show()
    }

    override fun onStreetSelected(type: String?, name: String?, fullName: String?) {
        // A row without a type or a name is ignored, and the screen stays open.
        if (type == null || name == null) {
            return
        }
        val intent = Intent()
        // These keys match EXTRA_TYPE, EXTRA_FULL_NAME and EXTRA_NAME; fullName may be null.
        intent.putExtra("type", type)
        intent.putExtra("full_name", fullName)
        intent.putExtra("name", name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showEmpty() {
        super.showEmpty()
        // Replaces the base empty text with a street-specific description.
        emptyTextView.setText(R.string.street_not_found_description)
    }

    override fun showStreets(streets: List<StreetEntity>) {
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
        controller.setStreets(streets)
    }

    /**
     * The lateinit views read below must already be assigned here, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyText.setText(R.string.tellenix_street_not_found)
        searchCity.requestFocus()
        searchCity.setHint(R.string.type_born_street)
        // With a city, the helper text and icon are shown. Without one, the presenter runs no
        // lookups, so the choose button gets its label as the way to submit free text.
        if (intent.cityId != null) {
            searchHint.setText(R.string.tellenix_search_street_helper_text)
            searchIcon.show()
        } else {
            searchHint.gone()
            chooseButton.setText(R.string.chose_street)
            searchIcon.gone()
        }
    }

    companion object {

        const val EXTRA_NAME = "name"
        const val EXTRA_TYPE = "type"
        const val EXTRA_FULL_NAME = "full_name"

        /**
         * Null when the intent carries no city_id string extra.
         */
        val Intent.cityId: String?
            get() = getStringExtra("city_id")
    }
}
