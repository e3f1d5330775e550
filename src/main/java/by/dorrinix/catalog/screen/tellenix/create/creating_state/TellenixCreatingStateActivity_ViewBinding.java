/*
 * Wires the views of the creating-state activity into the activity's fields and routes clicks on
 * the understand button to onUnderstandClick. The constructor runs once on the inflated layout.
 * unbind then clears every field and the click listener, and it may be called only once.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class TellenixCreatingStateActivity_ViewBinding implements Unbinder {
  public TellenixCreatingStateActivity target;
  
  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  public View understandView;
  
  public TellenixCreatingStateActivity_ViewBinding(final TellenixCreatingStateActivity target,
      View source) {
    this.target = target;
    
    View view;
    // The quoted text names the target in the exception thrown when the id is absent from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = Utils.castView(view, R.id.title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.progressView = Utils.castView(view, R.id.progress, "field 'progressView'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.success_image, "field 'successView'");
    target.successView = Utils.castView(view, R.id.success_image, "field 'successView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.understand, "field 'understandButton' and method 'onUnderstandClick'");
    target.understandButton = Utils.castView(view, R.id.understand, "field 'understandButton' and method 'onUnderstandClick'", Button.class);
    understandView = view;
    // Debouncing drops extra clicks that arrive before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnderstandClick();
      }
    });
  }
  
  @Override
  public void unbind() {
    TellenixCreatingStateActivity target = this.target;
    // A second unbind ends here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.titleView = null;
    target.progressView = null;
    target.successView = null;
    target.understandButton = null;
    
    understandView.setOnClickListener(null);
    understandView = null;
  }
}
