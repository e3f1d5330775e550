/*
 * Hosts the shop-review filter screen, starting with ShopReviewFilterMainFragment and swapping in
 * ShopReviewOrderFragment when an order is chosen. On a fresh start, onCreate reads the shop id
 * and two colours from the intent and passes them to the main fragment. The activity acts as the
 * SharedCallback for its fragments: showOrder pushes the order fragment onto the back stack, and
 * close pops it. handleBack pops a stacked fragment before falling back to the base behaviour, so
 * back first returns from the order list to the main filter.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.common.SharedCallback
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.databinding.ActivityShopReviewsFilterBinding
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.main.ShopReviewFilterMainFragment
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.ShopReviewOrderFragment
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class ShopReviewFilterActivity : BaseActivity2(), ShopReviewFilterView, SharedCallback {

    /**
     * The presenter is created through moxyPresenter with Koin's get, so Moxy owns its lifecycle
     * through this activity's delegate.
     */
    private val unused by moxyPresenter { get<ShopReviewFilterPresenter>() }

    override fun showOrder(order: Order) {
        // The order fragment replaces the main one in the same container and is put on the back
        // stack under its TAG, so close or back brings the main fragment back.
        supportFragmentManager.commit {
            val fragment = ShopReviewOrderFragment()
            fragment.arguments = Bundle().apply { putParcelable("order", order) }
            replace(R.id.parent, fragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(ShopReviewOrderFragment.TAG)
        }
    }

    /**
     * Pops whatever sits on the back stack; it does nothing visible when only the main fragment is
     * showing.
     */
    override fun close() {
        supportFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityShopReviewsFilterBinding.inflate(layoutInflater).root)
        // The main fragment is added only on first creation; after recreation the FragmentManager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // A missing shop id falls back to DEFAULT_POSITION, so it becomes 0L.
            val shopId = intent.getLongExtra(ShopReviewFilterMainFragment.ARG_SHOP_ID, ShopReviewFilterMainFragment.DEFAULT_POSITION.toLong())
            val backgroundColor = intent.getIntExtra(ShopReviewFilterMainFragment.ARG_BACKGROUND_COLOR, ContextCompat.getColor(this@ShopReviewFilterActivity, R.color.clear_blue))
            val textColor = intent.getIntExtra(ShopReviewFilterMainFragment.ARG_TEXT_COLOR, ContextCompat.getColor(this@ShopReviewFilterActivity, R.color.white_three))
            replace(R.id.parent, ShopReviewFilterMainFragment.newInstance(shopId, textColor, backgroundColor))
        }
    }

    /**
     * With the order fragment stacked (count 1), back pops it; with count 0, the base class
     * handles back as usual.
     */
    override fun handleBack() {
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.handleBack()
        }
    }

    companion object
}
