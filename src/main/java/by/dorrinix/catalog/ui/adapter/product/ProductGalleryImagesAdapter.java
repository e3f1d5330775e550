/*
 * Shows product images full screen in a ViewPager, one PhotoView page per URI. Pages come from the
 * base adapter's create-then-bind path. Binding starts a Glide load into the page's PhotoView and
 * attaches an ImageRequestListener, which hides that page's spinner once the load succeeds or
 * fails. The adapter itself is registered as the tap listener of every page.
 */
package by.dorrinix.catalog.ui.adapter.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.adapter.ViewPagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

public final class ProductGalleryImagesAdapter extends ViewPagerAdapter implements OnViewTapListener {

  public final LayoutInflater inflater;
  /**
   * Both the page count and the page contents read this list, which is stored by reference and not
   * copied.
   */
  public final List<Uri> imageUris;

  public ProductGalleryImagesAdapter(Context context, List<Uri> imageUris) {
    this.inflater = LayoutInflater.from(context);
    this.imageUris = imageUris;
  }

  @Override
  public int getCount() {
    return imageUris.size();
  }

  @Override
  public void bindViewHolder(ViewPagerAdapter.ViewHolder holder, int position) {
    ProductGalleryImagesAdapter.ViewHolder imageHolder = (ProductGalleryImagesAdapter.ViewHolder) holder;
    imageHolder.image.setOnViewTapListener(this);

    // The placeholder drawable shows until the URI loads, and the listener reaches the holder only
    // through a soft reference.
    OnlinerAccount.Type.getGlideRequestsFromContext(imageHolder.itemView.getContext())
        .load(imageUris.get(position))
        .placeholder(R.drawable.ic_placeholder_image)
        .listener(new ImageRequestListener(imageHolder))
        .into(imageHolder.image);
  }

  @Override
  public ViewPagerAdapter.ViewHolder createViewHolder(ViewGroup container) {
    // Inflated with attachToRoot false because the base adapter adds the view to the pager itself.
    return new ProductGalleryImagesAdapter.ViewHolder(inflater.inflate(R.layout.view_product_image_fullscreen, container, false));
  }

  @Override
  public void onViewTap(View view, float x, float y) {
  }

  public static final class ViewHolder extends ViewPagerAdapter.ViewHolder {

    @BindView(R.id.image)
    public PhotoView image;

    @BindView(R.id.progress)
    public ProgressBar progress;

    public ViewHolder(View itemView) {
      super(itemView);
      // The generated binding fills image and progress here, so both ids must exist in the
      // inflated layout or binding fails.
      ButterKnife.bind(this, itemView);
    }

  }

  public static final class ImageRequestListener implements RequestListener<Drawable> {

    /**
     * A soft reference keeps a pending request from holding the page's views; if the holder has
     * been cleared, the callbacks skip hiding the spinner.
     */
    public final Reference<ProductGalleryImagesAdapter.ViewHolder> holderRef;

    public ImageRequestListener(ProductGalleryImagesAdapter.ViewHolder holder) {
      this.holderRef = new SoftReference<>(holder);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      ProductGalleryImagesAdapter.ViewHolder holder = holderRef.get();
      if(holder != null) {
        holder.progress.setVisibility(View.GONE);
      }
      // Return false to allow Glide handle failed loading of image.
      return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      ProductGalleryImagesAdapter.ViewHolder holder = holderRef.get();
      if(holder != null) {
        holder.progress.setVisibility(View.GONE);
      }
      // Return false so that Glide will start fading in image to imageView.
      return false;
    }

  }

}
