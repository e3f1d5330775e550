package by.dorrinix.catalog.screen.shop.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.offer.OffersState;
import by.dorrinix.catalog.core.backend.entity.shop.Shop;

/**
 * Two fixed pages: the description at position 0 and the reviews at position 1.
 */
public class ShopPagesAdapter extends FragmentStatePagerAdapter {

  public Context context;
  public Shop shop;
  public OffersState offersState;
  public int offersCount;
  public boolean expanded;

  public ShopPagesAdapter(Context context, FragmentManager fm, Shop shop, OffersState offersState, int offersCount, boolean expanded) {
    super(fm);

    this.context = context;
    this.shop = shop;
    this.offersState = offersState;
    this.offersCount = offersCount;
    this.expanded = expanded;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Any position other than 0 or 1 gets a null title.
    switch (position) {
      default:
        return null;
      case 0:
        return context.getString(R.string.title_description);
      case 1:
        // With zero shop reviews the plain reviews title is shown. Otherwise the label is built
        // from offersCount.
        return shop.getReviews().getCount() == 0
            ? context.getString(R.string.title_reviews)
            : OnlinerAccount.Type.getReviewsLabel(context, offersCount);
    }
  }

  @Override
  public int getCount() {
    return 2;
  }

}
