package by.dorrinix.catalog.screen.filter_products;

import androidx.appcompat.widget.Toolbar;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.base.fragment.BaseMvpFragment;

public abstract class BaseFilterPageFragment extends BaseMvpFragment {

    /**
     * Returns early while l9() is false; otherwise R.id.toolbar must resolve to a Toolbar inside
     * D3() or the cast fails.
     */
    public void setToolbarSubtitle(CharSequence subtitle) {
        if (!l9()) {
            return;
        }

        Toolbar toolbar = (Toolbar) D3().findViewById(R.id.toolbar);
        toolbar.setSubtitle(subtitle);
    }

    public void setToolbarTitle(CharSequence title) {
        if (!l9()) {
            return;
        }

        Toolbar toolbar = (Toolbar) D3().findViewById(R.id.toolbar);
        toolbar.setTitle(title);
    }

}
