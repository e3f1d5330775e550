/*
 * Full-screen city search for the shop filter. It fills the base search activity's view fields
 * from its own layout, and it gets its presenter from Koin with the selected city id taken from
 * the intent. Both the close button and the presenter's finishScreen call end the screen with a
 * plain finish.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search

import by.dorrinix.catalog.databinding.ActivityShopSearchCityBinding
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityPresenter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class ShopSearchCityActivity : BaseSearchCityActivity<ShopSearchCityView>(), ShopSearchCityView {

    private val presenter by moxyPresenter {
        get<ShopSearchCityPresenter>().apply {
            // If the intent has no "city" extra, the selected city id is 0.
            selectedCityId =  intent.getIntExtra("city", 0)
        }
    }

    public override fun getPresenter(): BaseSearchCityPresenter<ShopSearchCityView> {
        return presenter
    }

    /**
     * Inflates and sets the content view, then assigns every view field that the base search
     * activity declares.
     */
    override fun injectDependencies() {
        val binding = ActivityShopSearchCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recyclerView = binding.data.recyclerView
        emptyDescription = binding.sectionError.emptyDescription
        searchCity = binding.search
        imageError = binding.error.imageError
        errorContent = binding.error.error
        animator = binding.sectionAnimator
        progress = binding.progress.progress
        emptyContainer = binding.sectionError.empty
        contentContainer = binding.empty.type
        // The same RecyclerView serves as both the list and the data container.
        dataContainer = binding.data.recyclerView
        retry = binding.error.retry
        binding.close.setOnClickListener { finish() }
    }

    override fun finishScreen() {
        finish()
    }

    companion object

}
