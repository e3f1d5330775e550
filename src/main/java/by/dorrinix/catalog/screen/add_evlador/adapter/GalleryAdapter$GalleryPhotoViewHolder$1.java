/*
 * A touch listener that onBindViewHolder attaches to each photo checkbox, keeping a reference to
 * the holder it was made for.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import by.dorrinix.catalog.ui.view.OnTouchClickListener;

public class GalleryAdapter$GalleryPhotoViewHolder$1 extends OnTouchClickListener {
    public final GalleryAdapter.GalleryPhotoViewHolder holder;

    public GalleryAdapter$GalleryPhotoViewHolder$1(GalleryAdapter.GalleryPhotoViewHolder galleryPhotoViewHolder) {
        this.holder = galleryPhotoViewHolder;
    }
}
