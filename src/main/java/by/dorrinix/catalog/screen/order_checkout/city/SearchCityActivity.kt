/*
 * Hosts the checkout city search screen on top of a shared base activity and presenter. The
 * presenter comes from Koin through Moxy's delegate and gets the preselected city id from the
 * launching intent, which createIntent fills. injectDependencies inflates the layout and looks up
 * each required child in a fixed order. Only when every child is found does it set the content
 * view and hand the views to base-class fields; otherwise it throws, naming the first missing id.
 */
package by.dorrinix.catalog.screen.order_checkout.city

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityPresenter
import by.dorrinix.core.common.widget.OnlinerEditText
import by.dorrinix.catalog.databinding.CitySearchEmptyBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import by.dorrinix.catalog.databinding.CitySearchDataBinding
import by.dorrinix.catalog.databinding.CitySearchErrorBinding
import by.dorrinix.catalog.databinding.CitySearchIncludeBinding
import by.dorrinix.catalog.databinding.CitySearchProgressBinding
import by.dorrinix.catalog.databinding.CitySearchSectionErrorBinding
import views.ViewFinder

class SearchCityActivity : BaseSearchCityActivity<SearchCityView>(), SearchCityView {

    /**
     * Moxy keeps the presenter across activity recreation, so this block, and the intent read
     * inside it, run only when a new presenter is made. A missing extra gives id 0.
     */
    private val presenterDelegate: SearchCityPresenter by moxyPresenter {
        get<SearchCityPresenter>().also { presenter ->
            presenter.selectedCityId = intent.getIntExtra(CITY, 0)
        }
    }

    /**
     * Hands the delegate-held presenter to the base class, which works only through this accessor.
     */
    override fun getPresenter(): BaseSearchCityPresenter<SearchCityView> = presenterDelegate

    // Binds the screen's views by hand and throws if a required one is missing.
    override fun injectDependencies() {
        // Inflated without a parent; it is attached only by setContentView once every lookup below
        // has succeeded.
        val root = layoutInflater.inflate(R.layout.activity_search_city, null, false)
        val cities = ViewFinder.findChildViewById<View>(root, R.id.cities)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.cities)
            )
        // Throws if the cities view is not a ConstraintLayout; all later lookups search under it.
        cities as ConstraintLayout
        // Records the id named in the final exception. It starts as data, so a missing data view
        // falls straight through to the throw with that id.
        var missingId = R.id.data
        val dataRoot = ViewFinder.findChildViewById<View>(cities, R.id.data)
        if (dataRoot != null) {
            val dataBinding = CitySearchDataBinding.bind(dataRoot)
            val emptyRoot = ViewFinder.findChildViewById<View>(cities, R.id.empty)
            if (emptyRoot != null) {
                val emptyBinding = CitySearchEmptyBinding.bind(emptyRoot)
                val errorRoot = ViewFinder.findChildViewById<View>(cities, R.id.error)
                if (errorRoot != null) {
                    val errorBinding = CitySearchErrorBinding.bind(errorRoot)
                    val includeRoot = ViewFinder.findChildViewById<View>(cities, R.id.include4)
                    if (includeRoot != null) {
                        // include4 is bound only to confirm it exists; its binding is not kept.
                        CitySearchIncludeBinding.bind(includeRoot)
                        val progressRoot = ViewFinder.findChildViewById<View>(cities, R.id.progress)
                        if (progressRoot != null) {
                            val progressBinding = CitySearchProgressBinding.bind(progressRoot)
                            val searchField = ViewFinder.findChildViewById(cities, R.id.search_city) as OnlinerEditText?
                            if (searchField != null) {
                                // search_icon is checked only for presence, and the view is not
                                // stored.
                                if (ViewFinder.findChildViewById(cities, R.id.search_icon) as ImageView? != null) {
                                    val animator =
                                        ViewFinder.findChildViewById(cities, R.id.section_animator) as ViewAnimator?
                                    if (animator != null) {
                                        val sectionErrorRoot = ViewFinder.findChildViewById<View>(cities, R.id.section_error)
                                        if (sectionErrorRoot != null) {
                                            val sectionErrorBinding = CitySearchSectionErrorBinding.bind(sectionErrorRoot)
                                            // Content is set only here, after all lookups pass;
                                            // the cast throws if the root is not a LinearLayout.
                                            setContentView(root as LinearLayout)
                                            // recyclerView and dataContainer get the same view.
                                            // emptyDescription and emptyContainer come from the
                                            // section_error include, while contentContainer comes
                                            // from the empty include.
                                            recyclerView = dataBinding.recyclerView
                                            emptyDescription = sectionErrorBinding.emptyDescription
                                            searchCity = searchField
                                            imageError = errorBinding.imageError
                                            errorContent = errorBinding.error
                                            this.animator = animator
                                            progress = progressBinding.progress
                                            emptyContainer = sectionErrorBinding.empty
                                            contentContainer = emptyBinding.type
                                            dataContainer = dataBinding.recyclerView
                                            retry = errorBinding.retry
                                            // Returning here skips the throw below, which is
                                            // reached whenever any lookup failed.
                                            return
                                        }
                                        missingId = R.id.section_error
                                    } else {
                                        missingId = R.id.section_animator
                                    }
                                } else {
                                    missingId = R.id.search_icon
                                }
                            } else {
                                missingId = R.id.search_city
                            }
                        } else {
                            missingId = R.id.progress
                        }
                    } else {
                        missingId = R.id.include4
                    }
                } else {
                    missingId = R.id.error
                }
            } else {
                missingId = R.id.empty
            }
        }
        // Turns missingId into its resource name so the message names the absent view.
        throw NullPointerException("Missing required view with ID: " + cities.resources.getResourceName(missingId))
    }

    override fun finishScreen() {
        finish()
    }

    companion object {
        private const val CITY = "city"
        /**
         * Builds the launch intent carrying the selected city id under CITY, which the presenter
         * block reads back. SINGLE_TOP stops a repeat launch from stacking another copy while this
         * screen is on top.
         */
        fun createIntent(context: Context, cityId: Int) = Intent(
            context,
            SearchCityActivity::class.java
        ).apply {
            putExtra(CITY, cityId)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }
}
