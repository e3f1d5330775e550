/*
 * Wires a gallery photo holder to its item view: the constructor fills the image, placeholder and
 * checkbox fields and sends clicks on the photo container to onGalleryPhotoContainerClick through
 * a debouncing listener. unbind undoes this by nulling the fields, detaching the click listener
 * and dropping the container reference, and throws IllegalStateException if called twice.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class GalleryAdapter$GalleryPhotoViewHolder_ViewBinding implements Unbinder {
    public GalleryAdapter.GalleryPhotoViewHolder target;
    /**
     * Kept so that unbind can remove the click listener that was set on this view.
     */
    public View containerView;

    public GalleryAdapter$GalleryPhotoViewHolder_ViewBinding(GalleryAdapter.GalleryPhotoViewHolder target, View source) {
        this.target = target;
        target.gallerPhotoView = Utils.b(Utils.findRequiredView(source, R.id.galleryPhotoView, "field 'gallerPhotoView'"), R.id.galleryPhotoView, "field 'gallerPhotoView'", ImageView.class);
        target.gallerPlaceholderView = Utils.findRequiredView(source, R.id.galleryPlaceholderView, "field 'gallerPlaceholderView'");
        target.galleryPhotoCheckbox = Utils.b(Utils.findRequiredView(source, R.id.galleryPhotoCheckbox, "field 'galleryPhotoCheckbox'"), R.id.galleryPhotoCheckbox, "field 'galleryPhotoCheckbox'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.galleryPhotoContainer, "method 'onGalleryPhotoContainerClick'");
        this.containerView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap toggles the
        // checkbox once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onGalleryPhotoContainerClick();
            }
        });
    }

    @Override
    public void unbind() {
        GalleryAdapter.GalleryPhotoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind finds null and throws.
        this.target = null;
        target.gallerPhotoView = null;
        target.gallerPlaceholderView = null;
        target.galleryPhotoCheckbox = null;
        this.containerView.setOnClickListener(null);
        this.containerView = null;
    }
}
