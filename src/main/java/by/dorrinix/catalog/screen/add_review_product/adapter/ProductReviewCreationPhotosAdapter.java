/*
 * Supplies a RecyclerView with photo rows, header rows and a footer row for the review form.
 * Photos live in a SparseArray keyed by adapter position, and headers, footers, errors and uploads
 * are keyed by the same positions, so all these structures must agree on numbering; setPhotos
 * rebuilds the photo and footer positions from a list. The view type at a position selects the
 * layout and holder. Photo and footer holders forward their button actions to the listener cast to
 * ProductReviewCreationActivity, so only that activity works as a listener. Photo holders look up
 * their URI by current adapter position.
 */
package by.dorrinix.catalog.screen.add_review_product.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.glide.GlideRequest;
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity;
import by.dorrinix.catalog.util.Permissions;
import by.dorrinix.core.utils.ViewDirector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.review.photos.permissions.callbacks.CameraPermissionCallback;
import app.review.photos.permissions.callbacks.StoragePermissionCallback;

public final class ProductReviewCreationPhotosAdapter extends RecyclerView.Adapter<ProductReviewCreationPhotosAdapter.ViewHolder> {
   /**
    * Created once from the constructor's context and reused for every row.
    */
   public final LayoutInflater inflater;
   public final Listener listener;
   /**
    * Keyed by adapter position; a null or empty message falls back to a generic error string when
    * bound.
    */
   public final Map<Integer, String> photoErrors;
   /**
    * Key is the photo's adapter position and value is its URI; after setPhotos the keys run from 0
    * with no gaps.
    */
   public final SparseArray<Uri> photoUris;
   public final Set<Integer> headerPositions;
   public final Set<Integer> footerPositions;
   /**
    * Positions whose photo is still uploading; for these the progress container is applied last
    * when binding.
    */
   public final Set<Integer> uploadingPositions;

   public ProductReviewCreationPhotosAdapter(Context context, Listener listener) {
      this.inflater = LayoutInflater.from(context);
      this.listener = listener;
      this.photoUris = new SparseArray<>();
      this.headerPositions = new HashSet<>();
      this.footerPositions = new HashSet<>();
      this.photoErrors = new HashMap<>();
      this.uploadingPositions = new HashSet<>();
   }

   /**
    * Finds the slot holding this URI and returns that slot's key, which is the photo's adapter
    * position.
    */
   public final int getPhotoPosition(Uri uri) {
      return this.photoUris.keyAt(this.photoUris.indexOfValue(uri));
   }

   @Override
   public int getItemCount() {
      // Example: three photos, no header and one footer give 4 rows, matching the positions 0 to 3
      // that setPhotos assigns.
      return this.photoUris.size() + this.headerPositions.size() + this.footerPositions.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Photo keys are checked first, so a position that is both a photo and a header or footer
      // renders as a photo; a position in none of the three throws.
      if (this.photoUris.indexOfKey(position) >= 0) {
         return 0;
      } else if (this.headerPositions.contains(position)) {
         return 1;
      } else if (this.footerPositions.contains(position)) {
         return 2;
      } else {
         throw new IllegalArgumentException("View is not supported.");
      }
   }

   /**
    * With attachToRoot false the parent only supplies layout params, and RecyclerView attaches the
    * row itself.
    */
   public final View inflateItemView(int layoutId, ViewGroup parent) {
      return this.inflater.inflate(layoutId, parent, false);
   }

   public final boolean containsPhoto(Uri uri) {
      return this.photoUris.indexOfValue(uri) >= 0;
   }

   @Override
   public void onBindViewHolder(ProductReviewCreationPhotosAdapter.ViewHolder holder, int position) {
      // Header and footer rows have nothing to bind, and any other type throws.
      int viewType = holder.getItemViewType();
      if (viewType != 0) {
         if (viewType != 1 && viewType != 2) {
            throw new IllegalArgumentException("View is not supported.");
         }
      } else {
         ProductReviewCreationPhotosAdapter.PhotoViewHolder photoHolder = (ProductReviewCreationPhotosAdapter.PhotoViewHolder)holder;
         Uri uri = this.photoUris.get(position);
         Map<Integer, String> errors = this.photoErrors;
         Set<Integer> uploading = this.uploadingPositions;
         ((GlideRequest)OnlinerAccount.Type.getGlideRequestsFromContext(photoHolder.itemView.getContext()).k().load(uri)).c().into(photoHolder.photo);
         // Only the photo at position 0, when it has no error, starts on the status container;
         // every other photo starts on the empty container.
         if (position == 0 && !errors.containsKey(position)) {
            ViewDirector.of(photoHolder.itemView, R.id.photo_animator).show(R.id.container_status);
         } else {
            ViewDirector.of(photoHolder.itemView, R.id.photo_animator).show(R.id.container_empty);
         }

         // The error and upload checks run after the default choice, and the upload check runs
         // last, so a position with both an error and an upload ends on the progress container.
         if (errors.containsKey(position)) {
            ViewDirector.of(photoHolder.itemView, R.id.photo_animator).show(R.id.container_error);
            // TextUtils.isEmpty treats both null and "" as no message.
            if (TextUtils.isEmpty(errors.get(position))) {
               photoHolder.photoError.setText(R.string.label_photo_status_error);
            } else {
               photoHolder.photoError.setText(errors.get(position));
            }
         }

         if (uploading.contains(position)) {
            ViewDirector.of(photoHolder.itemView, R.id.photo_animator).show(R.id.container_progress);
         }
      }

   }

   @Override
   public ProductReviewCreationPhotosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // View types are 0 for a photo, 1 for a header and 2 for a footer, matching getItemViewType;
      // headers get no listener because they have no actions.
      if (viewType != 0) {
         if (viewType != 1) {
            if (viewType != 2) {
               throw new IllegalArgumentException("View is not supported.");
            } else {
               View footerView = this.inflateItemView(R.layout.view_review_creation_photo_footer, parent);
               return new FooterViewHolder(footerView, this.listener);
            }
         } else {
            View headerView = this.inflateItemView(R.layout.view_review_creation_photo_header, parent);
            return new HeaderViewHolder(headerView);
         }
      } else {
         View photoView = this.inflateItemView(R.layout.view_review_creation_photo, parent);
         return new PhotoViewHolder(photoView, this.listener);
      }
   }

   /**
    * Renumbers from 0 in list order, so [a, b] puts a at 0, b at 1 and the footer at 2, for 3
    * rows; an empty list leaves the footer alone at 0. photoErrors and uploadingPositions are not
    * changed here.
    */
   public final void setPhotos(List<Uri> photos) {
      this.photoUris.clear();
      this.footerPositions.clear();
      this.headerPositions.clear();
      int position = 0;
      Iterator<Uri> iterator = photos.iterator();

      while(iterator.hasNext()) {
         Uri uri = iterator.next();
         this.photoUris.append(position, uri);
         ++position;
      }

      // the footer follows the last photo
      this.footerPositions.add(position);
   }

   /**
    * Footer row whose two buttons add photos from the camera or from storage.
    */
   public static final class FooterViewHolder extends ProductReviewCreationPhotosAdapter.ViewHolder {
      public final Listener listener;

      public FooterViewHolder(View view, Listener listener) {
         super(view);
         this.listener = listener;
         ButterKnife.bind(this, view);
      }

      @OnClick(R.id.button_pick_photo_camera)
      public void setUpPhotoCamera() {
         // Each click builds a new Permissions request and stores it on the activity before
         // checking it, so the activity holds the current request while the check runs.
         Listener currentListener = this.listener;
         CameraPermissionCallback callback = new CameraPermissionCallback((ProductReviewCreationActivity)currentListener);
         String rationale = ((ProductReviewCreationActivity)this.listener).getString(R.string.label_permission_take_photo);
         ProductReviewCreationActivity activity = (ProductReviewCreationActivity)currentListener;
         Permissions permissions = new Permissions(activity, null, callback, "android.permission.CAMERA", 25, rationale);
         activity.cameraPermissions = permissions;
         activity.cameraPermissions.checkPermission();
      }

      @OnClick(R.id.button_pick_photo_system)
      public void setUpPhotoSystem() {
         Listener currentListener = this.listener;
         StoragePermissionCallback callback = new StoragePermissionCallback((ProductReviewCreationActivity)currentListener);
         String rationale = ((ProductReviewCreationActivity)this.listener).getString(R.string.label_permission_photos);
         ProductReviewCreationActivity activity = (ProductReviewCreationActivity)currentListener;
         // Same flow as the camera button, but with READ_EXTERNAL_STORAGE, a storage callback and
         // its own rationale string.
         Permissions permissions = new Permissions(activity, null, callback, "android.permission.READ_EXTERNAL_STORAGE", 40, rationale);
         activity.photosPermissions = permissions;
         activity.photosPermissions.checkPermission();
      }
   }

   /**
    * Has no bound views or actions, so it only wraps the inflated header layout.
    */
   public static final class HeaderViewHolder extends ProductReviewCreationPhotosAdapter.ViewHolder {
      public HeaderViewHolder(View view) {
         super(view);
      }
   }

   /**
    * Keeps the listener because every row action reaches the activity through it.
    */
   public static final class PhotoViewHolder extends ProductReviewCreationPhotosAdapter.ViewHolder {
      @BindView(R.id.image_photo)
      public ImageView photo;
      @BindView(R.id.text_photo_error)
      public TextView photoError;
      public final ProductReviewCreationPhotosAdapter.Listener listener;

      public PhotoViewHolder(View view, ProductReviewCreationPhotosAdapter.Listener listener) {
         super(view);
         this.listener = listener;
         ButterKnife.bind(this, view);
      }

      /**
       * Runs for every touch event on the handle, and the drag starts on the press alone; returning
       * true consumes the event.
       */
      @OnTouch(R.id.button_move)
      public boolean setUpPhotoMovement(MotionEvent event) {
         if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((ProductReviewCreationActivity)this.listener).itemTouchHelper.startDrag(this);
         }
         return true;
      }

      @OnClick(R.id.button_photo_retry)
      public void setUpPhotoRetry() {
         Listener currentListener = this.listener;
         // The position is read at click time, so it is the current key into photoUris even after
         // rows have moved.
         int position = this.getAdapterPosition();
         ProductReviewCreationActivity activity = (ProductReviewCreationActivity)currentListener;
         // The URI is read from the activity's adapter rather than from a reference the holder
         // keeps.
         Uri uri = activity.getPhotosAdapter().photoUris.get(position);
         activity.presenter.retryPhoto(uri);
      }

      @OnClick(R.id.button_remove)
      public void tearDownPhoto() {
         Listener currentListener = this.listener;
         int position = this.getAdapterPosition();
         ProductReviewCreationActivity activity = (ProductReviewCreationActivity)currentListener;
         Uri uri = activity.getPhotosAdapter().photoUris.get(position);
         // Removal goes to the presenter by URI rather than by position.
         activity.presenter.removePhoto(uri);
      }
   }

   /**
    * Has no methods; the holders cast the instance to ProductReviewCreationActivity to use it.
    */
   public interface Listener {
   }

   /**
    * A common base that lets one adapter return header, footer and photo holders.
    */
   public abstract static class ViewHolder extends RecyclerView.ViewHolder {
      public ViewHolder(View view) {
         super(view);
      }
   }
}
