/*
 * Connects a gallery ViewHolder to its inflated layout. The constructor looks up the required
 * image and progress views in source and casts them to PhotoView and ProgressBar, and unbind sets
 * both fields back to null.
 */
package by.dorrinix.catalog.ui.adapter.product;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ProductGalleryImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProductGalleryImagesAdapter.ViewHolder target;

  public ProductGalleryImagesAdapter$ViewHolder_ViewBinding(ProductGalleryImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", PhotoView.class);
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProductGalleryImagesAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.progress = null;
  }
}
