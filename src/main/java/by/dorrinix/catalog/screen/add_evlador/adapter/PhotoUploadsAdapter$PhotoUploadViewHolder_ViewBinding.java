/*
 * Wires a PhotoUploadViewHolder to the views of its inflated item layout and later undoes that
 * wiring. The constructor looks up each required view by id and stores it in the holder's fields.
 * It also attaches click and touch listeners that forward to the holder's handler methods. unbind
 * clears those fields and listeners, and it may run only once per binding.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.dorrinix.catalog.R;

public class PhotoUploadsAdapter$PhotoUploadViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public PhotoUploadsAdapter.PhotoUploadViewHolder target;
    /**
     * Views that received listeners are kept here so unbind can detach them after the holder's
     * fields are cleared; the remove and move views are never stored on the holder at all, so
     * these fields are the only references to them.
     */
    public View retryClickTarget;
    public View errorClickTarget;
    public View removeClickTarget;
    public View moveTouchTarget;

    public PhotoUploadsAdapter$PhotoUploadViewHolder_ViewBinding(final PhotoUploadsAdapter.PhotoUploadViewHolder target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description when the id is missing, so every id
        // used here must exist in the inflated item layout.
        target.photoUploadContainer = Utils.b(Utils.findRequiredView(source, R.id.photoUploadContainer, "field 'photoUploadContainer'"), R.id.photoUploadContainer, "field 'photoUploadContainer'", CardView.class);
        target.photoUploadImageView = Utils.b(Utils.findRequiredView(source, R.id.photoImageView, "field 'photoUploadImageView'"), R.id.photoImageView, "field 'photoUploadImageView'", ImageView.class);
        View retryView = Utils.findRequiredView(source, R.id.retryView, "field 'retryView' and method 'onRetryClick'");
        target.retryView = retryView;
        retryClickTarget = retryView;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onRetryClick once.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRetryClick();
            }
        });
        target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
        target.completeView = Utils.findRequiredView(source, R.id.completeView, "field 'completeView'");
        View errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onErrorClick'");
        target.errorView = errorView;
        errorClickTarget = errorView;
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onErrorClick();
            }
        });

        target.overlayView = Utils.findRequiredView(source, R.id.photoOverlayView, "field 'overlayView'");
        removeClickTarget = Utils.findRequiredView(source, R.id.removePhotoView, "method 'onRemoveClick'");
        removeClickTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveClick();
            }
        });

        moveTouchTarget = Utils.findRequiredView(source, R.id.movePhotoView, "method 'movePhotoView'");
        // movePhotoView's result is returned unchanged, so whether the handle consumes a touch
        // event is decided by the holder.
        moveTouchTarget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.movePhotoView(event);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException because the first call nulled target.
        PhotoUploadsAdapter.PhotoUploadViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.photoUploadContainer = null;
            target.photoUploadImageView = null;
            target.retryView = null;
            target.progressView = null;
            target.completeView = null;
            target.errorView = null;
            target.overlayView = null;
            // Each anonymous listener captures target, so the listeners are removed as well as the
            // fields being nulled.
            retryClickTarget.setOnClickListener(null);
            retryClickTarget = null;
            errorClickTarget.setOnClickListener(null);
            errorClickTarget = null;
            removeClickTarget.setOnClickListener(null);
            removeClickTarget = null;
            moveTouchTarget.setOnTouchListener(null);
            moveTouchTarget = null;
        }
    }
}
