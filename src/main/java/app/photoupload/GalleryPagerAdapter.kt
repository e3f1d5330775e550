package app.photoupload

import androidx.fragment.app.FragmentManager
import app.dorsavel.DorsaVelPagerAdapter

/**
 * Every page count comes from pageCount, which defaults to 3.
 */
class GalleryPagerAdapter(fragmentManager: FragmentManager) :
    DorsaVelPagerAdapter(fragmentManager) {
    /**
     * Java code can read and write this field directly. A change shows on the next getCount
     * call.
     */
    @JvmField
    var pageCount = 3
    override fun getCount(): Int {
        return pageCount
    }
}
