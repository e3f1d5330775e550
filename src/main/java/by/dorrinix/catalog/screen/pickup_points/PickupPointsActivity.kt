/*
 * Lets the user choose a pickup point from tabs titled favourites, list and map, and returns the
 * choice to the caller as an activity result. A Moxy presenter, configured from the Intent extras,
 * drives the screen through PickupPointsView. showProgress, showError and showPickupPoints switch
 * the visible ViewAnimator child, and showSelectedPoint finishes with RESULT_OK and the point
 * under POINT_KEY. The pager adapter is created in onCreate, attached only in showPickupPoints and
 * released in onDestroy. Callers build the Intent with createIntent and read the result with
 * getPickupPoint, so the extra keys match on both sides.
 */
package by.dorrinix.catalog.screen.pickup_points

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityPickupPointsBinding
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.error.ErrorViewHelper.bindError
import di.ScopeProvider
import extensions.getExtra
import moxy.ktx.moxyPresenter
import app.pickup2.PickupPointsPagerAdapter
import pickup.point.PickupPointEntity

class PickupPointsActivity : BaseActivity2(), PickupPointsView {

    private lateinit var toolbar: Toolbar
    private lateinit var tabs: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var animator: ViewAnimator
    private lateinit var errorContent: NestedScrollView
    private lateinit var progress: ProgressBar
    private lateinit var content: ConstraintLayout
    private var adapter: PickupPointsPagerAdapter? = null

    /**
     * Moxy keeps the presenter across configuration changes, so this block runs only when a new
     * presenter is created. Its fields are set before it is returned, and missing extras default
     * to 0 or false.
     */
    private val presenter by moxyPresenter {
        val presenter: PickupPointsPresenter = ScopeProvider.scopeOf(this).get(PickupPointsPresenter::class, null, null)
        presenter.categoryId = intent.getLongExtra("shop_id", 0L)
        presenter.isCartBased = intent.getBooleanExtra("from_offer", false)
        presenter.townId = intent.getIntExtra("delivery_town", 0)
        presenter
    }

    /**
     * Checks the current child first, so repeated calls leave the animator alone. It then hands
     * the error to bindError.
     */
    override fun showError(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContent)) {
            animator.displayedChild = animator.indexOfChild(errorContent)
        }
        bindError(this, error)
    }

    /**
     * Uses the same index check as showError, without touching the other views.
     */
    override fun showProgress() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPickupPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbarContainer
        tabs = binding.tabs
        viewPager = binding.pager
        animator = binding.animator
        progress = binding.progress
        errorContent = binding.error.error
        content = binding.content

        // Retry asks the presenter to load again, and which state shows next depends on the
        // presenter's later view calls.
        binding.error.retryButton.setOnClickListener {
            presenter.loadPickupPoints()
        }

        toolbar.setTitle(R.string.label_pickup_points)

        setupToolbar(toolbar)
        actionBarCompat?.setDisplayHomeAsUpEnabled(true)
        actionBarCompat?.setHomeAsUpIndicator(R.drawable.ic_close)

        // Swiping between pages is turned off, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false

        // Receives the same "from_offer" flag that the presenter reads as isCartBased.
        adapter = PickupPointsPagerAdapter(this, intent.getBooleanExtra("from_offer", false))
    }

    /**
     * Clears the adapter reference held by the pager and the one held by this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewPager.adapter = null
        adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The result Intent carries the point under POINT_KEY, which getPickupPoint reads back for the
     * caller.
     */
    override fun showSelectedPoint(pickupPoint: PickupPointEntity) {
        val intent = Intent()
        intent.putExtra(POINT_KEY, pickupPoint)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Attaching the adapter here rather than in onCreate means the pages are created only once the
     * presenter reports points.
     */
    override fun showPickupPoints() {
        if (animator.displayedChild != animator.indexOfChild(content)) {
            animator.displayedChild = animator.indexOfChild(content)
        }
        viewPager.adapter = adapter
        // Each position is matched against the getType values of the three types. A position that
        // matches none leaves its tab without text.
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            when (position) {
                PickupPointsAdapterType.Type.FAVORITE.getType() -> {
                    tab.text = getString(R.string.favorite_points)
                }
                PickupPointsAdapterType.Type.LIST.getType() -> {
                    tab.text = getString(R.string.label_points_list)
                }
                PickupPointsAdapterType.Type.MAP.getType() -> {
                    tab.text = getString(R.string.title_deliver_map)
                }
            }
        }.attach()
    }

    companion object {
        /**
         * These keys must match the ones read in the presenter block. With
         * FLAG_ACTIVITY_SINGLE_TOP, an instance already on top of the task is reused instead of a
         * second one being started.
         */
        fun createIntent(
            context: Context,
            shopId: Long,
            townId: Int,
            fromOffers: Boolean
        ): Intent {
            return Intent(context, PickupPointsActivity::class.java).apply {
                putExtra("shop_id", shopId)
                putExtra("from_offer", fromOffers)
                putExtra("delivery_town", townId)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * Returns null when the result Intent or its extras are missing, for example after the
         * screen is closed without a choice.
         */
        fun getPickupPoint(intent: Intent?): PickupPointEntity? {
            return intent?.extras?.getExtra(POINT_KEY, PickupPointEntity::class.java)
        }

        /**
         * The key shared by showSelectedPoint when writing the result and getPickupPoint when
         * reading it.
         */
        const val POINT_KEY = "POINT"
    }
}
