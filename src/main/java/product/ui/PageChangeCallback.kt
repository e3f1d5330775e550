/*
 * Calls the listener with currentPage + 1 the first time a drag from a position shows a nonzero
 * offset. It calls it again only after the position changes, whether through scrolling or through
 * selection.
 */
package product.ui

import androidx.viewpager2.widget.ViewPager2

/**
 * Reports the page that is being scrolled towards, once per current position.
 */
class PageChangeCallback(private val pageSelectedListener: ((Int) -> Unit)?) : ViewPager2.OnPageChangeCallback() {

    private var currentPage: Int = 0
    private var invoked: Boolean = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageSelectedListener?.let {
            if (currentPage != position) {
                currentPage = position
                invoked = false
            }

            // A nonzero offset means the page to the right is partly visible, so a drag from
            // position 2 reports 3. The invoked flag limits this to one call until currentPage
            // changes.
            if(positionOffset > 0 && !invoked) {
                it(currentPage + 1)
                invoked = true
            }

        }
    }

    override fun onPageSelected(position: Int) {
        pageSelectedListener?.let {

            if (position != currentPage) {
                currentPage = position
                invoked = false
            }
        }
    }

}
