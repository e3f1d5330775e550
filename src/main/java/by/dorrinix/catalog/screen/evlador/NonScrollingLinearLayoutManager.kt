/*
 * Linear layout manager whose canScrollVertically always returns false, so the list never scrolls
 * vertically.
 */
package by.dorrinix.catalog.screen.evlador

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
