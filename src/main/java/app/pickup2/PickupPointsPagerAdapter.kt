/*
 * Supplies the pages of a ViewPager2 pickup-point screen. The page count comes from the PickupTab
 * enum, and each page is built fresh with a "from_offer" argument copied from the constructor.
 */
package app.pickup2

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment
import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment

class PickupPointsPagerAdapter(
    val activity: AppCompatActivity,
    val fromOffer: Boolean
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return PickupTab.values().size
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the map and every other position is the list, so PickupTab's order MAP,
        // LIST must match this mapping.
        return if (position == 0) {
            val fragment = PickupPointsMapFragment()
            val bundle = Bundle()
            bundle.putBoolean("from_offer", fromOffer)
            fragment.arguments = bundle
            fragment
        } else {
            val fragment = MilaTraFragment()
            val bundle = Bundle()
            bundle.putBoolean("from_offer", fromOffer)
            fragment.arguments = bundle
            fragment
        }
    }

    /**
     * The number of entries sets getItemCount, so adding a tab also needs a branch in
     * createFragment.
     */
    enum class PickupTab(@StringRes private val screenTitle: Int) {
        MAP(R.string.label_pickup_points_map),
        LIST(R.string.label_pickup_points_list);

        @StringRes
        fun getScreenTitle(): Int {
            return screenTitle
        }
    }
}
