/*
 * Runs the offers filter screen: it inflates the layout with the toolbar, progress bar and count
 * text, shows the filter fragment, and hands user actions to MainOffersFilterPresenter. Every
 * close request goes through presenter.finishWithResult. The presenter then calls back either
 * returnFacetsState, which sets RESULT_OK with a "facets_state" extra, or closeScreen. Both of
 * those call super.finish, which skips the overridden finish. Toolbar titles arrive as
 * ToolbarEvent on the EventBus, and the delete menu item clears the model and announces the change
 * with FiltersUpdatedEvent.
 */
package by.dorrinix.catalog.screen.filter_offers.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.ui.AnimationUtils.fadeOutView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.screen.filter_offers.filters.OffersFilterFragment
import by.dorrinix.catalog.screen.filter_offers.order.OffersFilterOrderFragment
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.databinding.OffersFilterBinding
import eventbus.EventBus
import screen.events.FiltersUpdatedEvent
import screen.events.ToolbarEvent
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import by.dorrinix.core.utils.Plurals.formatPlural
import ui.util.show

class MainOffersFilterActivity : BaseActivity2(), MainOffersFilterView {

    @Suppress("unused")
    private val presenter by moxyPresenter { get<MainOffersFilterPresenter>() }

    /**
     * Holds the bus subscription opened in onCreate so that onDestroy can dispose it.
     */
    private var busSubscription: io.reactivex.disposables.Disposable? = null

    private val binding by lazy {
        OffersFilterBinding.inflate(layoutInflater, null, false)
    }

    private val toolbar: Toolbar by lazy {
        binding.toolbarContainer.toolbar.container
    }

    private val toolbarProgress: MaterialProgressBar by lazy {
        binding.toolbarContainer.progressBar
    }

    private val offersCountText by lazy {
        binding.offersCountText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Any ToolbarEvent on the bus retitles the toolbar; toolbar.post queues setTitle on the
        // view's UI thread whatever thread delivered the event.
        busSubscription = EventBus.publisher.subscribe { if (it is ToolbarEvent) toolbar.post { toolbar.setTitle(it.title) } }
        // Tapping the count text follows the same route as finish, so it returns the state or
        // simply closes, as the presenter decides.
        offersCountText.setOnClickListener { presenter.finishWithResult() }
    }

    /**
     * The presenter's model is released here once the activity is finishing; the activity's bus
     * subscription is always released.
     */
    override fun onDestroy() {
        busSubscription?.dispose()
        if (isFinishing) presenter.prinoNiaModel.destroy()
        super.onDestroy()
    }

    override fun showToolbarProgress() {
        show(toolbarProgress)
    }

    override fun hideToolbarProgress() {
        fadeOutView(toolbarProgress)
    }

    override fun showOffersCount(count: Int) {
        // A zero count shows the not-exists label instead of a formatted count. Any other count,
        // for example 3, is passed with the one/two/five plural resources to formatPlural, and the
        // result is inserted into the show-button text.
        if (count == 0) {
            offersCountText.setText(R.string.label_product_offers_offers_not_exists)
        } else {
            offersCountText.text = getString(R.string.text_filter_show_button, formatPlural(this, count, R.string.label_offers_one, R.string.label_offers_two, R.string.label_offers_five))
        }
    }

    override fun returnFacetsState(state: OffersState) {
        val intent = Intent()
        intent.putExtra("facets_state", state)
        setResult(RESULT_OK, intent)
        // This must be super.finish, because this class overrides finish to call the presenter,
        // and calling it here would re-enter finishWithResult.
        super.finish()
    }

    override fun openFilterScreen() {
        add(OffersFilterFragment(), false, null)
    }

    /**
     * Calls to finish are sent to the presenter instead of closing directly, and the presenter
     * calls back returnFacetsState or closeScreen.
     */
    override fun finish() {
        presenter.finishWithResult()
    }

    override fun closeScreen() {
        super.finish()
    }

    override fun openOrderScreen() {
        add(OffersFilterOrderFragment(), true, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow goes back through the router instead of finishing the activity.
                router.goBack()
                true
            }
            R.id.action_delete -> {
                // The model is cleared first, so listeners to FiltersUpdatedEvent read the cleared
                // state.
                presenter.prinoNiaModel.clear()
                EventBus.post(FiltersUpdatedEvent())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
