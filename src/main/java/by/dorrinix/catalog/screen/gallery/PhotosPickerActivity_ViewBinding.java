/*
 * Binds the photo picker's toolbar and recycler into the activity's fields and sends debounced
 * clicks on the accept button to tearDownPhotos. unbind nulls those fields and removes the accept
 * listener. It can run only once per binding.
 */
package by.dorrinix.catalog.screen.gallery;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public final class PhotosPickerActivity_ViewBinding implements Unbinder {
  public PhotosPickerActivity target;

  public View acceptView;

  public PhotosPickerActivity_ViewBinding(PhotosPickerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photosRecycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'photosRecycler'"), R.id.recycler, "field 'photosRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_accept, "method 'tearDownPhotos'");
    // The accept button has no field on the activity, so this reference is what lets unbind detach
    // its listener.
    this.acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tearDownPhotos();
      }
    });
  }

  @Override
  public void unbind() {
    PhotosPickerActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photosRecycler = null;

    // Removing the listener keeps a late tap from calling tearDownPhotos on an unbound activity.
    this.acceptView.setOnClickListener(null);
    this.acceptView = null;
  }
}
