/*
 * Bottom-sheet variant of the shop city search. It inflates its own layout, fills the base search
 * activity's view fields, and registers a layout listener that slides the snackbar in once. Its
 * presenter comes from Koin, with the selected city taken from the intent. Errors are never
 * displayed: both an error and finishScreen close the screen with the bottom-sheet transition.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.transparent

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.catalog.databinding.ActivityShopSearchCityTransparentBinding
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityPresenter
import by.dorrinix.catalog.screen.new_shop.shop_products.filter.search.ShopSearchCityView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import navigation.ActivityTransitions
import navigation.TransitionType

class ShopSearchCityTransparentActivity : BaseSearchCityActivity<ShopSearchCityView>(), ShopSearchCityView {

    private val presenter by moxyPresenter {
        get<ShopSearchCityTransparentPresenter>().apply {
            // If the intent has no "city" extra, the selected city id is 0.
            selectedCityId =  intent.getIntExtra("city", 0)
        }
    }

    /**
     * Both are assigned in injectDependencies; reading them before then throws.
     */
    lateinit var snackbarContent: ConstraintLayout
    lateinit var parentLayout: FrameLayout

    override fun getPresenter(): BaseSearchCityPresenter<ShopSearchCityView> {
        return presenter
    }

    override fun injectDependencies() {
        val binding = ActivityShopSearchCityTransparentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        parentLayout = binding.parent
        recyclerView = binding.data
        emptyDescription = binding.sectionError.emptyDescription
        searchCity = binding.search
        imageError = binding.error.imageError
        errorContent = binding.error.error
        animator = binding.sectionAnimator
        progress = binding.progress
        emptyContainer = binding.sectionError.empty
        contentContainer = binding.empty.type
        dataContainer = binding.data
        retry = binding.error.retry
        snackbarContent = binding.snackbarContent
        // Registered last, after snackbarContent is set, because the listener reads both fields
        // when the first layout pass runs. The listener then removes itself from this same
        // observer.
        parentLayout.viewTreeObserver.addOnGlobalLayoutListener(SearchCityTransparentLayoutListener(this))
    }

    /**
     * Any error closes the screen instead of filling the base error views.
     */
    override fun showError(throwable: Throwable) {
        ActivityTransitions.finishWithTransition(this, TransitionType.BOTTOM_SHEET)
    }

    override fun finishScreen() {
        ActivityTransitions.finishWithTransition(this, TransitionType.BOTTOM_SHEET)
    }

    companion object

}
