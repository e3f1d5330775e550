/*
 * Connects an AddPhotosFragment to its layout. The constructor looks up three required views by id
 * and stores them in the fragment's fields. It also wires a debounced click on the upload button
 * to the fragment's onUploadPhotosClick, and unbind undoes all of this. The constructor must run
 * before the fragment reads those fields, and unbind can succeed only once.
 */
package by.dorrinix.catalog.screen.add_evlador.pages.addphotos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddPhotosFragment_ViewBinding implements Unbinder {
  public AddPhotosFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's own
   * uploadPhotosView field has been cleared.
   */
  public View uploadPhotosButton;

  public AddPhotosFragment_ViewBinding(final AddPhotosFragment target, View source) {
    this.target = target;

    target.recyclerAddPhotosView = Utils.b(Utils.findRequiredView(source, R.id.recyclerAddPhotosView, "field 'recyclerAddPhotosView'"), R.id.recyclerAddPhotosView, "field 'recyclerAddPhotosView'", RecyclerView.class);
    target.recyclerPhotoUploadsView = Utils.b(Utils.findRequiredView(source, R.id.recyclerPhotoUploadsView, "field 'recyclerPhotoUploadsView'"), R.id.recyclerPhotoUploadsView, "field 'recyclerPhotoUploadsView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.uploadPhotosView, "field 'uploadPhotosView' and method 'onUploadPhotosClick'");
    target.uploadPhotosView = Utils.b(view, R.id.uploadPhotosView, "field 'uploadPhotosView'", FloatingActionButton.class);
    uploadPhotosButton = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a rapid
    // double tap starts onUploadPhotosClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadPhotosClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddPhotosFragment target = this.target;
    // Because target is nulled on the next line, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerAddPhotosView = null;
    target.recyclerPhotoUploadsView = null;
    target.uploadPhotosView = null;

    uploadPhotosButton.setOnClickListener(null);
    uploadPhotosButton = null;
  }
}
