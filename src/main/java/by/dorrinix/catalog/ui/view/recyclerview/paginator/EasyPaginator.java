/*
 * Scroll listener that asks the search screen's presenter for the next page when the list nears
 * its end. It reaches the presenter through the listener, so the listener passed in must be a
 * SearchProductActivity or the first scroll throws ClassCastException. page holds the last
 * requested page number and only grows.
 */
package by.dorrinix.catalog.ui.view.recyclerview.paginator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.dorrinix.catalog.screen.search_product.SearchProductActivity;
import by.dorrinix.catalog.screen.search_product.SearchProductPresenter;

public class EasyPaginator extends RecyclerView.OnScrollListener {

    public interface PageListener {}

    public LinearLayoutManager layoutManager;
    public PageListener listener;
    public int page;

    public EasyPaginator(RecyclerView recyclerView, PageListener listener, int currentPage) {
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.listener = listener;
        this.page = currentPage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SearchProductPresenter presenter = ((SearchProductActivity) listener).searchProductPresenter;
        // Scroll events are ignored entirely while either presenter flag is set.
        if (!presenter.loading && !presenter.loadingBlocked) {
            if (layoutManager.N() - layoutManager.C() <= layoutManager.t1() + 7) {
                // Once the presenter reports page as the last one, this listener is passed to
                // recyclerView.B0.remove and the method returns without loading anything.
                if (((SearchProductActivity) listener).searchProductPresenter.isLastPage(page)) {
                    if (recyclerView.B0 != null) {
                        recyclerView.B0.remove(this);
                    }
                    return;
                }
                ((SearchProductActivity) listener).searchProductPresenter.loadPage(++page);
            }
        }
    }
}
