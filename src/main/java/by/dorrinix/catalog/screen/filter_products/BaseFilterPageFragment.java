package by.dorrinix.catalog.screen.filter_products;

import androidx.appcompat.widget.Toolbar;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.ui.base.fragment.BaseMvpFragment;

public abstract class BaseFilterPageFragment extends BaseMvpFragment {

    /**
     * Returns early while isAdded() is false; otherwise R.id.toolbar must resolve to a Toolbar inside
     * requireActivity() or the cast fails.
     */
    public void setToolbarSubtitle(CharSequence subtitle) {
        if (!isAdded()) {
            return;
        }

        Toolbar toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        toolbar.setSubtitle(subtitle);
    }

    public void setToolbarTitle(CharSequence title) {
        if (!isAdded()) {
            return;
        }

        Toolbar toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(title);
    }

}
