/*
 * Binds an ImagesAdapter.ViewHolder: it stores the R.id.image view in the image field and makes
 * taps on R.id.view call setUpProductImage through a debouncing listener. unbind nulls the field
 * and removes the listener, and it throws if run a second time.
 */
package by.dorrinix.catalog.screen.product.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class ImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ImagesAdapter.ViewHolder target;

  /**
   * Held so unbind can detach the click listener from the same view it was set on.
   */
  public View clickView;

  public ImagesAdapter$ViewHolder_ViewBinding(final ImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'setUpProductImage'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpProductImage();
      }
    });
  }

  @Override
  public void unbind() {
    ImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
