/*
 * A ViewPager that, when given an InfinitePagerAdapter, places every requested page at an offset
 * inside the adapter's large virtual range and reports the current item as a real page index.
 * setAdapter resets to page 0, setCurrentItem adds the offset, and getCurrentItem takes the
 * remainder by the real count.
 */
package by.dorrinix.catalog.ui.view.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Класс, поддерживающий бесконечную прокрутку экемпляров всех наследников {@link PagerAdapter} с множественной прокруткой.
 * <p>
 * Для использования {@link PagerAdapter} в нём, достаточно обернуть в {@link InfinitePagerAdapter}, и количество страниц будет изменено автоматически
 * </p>
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getOffsetAmount() {
        if (getAdapter() == null || getAdapter().getCount() == 0)
            return 0;

        if (getAdapter() instanceof InfinitePagerAdapter) {
            // Ten full rounds of real pages lie before the start, leaving room to scroll backwards
            // from page 0.
            return ((InfinitePagerAdapter) getAdapter()).getRealCount() * 10;
        }
        return 0;
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter() == null || getAdapter().getCount() == 0)
            return super.getCurrentItem();

        int offset = super.getCurrentItem();

        if (getAdapter() instanceof InfinitePagerAdapter) {
            return offset % ((InfinitePagerAdapter) getAdapter()).getRealCount();
        }
        return super.getCurrentItem();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        setCurrentItem(0);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            super.setCurrentItem(item, smoothScroll);
        } else {
            int offset = getOffsetAmount();
            // With 4 real pages the virtual count is 100000 and the offset 40, so item 2 goes to 2
            // % 100000 + 40 = 42, and getCurrentItem returns 42 % 4 = 2.
            super.setCurrentItem(item % getAdapter().getCount() + offset, smoothScroll);
        }
    }
}
