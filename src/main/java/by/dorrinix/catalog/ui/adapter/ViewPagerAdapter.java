/*
 * Supplies ViewPager pages as freshly inflated views: instantiateItem asks the subclass for a new
 * holder, binds it to the position, adds its itemView to the pager and returns that view as the
 * page key. isViewFromObject matches views against that key, and destroyItem removes the view.
 * Holders are never recycled, and the container must be a ViewPager for the casts to succeed.
 */
package by.dorrinix.catalog.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerAdapter<VH extends ViewPagerAdapter.ViewHolder> extends PagerAdapter {

  public abstract VH createViewHolder(ViewGroup container);

  public abstract void bindViewHolder(VH holder, int position);

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ViewGroup pager = (ViewPager) container;
    VH holder = createViewHolder(container);
    bindViewHolder(holder, position);
    pager.addView(holder.itemView);
    return holder.itemView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view.equals(object);
  }

  public static abstract class ViewHolder {

    public final View itemView;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
    }

  }

}
