/*
 * Connects a photo row's ViewHolder to its layout. It binds the image view and puts a debounced
 * click listener on R.id.view that calls setUpProductImage. unbind nulls the image, removes the
 * click listener and drops the clicked view, and it throws if called twice.
 */
package by.dorrinix.catalog.ui.base.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class PhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PhotosAdapter.ViewHolder target;
  public View clickView;

  public PhotosAdapter$ViewHolder_ViewBinding(final PhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.image = Utils.b(Utils.c(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    view = Utils.c(source, R.id.view, "method 'setUpProductImage'");
    // Kept so that unbind can remove the listener from the same view it was set on.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setUpProductImage();
      }
    });
  }

  @Override
  public void unbind() {
    PhotosAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
