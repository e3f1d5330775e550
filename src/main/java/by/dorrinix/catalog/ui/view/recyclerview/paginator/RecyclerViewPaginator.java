/*
 * Scroll listener that calls onNextPage with an increasing page number when the list nears its
 * end, then waits for the item count to grow before asking again. loading starts true, so the
 * first scroll only records the current item count. reset restores that starting state for a new
 * list.
 */
package by.dorrinix.catalog.ui.view.recyclerview.paginator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewPaginator extends RecyclerView.OnScrollListener {

    public interface OnPageChangeListener {
        void onNextPage(int nextPage);
    }

    public final LinearLayoutManager layoutManager;
    public final OnPageChangeListener listener;
    private final int visibleThreshold = 7;

    public boolean loading;
    public int page;
    public int lastItemCount;

    public RecyclerViewPaginator(
            LinearLayoutManager layoutManager,
            OnPageChangeListener listener,
            int startPage
    ) {
        this.layoutManager = layoutManager;
        this.listener = listener;
        this.loading = true;
        this.page = startPage;
        this.lastItemCount = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // Holds the attached child count, and the next line holds the first visible position. With
        // 40 items, 10 children and first position 23, the test reads 30 <= 30 and a page is
        // requested.
        int firstVisibleItem = layoutManager.getChildCount();
        int lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (loading) {
            // Only growth of the item count ends a loading phase. If a page adds nothing, loading
            // stays true and no further page is requested until reset.
            if (totalItemCount > lastItemCount) {
                loading = false;
                lastItemCount = totalItemCount;
            }
        } else if (totalItemCount - firstVisibleItem <= (lastVisibleItem + visibleThreshold)) {
            loading = true;
            listener.onNextPage(++page);
        }
    }

    /**
     * lastItemCount 0 lets the first non-empty count after reset end the loading phase.
     */
    public void reset(int startPage) {
        loading = true;
        page = startPage;
        lastItemCount = 0;
    }
}
