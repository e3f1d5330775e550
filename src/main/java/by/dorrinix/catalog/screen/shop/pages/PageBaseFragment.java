package by.dorrinix.catalog.screen.shop.pages;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.screen.shop.ShopActivity;
import by.dorrinix.catalog.ui.base.fragment.BaseFragment;

import com.google.android.material.appbar.AppBarLayout;

public class PageBaseFragment extends BaseFragment {

    public AppBarLayout findAppBar(){
        // The cast throws ClassCastException unless the host activity is a ShopActivity, so this fragment
        // only works hosted by that activity.
        return ((ShopActivity) requireActivity()).findViewById(R.id.appbar);
    }
}
