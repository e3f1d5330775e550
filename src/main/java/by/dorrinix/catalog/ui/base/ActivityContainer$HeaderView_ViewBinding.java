/*
 * Connects a navigation header's fields and button clicks to the views of the `source` layout. The
 * constructor looks up each view by id, casts the typed ones and stores them on the target. The
 * two buttons are not stored on the target; this binding keeps them instead, so that unbind can
 * detach their listeners. The binding is built once for a header and unbound once. unbind then
 * clears every reference it set, which lets the header and its views be released.
 */
package by.dorrinix.catalog.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

/**
 * Binds the navigation header. button_authenticate and button_exit are not fields: they only call
 * setUpAccount and tearDownAccount.
 */
public final class ActivityContainer$HeaderView_ViewBinding implements Unbinder {
  public ActivityContainer.HeaderView target;

  public View authenticateView;

  public View exitView;

  public ActivityContainer$HeaderView_ViewBinding(final ActivityContainer.HeaderView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from `source`. The quoted description names the
    // failing member in that error.
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
    // castView throws if the found view is not a ViewAnimator. The same check applies to the
    // avatar and the username below.
    target.animator = Utils.castView(Utils.findRequiredView(source, R.id.animator_header, "field 'animator'"), R.id.animator_header, "field 'animator'", ViewAnimator.class);
    target.containerWithUser = Utils.findRequiredView(source, R.id.container_with_user, "field 'containerWithUser'");
    target.containerWithoutUser = Utils.findRequiredView(source, R.id.container_without_user, "field 'containerWithoutUser'");
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.image_avatar, "field 'avatar'"), R.id.image_avatar, "field 'avatar'", ImageView.class);
    target.username = Utils.castView(Utils.findRequiredView(source, R.id.text_username, "field 'username'"), R.id.text_username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_authenticate, "method 'setUpAccount'");
    authenticateView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post. A quick double tap therefore calls setUpAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setUpAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_exit, "method 'tearDownAccount'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tearDownAccount();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityContainer.HeaderView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.animator = null;
    target.containerWithUser = null;
    target.containerWithoutUser = null;
    target.avatar = null;
    target.username = null;

    // Removing the listeners stops the buttons from holding the target through the anonymous
    // classes after unbind.
    authenticateView.setOnClickListener(null);
    authenticateView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
