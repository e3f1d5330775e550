/*
 * Runs the filter screen for a product's second offers: it puts GarroNiaFragment in the container,
 * shows progress and an offer-count status line, and hands the incoming facets to a
 * GarroNiaPresenter built from the DI scope. Events from the event bus swap in the sort or region
 * page, or reset the facets, and each event refreshes the list. On finish the activity returns the
 * facets as RESULT_OK only when the facets model reports a change.
 */
package by.dorrinix.catalog.screen.filter_second_offers.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.second.EvlaDorFacetsState
import by.dorrinix.catalog.databinding.ActivityGarroNiaBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import navigation.getParcelableExtraCompat
import app.evlador.GarroNiaAdapter
import app.screen.filtersecond.GarroNiaFragment
import app.search.SearchFilterListener
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import by.dorrinix.core.utils.Plurals.formatPlural
import eventbus.EventBus
import ui.extensions.fadeOut
import ui.util.show
import ui.order.EvlaDorOrderFragment
import screen.events.OrderClickedEvent
import by.dorrinix.catalog.core.event.second.RegionClickedEvent
import events2.SelviVexResetEvent
import ra.ShopRegionFragment
import di.ScopeProvider

class GarroNiaActivity : BaseActivity2(), GarroNiaView, SearchFilterListener {
    /**
     * Built lazily by Moxy, which keeps it across configuration changes; the product and any
     * incoming facets state are applied here, before the presenter's first view attach.
     */
    val presenter by moxyPresenter {
        ScopeProvider.scopeOf(this).get<GarroNiaPresenter>().apply {
            product = intent.getParcelableExtraCompat("KEY_PRODUCT", Product::class.java)
            // Resolves to this activity's facetsState, re-read from the intent; with no extra the
            // facets model is left uninitialised here.
            facetsState ?.let { it1 ->
                facetsModel.init(it1)
            }
        }

    }

    lateinit var status: TextView

    lateinit var progressView: MaterialProgressBar

    lateinit var toolbar: Toolbar

    companion object {
        const val KEY_SECOND_OFFER_FACETS_STATE  = "KEY_SECOND_OFFER_FACETS_STATE"
    }

    /**
     * Goes through the back dispatcher, the same path as the Back key, instead of calling finish()
     * directly.
     */
    override fun applyFilters() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun showProgress() {
        progressView.show()
    }

    override fun hideProgress() {
        fadeOut(progressView)
    }

    override fun refreshList() {
        // Only a GarroNiaFragment that reports itself attached and visible is redrawn; with the
        // sort or region page showing, nothing happens.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is GarroNiaFragment && fragment.isAttachedAndVisible) {
            val adapter = fragment.recyclerView
                .adapter as GarroNiaAdapter?
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onTextChanged(sequence: CharSequence) {
        toolbar.subtitle = sequence
    }

    override fun onQueryChanged(s: String) {
        supportActionBar?.title = s
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityGarroNiaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressView = binding.progressView
        toolbar = binding.toolbar
        status = binding.textStatus

        val button = binding.showFilterResultButtonView

        // finish() is overridden below, so this button also returns the changed facets.
        button.setOnClickListener {
            finish()
        }
        // The list goes in with false as the second argument; the sort and region pages below pass
        // true.
        replaceFragment(GarroNiaFragment(), false, null)

        val subscription = EventBus.publisher
            .subscribe {
                // A tap on the sort or region row opens its page at the current order or region.
                if (it is OrderClickedEvent) replaceFragment(EvlaDorOrderFragment().apply {
                    arguments = Bundle().apply { putSerializable("KEY_ORDER", presenter.facetsModel.facetsState()?.order) }
                }, true, null)
                if (it is RegionClickedEvent) replaceFragment(ShopRegionFragment().apply {
                    arguments = Bundle().apply { putSerializable("KEY_REGION", presenter.facetsModel.facetsState()?.region) }
                }, true, null)
                // The toolbar's delete resets the facets to their defaults before the list shows them.
                if (it is SelviVexResetEvent) presenter.facetsModel.resetToDefault()
                // Runs after every event on the bus, including events of other types.
                refreshList()
            }
        // Kept in destroyDisposables instead of being dropped.
        destroyDisposables.add(subscription)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives 0, which shows the empty-offers text.
        val selviVexCount = intent.getIntExtra("KEY_SECOND_OFFERS_COUNT", 0)

        showSelviVexCount(selviVexCount)
    }

    override fun finish() {
        // When nothing changed, no result is set, so the caller gets Android's default
        // RESULT_CANCELED and no data.
        if (presenter.facetsModel.isChanged()) {
            val data = Intent()
            data.putExtra(KEY_SECOND_OFFER_FACETS_STATE, presenter.facetsModel.facetsState())
            setResult(Activity.RESULT_OK, data)
        }
        super.finish()
    }

    override fun showSelviVexCount(count: Int) {
        // A count of 0 shows the empty text and leaves status.isEnabled as it was.
        if (count == 0) {
            status.text = getString(R.string.filter_secondary_offers_empty)
        }
        else {
            // formatPlural receives one label for one, one for two and the five label twice; a
            // count of 1 is passed with all four labels.
            status.text = getString(
                R.string.filter_secondary_offers_count,
                formatPlural(
                    this /* context */,
                    count,
                    R.string.label_second_offers_one,
                    R.string.label_second_offers_two,
                    R.string.label_second_offers_five,
                    R.string.label_second_offers_five,
                    null
                )
            )

            status.isEnabled = true
        }
    }

    /**
     * A getter, so each read parses the intent again; it is null when the caller sent no facets.
     */
    val facetsState: EvlaDorFacetsState? get() = intent.getParcelableExtraCompat(KEY_SECOND_OFFER_FACETS_STATE, EvlaDorFacetsState::class.java)

    /** Back leaves an open sort or region page for the filter list; on the list it closes the screen. */
    override fun handleBack() {
        if (supportFragmentManager.backStackEntryCount != 0) supportFragmentManager.popBackStack() else super.handleBack()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes the whole screen via finish() even while a sort or region page is open, unlike
        // handleBack.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
