/*
 * Supplies the fragments for a ViewPager, creating one of three fixed pages by position or
 * reattaching a fragment already held by the manager under the same tag. In each update pass,
 * startUpdate checks the container, instantiateItem and destroyItem queue attach, add or detach
 * steps on one shared transaction, and finishUpdate commits it and clears it. setPrimaryItem moves
 * menu visibility and the user-visible hint to the page being shown. restoreState does nothing, so
 * page fragments are found again only through their tags.
 */
package app.dorsavel

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment

abstract class DorsaVelPagerAdapter(val fragmentManager: FragmentManager) : PagerAdapter(){
    /**
     * Shared by instantiateItem and destroyItem within one update pass; it is created on first use
     * and reset to null by finishUpdate.
     */
    private var currentTransaction: FragmentTransaction? = null
    private var currentPrimaryItem: Fragment? = null
    
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        val t = currentTransaction ?: return
        // Detaching keeps the fragment in the manager under its tag, which is what lets
        // instantiateItem find and reattach it later.
        t.detach(`object` as Fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        val t = currentTransaction
        if (t != null) {
            // Runs the queued steps at once, and is allowed even after state is saved, so the
            // pages exist before the pager continues.
            t.commitNowAllowingStateLoss()
            currentTransaction = null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }

        val itemId = position.toLong()
        // The tag comes from the position, so position 1 looks up "onliner:switcher:1"; a match is
        // reattached rather than rebuilt.
        val fragmentWithTag = fragmentManager.findFragmentByTag("onliner:switcher:$itemId")
        val subFragment = if (fragmentWithTag != null) {
            currentTransaction?.attach(fragmentWithTag)
            fragmentWithTag
        } else {
            val sub = when (position) {
                0 -> AddPhotosFragment().apply { arguments = Bundle() }
                1 -> AddDescriptionFragment().apply { arguments = Bundle() }
                2 -> AddCostFragment().apply { arguments = Bundle() }

                else -> Fragment()
            }
            // The container id becomes the parent view id of the new fragment, which is why
            // startUpdate rejects a container with no id.
            currentTransaction?.add(container.id, sub, "onliner:switcher:$itemId")
            sub
        }

        // Every page starts hidden; setPrimaryItem turns visibility on for the current page only.
        subFragment.setMenuVisibility(false)
        subFragment.userVisibleHint = false

        return subFragment
    }

    override fun isViewFromObject(view: View, `object`: Any) = (`object` as Fragment).view === view

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        // The identity check skips the work when the same page is set as primary again.
        if (fragment !== currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem!!.setMenuVisibility(false)
                currentPrimaryItem!!.userVisibleHint = false
            }
            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            currentPrimaryItem = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        if (container.id == View.NO_ID) {
            throw IllegalStateException("ViewPager with adapter $this requires a view id")
        }
    }
}
