/*
 * Supplies the three pages of a paged add flow: position 0 builds a photo page, 1 a description
 * page and 2 a cost page, each given an empty argument Bundle. The page count comes from the
 * mutable pageCount field, and a position outside 0 to 2 yields a plain, empty Fragment.
 */
package by.dorrinix.catalog.screen.add_evlador.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment;
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment;
import by.dorrinix.catalog.screen.add_evlador.pages.addphotos.AddPhotosFragment;
import by.dorrinix.catalog.ui.base.adapter.PositionFragmentPagerAdapter;

public class AddEvlaDorPagesAdapter extends PositionFragmentPagerAdapter {

    /**
     * Public and mutable, and getCount returns it unchanged, so raising it above 3 makes the extra
     * positions show blank fragments from the default branch.
     */
    public int pageCount = 3;

    public AddEvlaDorPagesAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment createItem(int position) {
        switch (position) {
            case 0: {
                Bundle bundle = new Bundle();
                Fragment fragment = new AddPhotosFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 1: {
                Bundle bundle = new Bundle();
                Fragment fragment = new AddDescriptionFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 2: {
                Bundle bundle = new Bundle();
                Fragment fragment = new AddCostFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            default:
                return new Fragment();
        }
    }
}
