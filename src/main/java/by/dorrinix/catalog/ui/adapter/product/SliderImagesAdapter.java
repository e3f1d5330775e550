/*
 * Feeds a product image slider in a ViewPager, with pages inflated from a layout the caller
 * chooses. When URIs are present, each page loads its URI through Glide and reports clicks to the
 * optional listener. With an empty list the adapter still reports one page, which shows the
 * placeholder drawable and has no click handler. The spinner is shown on bind and hidden by
 * ImageRequestListener when loading ends, or at once for the placeholder page.
 */
package by.dorrinix.catalog.ui.adapter.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.glide.CatalogRequestManager;
import by.dorrinix.catalog.ui.adapter.ViewPagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.List;

public final class SliderImagesAdapter extends ViewPagerAdapter {

  public final LayoutInflater inflater;
  public final List<Uri> imageUris;

  /**
   * Layout used for every page; it must contain views with the ids image and progress for binding
   * to succeed.
   */
  public int layoutResId;

  /**
   * Optional: when it is null, page clicks are ignored. It is read at click time, so it can be set
   * after pages are bound.
   */
  public Listener listener;


  public SliderImagesAdapter(Context context, List<Uri> imageUris, @LayoutRes int layoutResId) {
    this.inflater = LayoutInflater.from(context);
    this.imageUris = imageUris;
    this.layoutResId = layoutResId;
  }

  @Override
  public int getCount() {
    // Example: an empty list gives 1, the size of a one-element list, while three URIs give 3.
    // Only the empty case produces a page without a URI.
    return imageUris.isEmpty() ? Collections.singletonList(R.drawable.ic_placeholder_image).size() : imageUris.size();
  }

  @Override
  public void bindViewHolder(ViewPagerAdapter.ViewHolder holder, int position) {
    SliderImagesAdapter.ViewHolder sliderHolder = (SliderImagesAdapter.ViewHolder) holder;
    Context context = sliderHolder.itemView.getContext();

    sliderHolder.progress.setVisibility(View.VISIBLE);

    // This test must agree with getCount. When the list is empty the only position is 0 and
    // imageUris.get would fail, so the placeholder branch runs instead.
    if(!imageUris.isEmpty()) {
      Uri uri = imageUris.get(position);
      OnlinerAccount.Type.getGlideRequestsFromContext(context)
          .load(uri)
          .fitCenter()
          .listener(new ImageRequestListener(sliderHolder))
          .into(sliderHolder.image);
      // The lambda captures position, so the listener receives this page's index.
      sliderHolder.itemView.setOnClickListener(view -> {
        if(listener != null) {
          listener.onImageClick(position);
        }
      });
    } else {
      // The placeholder request has no ImageRequestListener, so the spinner is hidden here
      // directly.
      sliderHolder.progress.setVisibility(View.GONE);
      CatalogRequestManager requests = OnlinerAccount.Type.getGlideRequestsFromContext(context);
      Integer placeholder = R.drawable.ic_placeholder_image;
      requests.asDrawable().load(placeholder).into(sliderHolder.image);
    }
  }


  @Override
  public ViewPagerAdapter.ViewHolder createViewHolder(ViewGroup container) {
    // Not attached to the container here, because the base adapter adds the view.
    return new SliderImagesAdapter.ViewHolder(inflater.inflate(layoutResId, container, false));
  }

  public interface Listener {

    void onImageClick(int index);

  }

  public static final class ViewHolder extends ViewPagerAdapter.ViewHolder {

    @BindView(R.id.image)
    public ImageView image;

    @BindView(R.id.progress)
    public ProgressBar progress;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  public static final class ImageRequestListener implements RequestListener<Drawable> {

    public final Reference<SliderImagesAdapter.ViewHolder> holderRef;

    public ImageRequestListener(SliderImagesAdapter.ViewHolder holder) {
      this.holderRef = new SoftReference<>(holder);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
      SliderImagesAdapter.ViewHolder holder = holderRef.get();
      if(holder != null) {
        holder.progress.setVisibility(View.GONE);
      }
      // Return false to allow Glide handle failed loading of image.
      return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      SliderImagesAdapter.ViewHolder holder = holderRef.get();
      if(holder != null) {
        holder.progress.setVisibility(View.GONE);
      }
      // Return false so that Glide will start fading in image to imageView.
      return false;
    }

  }

}
