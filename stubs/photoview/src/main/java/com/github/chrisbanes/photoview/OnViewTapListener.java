// Stand-in for PhotoView's OnViewTapListener (com.github.chrisbanes.photoview), which no registry serves:
// only the callback the app implements.
package com.github.chrisbanes.photoview;

import android.view.View;

/** Called when the user taps the view; x and y are the tap's position within the view. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
