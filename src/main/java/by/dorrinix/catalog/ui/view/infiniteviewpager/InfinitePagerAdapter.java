/*
 * Wraps a PagerAdapter so a ViewPager can page through its pages endlessly. It reports a very
 * large page count and reduces positions modulo the wrapped adapter's real count before creating,
 * destroying or titling pages. The other calls, including state saving and data-set observers, go
 * straight to the wrapped adapter. InfiniteViewPager pairs with it by starting at an offset inside
 * the virtual range and mapping its current item back to a real page.
 */
package by.dorrinix.catalog.ui.view.infiniteviewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Адаптер страниц с поддержкой бесконечного скролла для ViewPager'a.
 * <p>
 * Оборачивает другой адаптер и приводит позиции к реальному количеству его страниц
 * ({@link #getRealCount()}).
 * </p>
 */
public class InfinitePagerAdapter extends PagerAdapter {

    public PagerAdapter wrappedAdapter;

    public InfinitePagerAdapter(PagerAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Maps a virtual position onto a real page: with 3 real pages, position 7 becomes 7 % 3 =
        // 1.
        position = position % getRealCount();
        wrappedAdapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // With zero or one real page the real count is returned, so nothing loops; from two pages
        // on, 100000 virtual positions are reported.
        return getRealCount() == 0 || getRealCount() == 1 ? getRealCount() : 100000;
    }

    @Override
    public int getItemPosition(Object object) {
        return wrappedAdapter.getItemPosition(object);
    }

    /**
     * Получение заголовка страницы по индексу
     */
    @Override
    public CharSequence getPageTitle(int position) {
        position = position % getRealCount();
        return wrappedAdapter.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return wrappedAdapter.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = position % getRealCount();
        // Receives the reduced position, so the wrapped adapter gets an index below
        // getRealCount().
        return wrappedAdapter.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers registered here land on the wrapped adapter, so its notifyDataSetChanged
        // reaches them directly.
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        wrappedAdapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

    /**
     * Метод получения реального количества страниц
     */
    public int getRealCount() {
        return wrappedAdapter.getCount();
    }
}
