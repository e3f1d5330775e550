/*
 * Wraps a single MaterialProgressBar that is itself the layout root, storing it as both
 * progressBar and rootProgress and returning it from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ProgressBinding implements ViewBinding {
  public final int variant;
  public final MaterialProgressBar progressBar;
  public final MaterialProgressBar rootProgress;

  public ProgressBinding(MaterialProgressBar progressBar, MaterialProgressBar rootProgress,
                         int variant) {
    this.variant = variant;
    this.progressBar = progressBar;
    this.rootProgress = rootProgress;
  }

  @Override
  public View getRoot() {
    return progressBar;
  }

  public static ProgressBinding bind(View rootView) {
    // No child lookup is made; a root of another type throws ClassCastException, and bind always
    // records variant 0.
    MaterialProgressBar progress = (MaterialProgressBar) rootView;
    return new ProgressBinding(progress, progress, 0);
  }
}
