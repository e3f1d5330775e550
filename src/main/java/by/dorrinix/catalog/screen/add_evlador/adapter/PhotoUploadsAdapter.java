/*
 * Shows a list of photo uploads in a RecyclerView, each item with an image and a status indicator
 * (progress, error, retry or complete) over a dimming overlay. A full bind loads the photo and
 * sets the indicator without animation. A status payload sent with a change notification instead
 * animates from the current indicator to the new one. Clicks and touches on an item become calls
 * on AddPhotosFragment and its presenter, so the listener given to the constructor must be an
 * AddPhotosFragment. Divider adds vertical spacing between items.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUpload;
import by.dorrinix.catalog.core.backend.entity.upload.SecondPhotoUploadStatus;
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment;
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosPresenter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadsAdapter extends RecyclerView.Adapter {
    public Listener listener;
    /**
     * Items are read from this list by position; getItemCount reports 0 when it is null.
     */
    public List<SecondPhotoUpload> uploads = new ArrayList<>();
    public PhotoUploadsAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns null only when the list is null; a position outside the list makes get throw
     * IndexOutOfBoundsException rather than return null.
     */
    public static SecondPhotoUpload getUpload(PhotoUploadsAdapter adapter, int position) {
        return adapter.uploads != null ? adapter.uploads.get(position) : null;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PhotoUploadViewHolder(inflater.inflate(R.layout.view_photo_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUpload((PhotoUploadViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        PhotoUploadViewHolder viewHolder = (PhotoUploadViewHolder) holder;
        if (payloads.isEmpty()) {
            bindUpload(viewHolder, position);
        } else if (payloads.get(0) instanceof SecondPhotoUploadStatus) {
            SecondPhotoUploadStatus status = (SecondPhotoUploadStatus) payloads.get(payloads.size() - 1);
            viewHolder.applyStatus(status, true);
        }
    }

    @Override
    public int getItemCount() {
        return uploads == null ? 0 : uploads.size();
    }

    /**
     * Non-animated bind: applyStatus with animate false resets every indicator first. A recycled
     * holder therefore carries no scale, visibility or alpha left from an earlier item's
     * animation. The upload's image is then loaded into photoUploadImageView through the Glide
     * request chain.
     */
    public void bindUpload(PhotoUploadViewHolder holder, int position) {
        SecondPhotoUpload upload = uploads.get(position);
        holder.overlayView.setVisibility(View.VISIBLE);
        holder.applyStatus(upload.getStatus(), false);
        OnlinerAccount.Type.getGlideRequestsFromContext(holder.m.getContext())
                .r(upload.image())
                .W(DiskCacheStrategy.a)
                .c0(true)
                .c()
                .K(holder.photoUploadImageView);
    }

    public interface Listener {

    }

    /**
     * Inner class, so its handlers reach the adapter's uploads and listener through
     * PhotoUploadsAdapter.this.
     */
    public class PhotoUploadViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_INDEX = 0;

        @BindView(R.id.photoUploadContainer)
        public CardView photoUploadContainer;

        @BindView(R.id.photoImageView)
        public ImageView photoUploadImageView;

        @BindView(R.id.retryView)
        public View retryView;

        @BindView(R.id.progressView)
        public View progressView;

        @BindView(R.id.completeView)
        public View completeView;

        @BindView(R.id.errorView)
        public View errorView;

        @BindView(R.id.photoOverlayView)
        public View overlayView;

        public PhotoUploadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.retryView)
        public void onRetryClick() {
            // Clicks are ignored while f() returns NO_POSITION, and also when no upload is found.
            if (f() != RecyclerView.NO_POSITION) {
                SecondPhotoUpload upload = getUpload(PhotoUploadsAdapter.this, f());
                if (upload != null)
                    ((AddPhotosFragment) listener).addPhotosPresenter.retryUpload(upload);
            }
        }

        /**
         * Acts only while the presenter's list still holds the upload, so a repeated click does
         * nothing. The upload is cancelled before it is dropped from that list and from the view.
         * The empty state is shown once the list reaches size 0.
         */
        @OnClick(R.id.removePhotoView)
        public void onRemoveClick() {
            if (f() != RecyclerView.NO_POSITION) {
                SecondPhotoUpload upload = getUpload(PhotoUploadsAdapter.this, f());
                if (upload != null) {
                    AddPhotosPresenter presenter = ((AddPhotosFragment) listener).addPhotosPresenter;
                    if (presenter.uploads.contains(upload)) {
                        presenter.cancelUpload(upload);
                        presenter.uploads.remove(upload);
                        presenter.getViewState().removeUpload(upload);
                        if (presenter.uploads.size() == 0) {
                            presenter.getViewState().showEmptyState();
                        }
                    }
                }
            }
        }

        /**
         * On ACTION_DOWN this holder is passed to the fragment's dragHelper.t. Returning true for
         * every event consumes the gesture, so its later events keep arriving at this handle.
         */
        @OnTouch(R.id.movePhotoView)
        public boolean movePhotoView(MotionEvent event){
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                ((AddPhotosFragment) listener).dragHelper.t(PhotoUploadViewHolder.this);
            }
            return true;
        }

        @OnClick(R.id.errorView)
        public void onErrorClick() {
            if (f() != RecyclerView.NO_POSITION) {
                SecondPhotoUpload upload = getUpload(PhotoUploadsAdapter.this, f());
                if (upload != null) {
                    AddPhotosFragment fragment = (AddPhotosFragment) listener;
                    if (!TextUtils.isEmpty(upload.getError()))
                        fragment.showError(upload.getError());
                }
            }
        }

        // Status ordinals: 0 in progress, 1 error, 2 complete, 3 waiting for retry
        public final void applyStatus(SecondPhotoUploadStatus status, boolean animate) {
            // With animate false, all indicators are reset and only the one for the status is
            // shown. With animate true, the others are hidden at once, then the outgoing view
            // scales out before the incoming one scales in, in sequence.
            switch (status.ordinal()) {
                case 0:
                    if (animate) {
                        // The view to scale out is the visible one of retry then error, falling
                        // back to completeView; it must be chosen before the three are set to GONE
                        // below.
                        View viewWhichInvisible = retryView.getVisibility() == View.VISIBLE ?
                                retryView :
                                errorView.getVisibility() == View.VISIBLE ?
                                        errorView :
                                        completeView;
                        errorView.setVisibility(View.GONE);
                        retryView.setVisibility(View.GONE);
                        completeView.setVisibility(View.GONE);
                        AnimatorSet out = OnlinerAccount.Type.animateScaleOut(viewWhichInvisible);
                        AnimatorSet in = OnlinerAccount.Type.animateScaleIn(progressView);

                        AnimatorSet set = new AnimatorSet();
                        set.playSequentially(out, in);
                        set.start();
                    } else {
                        resetViews();
                        progressView.setVisibility(View.VISIBLE);
                    }
                    break;

                case 2:
                    if (animate) {
                        errorView.setVisibility(View.GONE);
                        retryView.setVisibility(View.GONE);
                        completeView.setVisibility(View.GONE);

                        AnimatorSet progressOut = OnlinerAccount.Type.animateScaleOut(progressView);
                        AnimatorSet completeIn = OnlinerAccount.Type.animateScaleIn(completeView);
                        // After progress scales out and complete scales in, the complete mark
                        // waits 1000 ms and scales out while the overlay fades from alpha 1 to 0,
                        // because overlayOut is added to the completeOut set.
                        AnimatorSet completeOut = OnlinerAccount.Type.animateScaleOut(completeView);
                        ObjectAnimator overlayOut = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 1f, 0f);

                        AnimatorSet set = new AnimatorSet();
                        completeOut.setStartDelay(1000L);
                        completeOut.playTogether(overlayOut);
                        set.playSequentially(progressOut, completeIn, completeOut);
                        set.start();
                    } else {
                        resetViews();
                        // A completed upload shown without animation gets no indicator and a
                        // transparent overlay, the same overlay alpha the animated path ends on.
                        overlayView.setAlpha(0f);
                    }
                    break;

                case 1:
                    if (animate) {
                        errorView.setVisibility(View.GONE);
                        retryView.setVisibility(View.GONE);
                        completeView.setVisibility(View.GONE);

                        AnimatorSet progressOut = OnlinerAccount.Type.animateScaleOut(progressView);
                        AnimatorSet errorIn = OnlinerAccount.Type.animateScaleIn(errorView);

                        AnimatorSet set = new AnimatorSet();
                        set.playSequentially(progressOut, errorIn);
                        set.start();
                    } else {
                        resetViews();
                        errorView.setVisibility(View.VISIBLE);
                    }
                    break;


                case 3:
                    if (animate) {
                        errorView.setVisibility(View.GONE);
                        retryView.setVisibility(View.GONE);
                        completeView.setVisibility(View.GONE);

                        AnimatorSet progressOut = OnlinerAccount.Type.animateScaleOut(progressView);
                        AnimatorSet retryIn = OnlinerAccount.Type.animateScaleIn(retryView);

                        AnimatorSet set = new AnimatorSet();
                        set.playSequentially(progressOut, retryIn);
                        set.start();
                    } else {
                        resetViews();
                        retryView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        /**
         * Hides all four indicators and restores their scale and the overlay alpha to 1, undoing
         * what an earlier animation left; every non-animated branch of applyStatus starts from
         * this state.
         */
        public final void resetViews() {
            errorView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            completeView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);

            errorView.setScaleX(1);
            errorView.setScaleY(1);

            progressView.setScaleX(1);
            progressView.setScaleY(1);

            completeView.setScaleX(1);
            completeView.setScaleY(1);

            retryView.setScaleX(1);
            retryView.setScaleY(1);

            overlayView.setAlpha(1f);
        }
    }

    /**
     * Gives every item 2.5 dp above and below and no horizontal inset, so neighbouring items sit 5
     * dp apart.
     */
    public static class Divider extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).a();

            int left;
            int right;
            int top;
            int bottom;

            left = right = 0;
            top = dp2px(2.5f);
            bottom = dp2px(2.5f);

            outRect.set(left, top, right, bottom);
        }

        /**
         * Uses the system display metrics, not the view's context; for 2.5 dp at density 3.0 the
         * product 7.5 goes to RxJavaPlugins.K2, whose int result is the offset in pixels.
         */
        private static int dp2px(float mPadding) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            return RxJavaPlugins.K2(mPadding * metrics.density);
        }
    }
}
