/*
 * Abstract subclass of BaseMvpFragment that adds no members of its own.
 */
package by.dorrinix.catalog.screen.filter_second_offers;

import by.dorrinix.catalog.ui.base.fragment.BaseMvpFragment;

public abstract class BaseFilterPageFragment extends BaseMvpFragment {
}
