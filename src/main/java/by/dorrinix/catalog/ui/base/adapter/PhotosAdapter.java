/*
 * Lists a product's photos as rounded thumbnails in a RecyclerView. Tapping a row first notifies
 * the optional listener, then opens ProductImagesActivity with the large URLs of all photos and a
 * position value. Divider is an item decoration that indents only the first item.
 */
package by.dorrinix.catalog.ui.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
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
import by.dorrinix.catalog.core.backend.entity.second.Photo;
import by.dorrinix.catalog.core.glide.GlideRequest;
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter {

  public final LayoutInflater inflater;

  public Listener listener;
  public List<Photo> photos;

  public PhotosAdapter(Context context, List<Photo> photos) {
    inflater = LayoutInflater.from(context);

    // The caller's list is copied, so later changes to it do not change the rows; photos must not
    // be null here.
    this.photos = new ArrayList<>(photos);
  }
  @Override
  public int getItemCount() {
    // Returns 0 if photos is later set to null, since the field is public and not final.
    return photos == null ? 0 : photos.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // Thumbnails load from the mobile-size URL with center crop followed by rounded corners. The
    // radius is 2 times the system display density passed through RxJavaPlugins.K2, so at density
    // 3.0 that is 6.0 before K2, and the placeholder drawable covers the wait.
    Photo photo = photos.get(position);

    ((GlideRequest) OnlinerAccount.Type.getGlideRequests(viewHolder.itemView.getContext())
        .r(photo.getMobile())
        .A(new MultiTransformation<>(new CenterCrop(),
            new RoundedCorners(RxJavaPlugins.K2(Resources.getSystem().getDisplayMetrics().density * 2.0F))), true))
        .r(R.drawable.ic_placeholder_image)
        .K(viewHolder.image)
        .d();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
    return new ViewHolder(inflater.inflate(R.layout.view_product_review_image, parent, false));
  }

  public interface Listener {
    void onImageClicked();
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {

    @BindView
    public ImageView image;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.a(this, itemView);
    }

    @OnClick
    public void setUpProductImage() {

      // The listener is optional and runs before the gallery activity starts.
      if(listener != null) {
        listener.onImageClicked();
      }

      PhotosAdapter adapter = PhotosAdapter.this;
      Context context = itemView.getContext();
      int position = f();
      // URLs of every photo are sent in list order, not just the tapped one, together with the
      // value from f() under "position".
      ArrayList imageUrls = new ArrayList<>();
      for (Photo photo : adapter.photos) {
        imageUrls.add(photo.getPx1280url());
      }
      Intent intent = new Intent(context, ProductImagesActivity.class);
      intent.putParcelableArrayListExtra("images", new ArrayList<>(imageUrls));

      intent.putExtra("position", position);
      context.startActivity(intent);
    }
  }

  public static class Divider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      ((RecyclerView.LayoutParams)view.getLayoutParams()).a();
      outRect.set(0, 0, 0, 0);
      // Only the first item gets a left offset
      if(parent.L(view) == 0) {
        // outRect was zeroed above so other items get no offset. For this item the left offset is
        // 13 times the display density through RxJavaPlugins.K2, for example 26.0 at density 2.0
        // before K2.
        outRect.left = RxJavaPlugins.K2(13.0F * Resources.getSystem().getDisplayMetrics().density);
      }
    }
  }
}
