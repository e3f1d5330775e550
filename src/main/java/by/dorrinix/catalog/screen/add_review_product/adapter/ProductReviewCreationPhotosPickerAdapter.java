/*
 * Shows candidate photos and tracks the selected ones as a set of positions into the photo list.
 * Selection starts from the given selected URIs, each turned into its index in the list. Taps in
 * the holder toggle selection and redraw only that item, and getSelectedPhotos maps the positions
 * back to URIs. Adding a selection checks a limit held by the listener, which must be a
 * PhotosPickerActivity.
 */
package by.dorrinix.catalog.screen.add_review_product.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.gallery.PhotosPickerActivity;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ProductReviewCreationPhotosPickerAdapter extends RecyclerView.Adapter<ProductReviewCreationPhotosPickerAdapter.ViewHolder> {
   public final LayoutInflater inflater;
   public Listener listener;
   /**
    * Kept as given, not copied; positions in selectedPositions index into this list.
    */
   public final List<Uri> photos;
   public final Set<Integer> selectedPositions;

   public ProductReviewCreationPhotosPickerAdapter(Context context, List<Uri> photos, List<Uri> selectedPhotos, Listener listener) {
      this.inflater = LayoutInflater.from(context);
      this.photos = photos;
      HashSet<Integer> positions = new HashSet<>();
      Iterator<Uri> iterator = selectedPhotos.iterator();

      while(iterator.hasNext()) {
         Uri uri = iterator.next();
         // indexOf matches by equals and returns the first occurrence, and the set keeps a
         // selected URI that appears twice only once.
         positions.add(photos.indexOf(uri));
      }

      this.selectedPositions = positions;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.photos.size();
   }

   @Override
   public void onBindViewHolder(ProductReviewCreationPhotosPickerAdapter.ViewHolder holder, int position) {
      Uri uri = this.photos.get(position);
      ((RequestBuilder<Bitmap>)OnlinerAccount.Type.getGlideRequestsFromContext(holder.itemView.getContext()).asBitmap().load(uri)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().into(holder.photo);
      // The overlay is visible exactly when the position is selected; GONE also removes it from
      // layout.
      if (this.selectedPositions.contains(holder.getAdapterPosition())) {
         holder.photoForeground.setVisibility(View.VISIBLE);
      } else {
         holder.photoForeground.setVisibility(View.GONE);
      }

   }

   @Override
   public ProductReviewCreationPhotosPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.inflater.inflate(R.layout.view_picker_photo, parent, false);
      return new ProductReviewCreationPhotosPickerAdapter.ViewHolder(view);
   }

   public ArrayList<Uri> getSelectedPhotos() {
      // Sized to the number of selections; the result follows the HashSet's iteration order, not
      // list order or tap order.
      ArrayList<Uri> selected = new ArrayList<>(this.selectedPositions.size());
      Iterator<Integer> iterator = this.selectedPositions.iterator();

      while(iterator.hasNext()) {
         int position = iterator.next();
         selected.add(this.photos.get(position));
      }

      return selected;
   }

   public interface Listener {
   }

   public final class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.photo)
      public ImageView photo;
      @BindView(R.id.foreground_photo)
      public View photoForeground;

      public ViewHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
      }

      @OnClick({R.id.photo, R.id.foreground_photo})
      public void setUpChoice() {
         // Read at tap time so it matches the keys stored in selectedPositions.
         int position = this.getAdapterPosition();
         if (ProductReviewCreationPhotosPickerAdapter.this.selectedPositions.contains(position)) {
            // The int is boxed, so this calls Set.remove(Object) and drops that position;
            // deselecting is never limited.
            ProductReviewCreationPhotosPickerAdapter.this.selectedPositions.remove(position);
            ProductReviewCreationPhotosPickerAdapter.this.notifyItemChanged(position);
         } else {
            PhotosPickerActivity activity = (PhotosPickerActivity)ProductReviewCreationPhotosPickerAdapter.this.listener;
            boolean limitsKnown;
            // The limit applies only when both counts are known; otherwise any number of photos
            // can be selected.
            if (activity.currentPhotosCount != null && activity.photosLimit != null) {
               limitsKnown = true;
            } else {
               limitsKnown = false;
            }

            boolean canSelect;
            if (limitsKnown) {
               int selectedCount = activity.getPhotosAdapter().getSelectedPhotos().size();
               // Example: 3 photos already attached, 1 selected here and a limit of 5 give 4 < 5,
               // so selection is allowed; with 2 selected, 5 < 5 fails and a snackbar shows the
               // limit.
               if (activity.currentPhotosCount + selectedCount < activity.photosLimit) {
                  canSelect = true;
               } else {
                  canSelect = false;
               }

               if (!canSelect) {
                  Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.message_error_add_second_offer_photos_limit, new Object[]{activity.photosLimit}), Snackbar.LENGTH_SHORT).show();
               }
            } else {
               canSelect = true;
            }

            if (canSelect) {
               // notifyItemChanged rebinds only this cell so its overlay updates.
               ProductReviewCreationPhotosPickerAdapter.this.selectedPositions.add(position);
               ProductReviewCreationPhotosPickerAdapter.this.notifyItemChanged(position);
            }
         }

      }
   }
}
