/*
 * Fills an ErrorOrProgressHolder's three view fields from an inflated row and clears them again.
 * The constructor looks each id up in the source view and casts it to the field's type, and unbind
 * nulls the fields and drops the holder.
 */
package by.dorrinix.catalog.ui.epoxy.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the footer row that shows either progress or an error with a retry button.
 */
public final class ErrorOrProgressModel$ErrorOrProgressHolder_ViewBinding implements Unbinder {
  public ErrorOrProgressModel.ErrorOrProgressHolder target;

  public ErrorOrProgressModel$ErrorOrProgressHolder_ViewBinding(ErrorOrProgressModel.ErrorOrProgressHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.footerProgress = Utils.castView(Utils.findRequiredView(source, R.id.footerProgress, "field 'footerProgress'"), R.id.footerProgress, "field 'footerProgress'", MaterialProgressBar.class);
    target.retry = Utils.castView(Utils.findRequiredView(source, R.id.retry, "field 'retry'"), R.id.retry, "field 'retry'", TextView.class);
    target.errorReason = Utils.castView(Utils.findRequiredView(source, R.id.error_reason, "field 'errorReason'"), R.id.error_reason, "field 'errorReason'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorOrProgressModel.ErrorOrProgressHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerProgress = null;
    target.retry = null;
    target.errorReason = null;
  }
}
