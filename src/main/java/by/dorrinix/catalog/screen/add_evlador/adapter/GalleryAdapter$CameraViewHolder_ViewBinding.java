/*
 * Fills the camera holder's container field from the item view when constructed and nulls it again
 * in unbind. unbind works once per binding; a second call throws IllegalStateException.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class GalleryAdapter$CameraViewHolder_ViewBinding implements Unbinder {
    public GalleryAdapter.CameraViewHolder target;

    public GalleryAdapter$CameraViewHolder_ViewBinding(GalleryAdapter.CameraViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws when the inflated layout has no cameraViewContainer view, so the
        // camera layout must contain one.
        target.cameraContainer = Utils.b(Utils.findRequiredView(source, R.id.cameraViewContainer, "field 'cameraContainer'"), R.id.cameraViewContainer, "field 'cameraContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GalleryAdapter.CameraViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cameraContainer = null;
    }
}
