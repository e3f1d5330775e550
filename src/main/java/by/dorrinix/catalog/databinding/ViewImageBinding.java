/*
 * Holds a DraggableLayout root and its PhotoView child. It only stores the two references passed
 * to its constructor and does no lookups or checks of its own.
 */
package by.dorrinix.catalog.databinding;

import by.dorrinix.catalog.ui.view.DraggableLayout;

import com.github.chrisbanes.photoview.PhotoView;

public final class ViewImageBinding {
    public final DraggableLayout rootView;

    public final PhotoView photoView;

    public ViewImageBinding(DraggableLayout rootView,
                            PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }
}
