/*
 * Serves ViewPager pages as fragments that stay in the FragmentManager and are found again by tag.
 * ViewPager calls startUpdate first, then instantiateItem and destroyItem, which add, attach or
 * detach fragments in one shared transaction opened on first need. After that it calls
 * setPrimaryItem, and finally finishUpdate commits the transaction at once. Tags derive from
 * getItemId, so a page keeps its fragment as long as its id stays the same, and only the primary
 * fragment has menu visibility and the user-visible hint turned on.
 */
package by.dorrinix.catalog.ui.base.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import support.common.text.util.ClockUtils;

public abstract class PositionFragmentPagerAdapter extends PagerAdapter {

  public static String makeFragmentName(long itemId) {
    // The tag is built by ClockUtils.concat from the fixed prefix and the item id. instantiateItem
    // and getExistingFragment must both use this same scheme to find a page's fragment.
    return ClockUtils.concat("onliner:switcher:", itemId);
  }

  public final FragmentManager fragmentManager;

  /**
   * Open from the first add, attach or detach of an update until finishUpdate; null at all other
   * times.
   */
  public FragmentTransaction curTransaction = null;
  public Fragment currentPrimary = null;

  public PositionFragmentPagerAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void startUpdate(ViewGroup container) {
    // The id is required because new fragments are added to the container by its id.
    if(container.getId() == View.NO_ID) {
      throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    if(curTransaction == null) {
      curTransaction = fragmentManager.beginTransaction();
    }
    long itemId = getItemId(position);
    String itemName = makeFragmentName(itemId);
    Fragment fragment = fragmentManager.findFragmentByTag(itemName);

    // A tag hit means the fragment was detached earlier rather than removed, so its state survives
    // and it only needs reattaching.
    if(fragment != null) {
      // Op 7: attach the existing fragment
      curTransaction.attach(fragment);
    } else {
      fragment = createItem(position);
      // Op 1: add the new fragment
      curTransaction.add(container.getId(), fragment, makeFragmentName(itemId));
    }

    // New or reattached pages start hidden, and setPrimaryItem turns on the page being shown.
    if(fragment != currentPrimary) {
      fragment.setMenuVisibility(false);
      fragment.setUserVisibleHint(false);
    }

    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if(curTransaction == null) {
      curTransaction = fragmentManager.beginTransaction();
    }
    Fragment fragment = (Fragment)object;
    // Only an added fragment has a parent manager to compare; a fragment that is not added skips
    // the check.
    FragmentManager manager = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
    if(manager != null && manager != fragmentManager) {
      throw new IllegalStateException(ClockUtils.builder("Cannot detach Fragment attached to a different FragmentManager. Fragment ")
          .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
    }
    // Op 6: detach the fragment
    curTransaction.detach(fragment);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment)object).getView() == view;
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    if(curTransaction != null) {
      // The commit runs synchronously, so fragments are in place before the pager continues, and
      // it is allowed even after state has been saved.
      curTransaction.commitNowAllowingStateLoss();
      curTransaction = null;
    }
  }

  @Override
  public Parcelable saveState() {
    // Nothing is saved here; pages are matched to fragments only through their tags.
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {

  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment)object;
    if(fragment != currentPrimary) {
      if(currentPrimary != null) {
        currentPrimary.setMenuVisibility(false);
        currentPrimary.setUserVisibleHint(false);
      }
      if(fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      currentPrimary = fragment;
    }
  }

  public abstract Fragment createItem(int position);

  /**
   * The default id is the position; override it when pages can move, so each page keeps its
   * fragment tag.
   */
  public long getItemId(int position) {
    return position;
  }

  public Fragment getExistingFragment(int position) {
    long itemId = getItemId(position);
    String fragmentName = makeFragmentName(itemId);
    // Returns null if no fragment with this position's tag has been added yet.
    return fragmentManager.findFragmentByTag(fragmentName);
  }

}
