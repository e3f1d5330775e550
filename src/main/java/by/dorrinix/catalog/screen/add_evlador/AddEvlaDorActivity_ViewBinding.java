/*
 * Connects the views of AddEvlaDorActivity's layout to the activity's fields and routes user input
 * back to the activity. The constructor looks up each view by id in source, casts it where a typed
 * field needs that, and attaches listeners that each forward to one activity method: a page-change
 * listener on the pager and debounced click listeners on the back, next and retry views. unbind
 * undoes all of this: it nulls the activity's view fields and detaches every listener it added. It
 * must follow the constructor and may run only once.
 */
package by.dorrinix.catalog.screen.add_evlador;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class AddEvlaDorActivity_ViewBinding implements Unbinder {
  public AddEvlaDorActivity target;

  /**
   * Held apart from target.pager because unbind nulls the activity field first and still needs the
   * pager to remove its listener.
   */
  public View pagerView;

  /**
   * The exact listener instance is kept because removeOnPageChangeListener needs the same object
   * that was added.
   */
  public ViewPager.OnPageChangeListener pagerPageChangeListener;
  public View backContainerView;

  public View nextContainerView;

  public View buttonRetryView;

  public AddEvlaDorActivity_ViewBinding(final AddEvlaDorActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.pager, "field 'pager' and method 'onPageChange'");
    target.pager = Utils.castView(view, R.id.pager, "field 'pager'", ViewPager.class);
    pagerView = view;
    // Only page selection reaches the activity, as onPageChange with the new page index;
    // scroll-progress and scroll-state callbacks are ignored.
    pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        target.onPageChange(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
    view = Utils.findRequiredView(source, R.id.backContainer, "field 'backContainer' and method 'onBackClick'");
    target.backContainer = view;
    backContainerView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextContainer, "field 'nextContainer' and method 'onNextClick'");
    target.nextContainer = view;
    nextContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.nextView = Utils.castView(Utils.findRequiredView(source, R.id.nextView, "field 'nextView'"), R.id.nextView, "field 'nextView'", TextView.class);
    target.backView = Utils.castView(Utils.findRequiredView(source, R.id.backView, "field 'backView'"), R.id.backView, "field 'backView'", TextView.class);
    // button_retry has no field in the activity; it is looked up only to attach the
    // onButtonRetryClick listener, so unbind just clears that listener.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'onButtonRetryClick'");
    buttonRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddEvlaDorActivity target = this.target;
    // A second unbind fails here rather than touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.backContainer = null;
    target.nextContainer = null;
    target.nextView = null;
    target.backView = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
    pagerPageChangeListener = null;
    pagerView = null;
    backContainerView.setOnClickListener(null);
    backContainerView = null;
    nextContainerView.setOnClickListener(null);
    nextContainerView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}
