/*
 * Shows one shop's pages in tabs, fetching the shop from the backend only when no saved state
 * already holds it. onCreate restores saved state, builds the layout, injects dependencies and
 * binds views, then loadShop either subscribes this activity to the backend request or shows the
 * stored shop at once. onNext stores the result and calls showShop, which fills the toolbar, the
 * pager and the tabs. The request is unsubscribed in onPause and started again in onResume while
 * no shop has arrived.
 */
package by.dorrinix.catalog.screen.shop

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.entity.shop.Shop
import by.dorrinix.catalog.core.state.ErrorState
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.screen.shop.adapter.ShopPagesAdapter
import by.dorrinix.catalog.ui.base.ActivityContainer
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import by.dorrinix.core.utils.ViewDirector

import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjection

import icepick.Icepick
import icepick.State

import kotlin.math.roundToInt

import javax.inject.Inject

import retrofit2.HttpException

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.subscriptions.BooleanSubscription

import timber.log.Timber

class ShopActivity : BaseActivity(), Observer<Shop> {

    @Inject
    lateinit var backendClient: BackendClient
    lateinit var container: ActivityContainer

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.vpPages)
    lateinit var vpPages: ViewPager

    @BindView(R.id.tabs)
    lateinit var tabs: TabLayout

    /**
     * Saved and restored through Icepick, so a recreated activity shows the same shop without a
     * new request.
     */
    @State
    @JvmField
    var shop: Shop? = null
    lateinit var subscription: Subscription
    lateinit var shopObservable: Observable<Shop>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadShop so that a restored shop skips the network call.
        Icepick.restoreInstanceState(this, savedInstanceState)

        container = ActivityContainer(this)
        val contentView = container.setupContentView()
        layoutInflater.inflate(R.layout.activity_shop, contentView)

        // Injection has to happen before loadShop, which uses backendClient.
        AndroidInjection.inject(this)

        // Binds against the decor view because the layout was inflated into the container's
        // content view, not set directly.
        ButterKnife.bind(this, window.decorView)
        updateToolbar()
        loadShop()
    }

    fun loadShop() {
        if (shop == null) {
            shopObservable =
                    backendClient.getShop(intent.getParcelableExtra<Uri>("shop_url"))
            subscription = shopObservable.subscribe(this)
        } else {
            // Both lateinit fields are still set when the shop is known, so onPause's unsubscribe
            // and onResume's check cannot throw.
            shopObservable = Observable.empty()
            subscription = BooleanSubscription()
            showShop()
        }
    }

    fun updateToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        shop?.let {
            // A null name becomes an empty title.
            val name = it.name?.replace("\n", "<br/>") ?: run {
                ""
            }
            // Escape '<' before digits and stray '&' so the name survives HTML parsing
            toolbar.title = Html.fromHtml(name
                .replace("<(?=[0-9])".toRegex(), "&lt;")
                .replace("&(?![^\\s]*;)".toRegex(), "&amp;")).toString()
        }
    }

    override fun onNext(shop: Shop) {
        this.shop = shop
        showShop()
    }

    fun showShop() {
        updateToolbar()
        ViewDirector.of(this, R.id.animator).show(R.id.llShopContent)
        // A shop with no reviews passes a review count of 0.
        vpPages.setAdapter(
            ShopPagesAdapter(
                this,
                supportFragmentManager,
                shop!!,
                intent.getParcelableExtra<OffersState>("facets_state"),
                shop!!.reviews?.count ?: 0,
                intent.getBooleanExtra("SWITCHED_FROM_CARD_ORDER", false)
            )
        )
        // Converts 8 dp to pixels with the system density; at density 2.0 the margin is 16 px.
        vpPages.setPageMargin(
            (8f * Resources.getSystem().displayMetrics.density).roundToInt())
        tabs.setVisibility(View.VISIBLE)
        tabs.setupWithViewPager(vpPages)
        for (i in 0 until vpPages.adapter!!.count) {
            tabs.getTabAt(i)?.setCustomView(R.layout.tab_item)
        }
        // Titles are applied in a separate pass after every tab has its custom view.
        setTabTitles(vpPages.adapter!!)

        // The "page" extra is compared without regard to case, and a match opens the page at index
        // 1.
        val isNeededLoadToReviewTab = intent.hasExtra("page") &&
                intent.getStringExtra("page")
                    .equals("PAGE_REVIEWS", true)
        if (isNeededLoadToReviewTab) {
            vpPages.currentItem = 1
        }
    }

    fun setTabTitles(adapter: PagerAdapter) {
        for (i in 0 until adapter.count) {
            tabs.getTabAt(i)?.setText(adapter.getPageTitle(i))
        }
    }

    override fun onResume() {
        super.onResume()
        container.refreshIfDrawerOpen()
        // Restarts the request only when no shop has arrived and the previous subscription has
        // ended, so a request that is still running is not started twice.
        if (shop == null && subscription.isUnsubscribed) {
            subscription = shopObservable.subscribe(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending request while the screen is hidden; onResume restarts it.
        subscription.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        container.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Icepick.saveInstanceState(this, outState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            R.id.menu_search -> {
                startActivity(Intent(this, SearchActivity::class.java))
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onError(e: Throwable) {
        Timber.e(e, "Shop fetching failed.")
        // A 404 shows the empty view with a shop-not-found message and no title; any other failure
        // goes to the generic error view.
        if (e is HttpException && e.code() == 404) {
            ViewDirector.of(this, R.id.animator).show(R.id.empty)
            findViewById<View>(R.id.text_empty_title).visibility = View.GONE
            (findViewById<TextView>(R.id.text_empty)).setText(R.string.text_shop_not_found)
            OnlinerAccount.Type.startEmptyAnimation(this)
        } else {
            ViewDirector.of(this, R.id.animator).show(R.id.error)
            ErrorState.showErrorFor(this, e)
        }
    }

    /**
     * Nothing to do here, because onNext already showed the shop.
     */
    override fun onCompleted() {
    }

    @OnClick(R.id.repeat_button)
    fun setUpShopRetry() {
        // The progress view is shown first; shop is still null after a failure, so loadShop starts
        // a new request and replaces the subscription.
        ViewDirector.of(this, R.id.animator).show(R.id.progress)
        loadShop()
    }
}
