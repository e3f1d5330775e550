/*
 * Wraps a toolbar layout's views, keeping only the Toolbar reference passed as the second
 * argument.
 */
package by.dorrinix.catalog.databinding;

import androidx.appcompat.widget.Toolbar;

public final class ViewToolbarNoAnimationBinding {
    public final Toolbar toolbar;

    public ViewToolbarNoAnimationBinding(Toolbar rootView, Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
