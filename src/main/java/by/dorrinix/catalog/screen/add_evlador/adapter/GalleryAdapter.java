/*
 * Lists a camera tile at position 0 and a gallery tile at position 1, then one checkable tile per
 * Photo. Each position's view type is its layout resource id, which onCreateViewHolder maps to a
 * holder. Selection lives in the caller's selectedPhotos list. The adapter edits that list in
 * place when a tile is toggled or when setPhotos drops photos that are gone. Each change is
 * reported to the listener as an old and a new count.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment;
import by.dorrinix.catalog.util.gallery.Photo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Listener listener;
    public List<Photo> photos = new ArrayList<>();
    /**
     * Size of selectedPhotos as of the last report to the listener, passed as the old count in the
     * next report.
     */
    public int selectedCount;
    /**
     * Holds the caller's list itself, so additions and removals made here show up in that list.
     */
    public List<Photo> selectedPhotos;

    /**
     * Has no methods. Each callback casts the listener to AddPhotosFragment, so another
     * implementation fails with ClassCastException on the first tap.
     */
    public interface Listener {}

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cameraViewContainer)
        public FrameLayout cameraContainer;

        public CameraViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> ((AddPhotosFragment) GalleryAdapter.this.listener).onCameraClick());
        }
    }

    public class GalleryPhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.galleryPhotoView)
        public ImageView gallerPhotoView;
        @BindView(R.id.galleryPlaceholderView)
        public View gallerPlaceholderView;
        @BindView(R.id.galleryPhotoCheckbox)
        public CheckBox galleryPhotoCheckbox;

        public GalleryPhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * checked first holds the state the tap would produce. If that is a select and the
         * fragment says its limit is reached, only onSelectionLimitReached runs. A deselect is
         * never blocked. Otherwise the checkbox flips, the photo joins or leaves selectedPhotos,
         * and the listener gets the counts before and after, for example 2 then 3 when a third
         * photo is picked.
         */
        @OnClick(R.id.galleryPhotoContainer)
        public void onGalleryPhotoContainerClick() {
            Listener listener = GalleryAdapter.this.listener;
            boolean checked = !galleryPhotoCheckbox.isChecked();
            AddPhotosFragment addPhotosFragment = (AddPhotosFragment) listener;
            // Throws NullPointerException right away if no listener was set, before any state
            // changes.
            Objects.requireNonNull(addPhotosFragment);
            boolean canToggle = !(checked && addPhotosFragment.isSelectionLimitReached());
            if (!canToggle) {
                addPhotosFragment.onSelectionLimitReached();
            }
            if (canToggle) {
                galleryPhotoCheckbox.setChecked(!galleryPhotoCheckbox.isChecked());
                checked = galleryPhotoCheckbox.isChecked();
                Photo photo = GalleryAdapter.this.getPhoto(f());
                if (checked) {
                    GalleryAdapter.this.selectedPhotos.add(photo);
                } else {
                    GalleryAdapter.this.selectedPhotos.remove(photo);
                }
                Listener listener2 = GalleryAdapter.this.listener;
                int oldCount = GalleryAdapter.this.selectedCount;
                ((AddPhotosFragment) listener2).onSelectionCountChanged(oldCount, GalleryAdapter.this.selectedPhotos.size());
                GalleryAdapter.this.selectedCount = GalleryAdapter.this.selectedPhotos.size();
            }
        }
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> ((AddPhotosFragment) GalleryAdapter.this.listener).onGalleryClick());
        }
    }

    /**
     * Both gaps are the system display density times 4, passed through RxJavaPlugins.K2; for
     * density 2.0 the value passed is 8.0f. outRect is zeroed first, so only the two conditional
     * sides can be non-zero.
     */
    public static class Divider extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            lp.a();
            outRect.set(0, 0, 0, 0);
            if (parent.L(view) != 0) {
                outRect.left = RxJavaPlugins.K2(Resources.getSystem().getDisplayMetrics().density * 4.0f);
            }
            if (parent.L(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.right = RxJavaPlugins.K2(Resources.getSystem().getDisplayMetrics().density * 4.0f);
            }
        }
    }

    /**
     * Records the preselected count so the first change reports the right old value;
     * selectedPhotos must not be null, or size() throws.
     */
    public GalleryAdapter(Listener listener, List<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        selectedCount = selectedPhotos.size();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // view_gallery inflates the view_gallery_placeholder layout, and any id that
        // getItemViewType does not produce throws IllegalStateException.
        switch (viewType) {
            case R.layout.view_camera:
                return new CameraViewHolder(inflater.inflate(R.layout.view_camera, parent, false));
            case R.layout.view_gallery:
                return new GalleryViewHolder(inflater.inflate(R.layout.view_gallery_placeholder, parent, false));
            case R.layout.view_gallery_photo:
                return new GalleryPhotoViewHolder(inflater.inflate(R.layout.view_gallery_photo, parent, false));
            default:
                throw new IllegalStateException("Unsupported view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.r) {
            case R.layout.view_camera:
                viewHolder.u(false);
                return;
            case R.layout.view_gallery:
                return;
            case R.layout.view_gallery_photo:
                GalleryPhotoViewHolder holder = (GalleryPhotoViewHolder) viewHolder;
                Photo photo = getPhoto(position);
                // Recomputed from selectedPhotos on every bind, because a recycled holder may
                // still show the state of a different photo.
                holder.galleryPhotoCheckbox.setChecked(selectedPhotos.contains(photo));
                holder.galleryPhotoCheckbox.setOnTouchListener(new GalleryAdapter$GalleryPhotoViewHolder$1(holder));
                OnlinerAccount.Type.getGlideRequestsFromContext(holder.m.getContext()).r(photo.path).W(DiskCacheStrategy.a).c0(true).c()
                        .K(holder.gallerPhotoView);
                return;
            default:
                return;
        }
    }

    /**
     * Subtracts the two leading tiles, so position 5 gives photos.get(3), while positions 0 and 1
     * both give photos.get(0).
     */
    public final Photo getPhoto(int index) {
        // The first two positions hold the camera and gallery items.
        int i = index - 2;
        if (i < 0) {
            return (Photo) this.photos.get(0);
        }
        return (Photo) this.photos.get(i);
    }

    /**
     * Replaces the list by reference and removes from selectedPhotos every photo not in it. It
     * uses the iterator's remove so the loop avoids ConcurrentModificationException. The listener
     * hears about it only when something was dropped; with 3 selected and one gone, it gets 3 then
     * 2.
     */
    public void setPhotos(List<Photo> photos) {
        boolean isUpdated = false;
        this.photos = photos;
        for (Iterator<Photo> iterator = this.selectedPhotos.iterator(); iterator.hasNext(); ) {
            Photo photo = iterator.next();
            if (!this.photos.contains(photo)) {
                iterator.remove();
                isUpdated = true;
            }
        }
        if (isUpdated) {
            Listener listener = this.listener;
            int oldCount = this.selectedCount;
            ((AddPhotosFragment) listener).onSelectionCountChanged(oldCount, this.selectedPhotos.size());
            this.selectedCount = this.selectedPhotos.size();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the two fixed tiles; otherwise 10 photos give 12
        // items.
        return this.photos == null ? 0 : 2 + this.photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.view_camera;
        }else if (position == 1) {
            return R.layout.view_gallery;
        }else {
            return R.layout.view_gallery_photo;
        }
    }
}
