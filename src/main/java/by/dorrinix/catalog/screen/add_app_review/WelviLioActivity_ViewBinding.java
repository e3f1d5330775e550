/*
 * Connects the views in WelviLioActivity's layout to the activity's fields with ButterKnife and
 * sends taps on the send view to onSendAppReviewClick. The constructor finds each required view in
 * source and throws if one is missing or has the wrong type. unbind then clears those fields and
 * the listener; a second unbind throws IllegalStateException.
 */
package by.dorrinix.catalog.screen.add_app_review;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout;

public final class WelviLioActivity_ViewBinding implements Unbinder {
  public WelviLioActivity target;
  /**
   * Kept apart from the target so unbind can still remove the click listener after it has nulled
   * the target's fields.
   */
  public View sendAppReviewView;

  public WelviLioActivity_ViewBinding(WelviLioActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in field order. The first missing id stops the constructor with an exception
    // that names the field, so the fields after it stay unset.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Assigned as a plain View without castView, so any view type that carries this id is
    // accepted.
    target.toolbarProgress = Utils.findRequiredView(source, R.id.toolbarProgress, "field 'toolbarProgress'");
    target.emailView = Utils.castView(Utils.findRequiredView(source, R.id.emailView, "field 'emailView'"), R.id.emailView, "field 'emailView'", EditText.class);
    target.emailContainer = Utils.castView(Utils.findRequiredView(source, R.id.emailContainer, "field 'emailContainer'"), R.id.emailContainer, "field 'emailContainer'", OnlinerInputLayout.class);
    target.reviewView = Utils.castView(Utils.findRequiredView(source, R.id.reviewView, "field 'reviewView'"), R.id.reviewView, "field 'reviewView'", EditText.class);
    target.reviewContainer = Utils.castView(Utils.findRequiredView(source, R.id.reviewContainer, "field 'reviewContainer'"), R.id.reviewContainer, "field 'reviewContainer'", OnlinerInputLayout.class);
    target.requiredAllFieldsView = Utils.findRequiredView(source, R.id.requiredAllFieldsView, "field 'requiredAllFieldsView'");
    view = Utils.findRequiredView(source, R.id.sendAppReviewView, "field 'sendAppReview' and method 'onSendAppReviewClick'");
    target.sendAppReview = view;
    sendAppReviewView = view;
    // DebouncingOnClickListener drops further clicks until it is re-enabled on the main thread, so
    // a fast double tap reaches onSendAppReviewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendAppReviewClick();
      }
    });
  }

  @Override
  public void unbind() {
    WelviLioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as unbound even if a later step throws.
    this.target = null;

    target.toolbar = null;
    target.toolbarProgress = null;
    target.emailView = null;
    target.emailContainer = null;
    target.reviewView = null;
    target.reviewContainer = null;
    target.requiredAllFieldsView = null;
    target.sendAppReview = null;

    // Removing the listener drops the anonymous class's captured target, so the view no longer
    // keeps the activity reachable.
    sendAppReviewView.setOnClickListener(null);
    sendAppReviewView = null;
  }
}
