/*
 * Pairs a nested toolbar binding with a MaterialProgressBar for a layout whose root is a
 * FrameLayout. Only those two references are kept, so callers reach the toolbar through
 * toolbarBinding.toolbar and the bar through progressBar.
 */
package by.dorrinix.catalog.databinding;

import android.widget.FrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ViewToolbarProgressBinding {
    public final ViewToolbarNoAnimationBinding toolbarBinding;

    public final MaterialProgressBar progressBar;

    public ViewToolbarProgressBinding(FrameLayout rootView,
                                      ViewToolbarNoAnimationBinding toolbarBinding,
                                      FrameLayout toolbarProgress,
                                      MaterialProgressBar progressBar) {
        this.toolbarBinding = toolbarBinding;
        this.progressBar = progressBar;
    }
}
