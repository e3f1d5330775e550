/*
 * Fills TutorialActivity's pager, indicator, back container and next label from views under a
 * root. Clicks on the back container go to onBackClick and clicks on the next container go to
 * onNextClick. unbind clears those fields and removes both listeners. It throws on a second call
 * because target is set to null first.
 */
package by.dorrinix.catalog.screen.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.ViewPagerIndicator;

public final class TutorialActivity_ViewBinding implements Unbinder {
  public TutorialActivity target;

  public View backContainerView;

  /**
   * The next container has no activity field, so unbind uses this reference to remove its
   * listener.
   */
  public View nextContainerView;

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pager_pages, "field 'pages'");
    target.pages = Utils.castView(view, R.id.pager_pages, "field 'pages'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.indicator_pages, "field 'pagesIndicator'");
    target.pagesIndicator = Utils.castView(view, R.id.indicator_pages, "field 'pagesIndicator'", ViewPagerIndicator.class);
    // backContainer is stored as a plain View, so unlike the typed fields it needs no castView
    // check.
    view = Utils.findRequiredView(source, R.id.backContainer, "field 'backContainer' and method 'onBackClick'");
    target.backContainer = view;
    backContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    // nextView is only the label whose text updateButtons changes. Clicks are taken by the
    // separate nextContainer view found next.
    view = Utils.findRequiredView(source, R.id.nextView, "field 'nextView'");
    target.nextView = Utils.castView(view, R.id.nextView, "field 'nextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextContainer, "method 'onNextClick'");
    nextContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pages = null;
    target.pagesIndicator = null;
    target.backContainer = null;
    target.nextView = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer lead back to the activity.
    backContainerView.setOnClickListener(null);
    backContainerView = null;
    nextContainerView.setOnClickListener(null);
    nextContainerView = null;
  }
}
