/*
 * Supplies the two pages of the shop screen's pager: page 0 is a ShopFragment and page 1 is a
 * ShopReviewsFragment. Each page is created fresh with an arguments Bundle that holds the shop.
 * Page titles come from string resources, and the reviews title depends on whether the shop has
 * any reviews. All fields are set once in the constructor.
 */
package by.dorrinix.catalog.screen.shop.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.offer.OffersState;
import by.dorrinix.catalog.core.backend.entity.shop.Shop;
import by.dorrinix.catalog.screen.shop.pages.ShopFragment;
import by.dorrinix.catalog.screen.new_shop.shop_reviews.ShopReviewsFragment;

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
    // Positions other than 0 and 1 get no title; getCount keeps the pager to those two.
    switch (position) {
      default:
        return null;
      case 0:
        return context.getString(R.string.title_description);
      case 1:
        // A missing reviews object or a count of 0 gives the plain reviews title. Otherwise
        // getReviewsLabel builds the label from offersCount; for example, a shop with 5 reviews
        // and offersCount 12 gets getReviewsLabel(context, 12).
        return shop.getReviews() == null || shop.getReviews().getCount() == 0
            ? context.getString(R.string.title_reviews)
            : OnlinerAccount.Type.getReviewsLabel(context, offersCount);
    }
  }

  @Override
  public Fragment getItem(int position) {
    // Both pages get the shop under "KEY_SHOP" and the reviews page the card-order flag; the reviews page is
    // the shop screen's reviews fragment (new_shop), the older page of this adapter stays out of the build.
    Bundle args = new Bundle();
    args.putParcelable("KEY_SHOP", shop);
    Fragment page;
    if (position == 0) {
      page = new ShopFragment();
    } else {
      args.putBoolean("SWITCHED_FROM_CARD_ORDER", expanded);
      page = new ShopReviewsFragment();
    }
    page.setArguments(args);
    return page;
  }

  @Override
  public int getCount() {
    return 2;
  }

}
