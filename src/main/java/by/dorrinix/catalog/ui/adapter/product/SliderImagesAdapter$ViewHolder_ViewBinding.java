/*
 * Connects a slider ViewHolder to its inflated layout. The constructor finds the required image
 * and progress views in source and casts them to ImageView and ProgressBar, and unbind nulls them
 * again.
 */
package by.dorrinix.catalog.ui.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class SliderImagesAdapter$ViewHolder_ViewBinding implements Unbinder {

  public SliderImagesAdapter.ViewHolder target;

  public SliderImagesAdapter$ViewHolder_ViewBinding(SliderImagesAdapter.ViewHolder target, View source) {
    this.target = target;
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SliderImagesAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progress = null;
  }

}
