/*
 * Supplies a two-page pager: page 0 is the pickup points map and any other position is the list.
 * Each new fragment gets the same "from_offer" flag in its arguments.
 */
package by.dorrinix.catalog.screen.pickup_points.adapter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.pickup_points_list.MilaTraFragment
import by.dorrinix.catalog.screen.pickup_points_map.PickupPointsMapFragment

class PickupPointsAdapter(
    fragmentActivity: AppCompatActivity,
    private val fromOffer: Boolean
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Each constant holds a string resource id for a page title. getItemCount counts the
     * constants, so a new constant adds a page that createFragment fills with the list fragment.
     */
    enum class PickupPointsScreen(val screenTitle: Int) {
        MAP(R.string.label_pickup_points_map),
        LIST(R.string.label_pickup_points_list)
    }

    private val activity = fragmentActivity

    override fun getItemCount(): Int {
        return PickupPointsScreen.values().size
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            PickupPointsMapFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean("from_offer", fromOffer)
                }
            }
        } else {
            MilaTraFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean("from_offer", fromOffer)
                }
            }
        }
    }
}
