package pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Doubles the view cache size of the RecyclerView that backs the pager, so pages just left stay
 * bound. Each call doubles the current value (the default 2 becomes 4, then 8).
 */
fun ViewPager2.doubleRecyclerCacheSize() {
    val recyclerView = getChildAt(0) as RecyclerView
    val recycler = RecyclerView::class.java.getDeclaredField("mRecycler")
        .apply { isAccessible = true }[recyclerView]
    val cacheSize = recycler.javaClass.getDeclaredField("mRequestedCacheMax")
        .apply { isAccessible = true }[recycler] as Int
    recyclerView.setItemViewCacheSize(cacheSize * 2)
}
