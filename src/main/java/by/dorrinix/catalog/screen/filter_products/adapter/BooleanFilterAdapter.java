/*
 * Presents a three-way yes / no / not-set choice for a ternary boolean facet, preselecting the
 * option that matches the facet's current value in the catalog filter. A change of choice does
 * nothing but post a SomeFilterChangedEvent on the shared bus.
 */
package by.dorrinix.catalog.screen.filter_products.adapter;

import android.content.Context;

import by.dorrinix.catalog.R;
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacet;
import by.dorrinix.catalog.core.backend.entity.facet.BooleanFacetLogic;
import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter;
import by.dorrinix.catalog.core.event.Events;
import by.dorrinix.catalog.core.event.SomeFilterChangedEvent;
import by.dorrinix.catalog.ui.adapter.TextChoiceAdapter;

import java.util.Arrays;

public final class BooleanFilterAdapter extends TextChoiceAdapter {

  public final int selectedIndex;

  public BooleanFilterAdapter(Context context, BooleanFacet facet, CatalogFilter data) {
    super(context);

    // Facets with any other logic are rejected here, so every instance deals with exactly three
    // choices.
    if (facet.getLogic() != BooleanFacetLogic.TERNARY) {
      throw new IllegalArgumentException("Only ternary logic is supported.");
    }

    // 0 = yes, 1 = no, 2 = not set
    Boolean value = data.getBoolean(facet.getId());
    // Example: getBoolean returning null gives 2, a value identical to Boolean.TRUE gives 0, and
    // any other non-null value gives 1. The result is fixed at construction.
    selectedIndex = (value == null) ? 2 : ((value == Boolean.TRUE) ? 0 : 1);
  }

  @Override
  public int getItemCount() {
    // Always 3, one row per index that getChoiceText handles.
    return Arrays.asList(0, 1, 2).size();
  }

  @Override
  public CharSequence getChoiceText(Context context, int index) {
    switch (index) {
      case 0:
        return context.getString(R.string.label_filter_boolean_yes);
      case 1:
        return context.getString(R.string.label_filter_boolean_no);
      case 2:
        return context.getString(R.string.label_filter_boolean_whatever);
      default:
        throw new RuntimeException("Unsupported position.");
    }
  }

  @Override
  public int getDefaultChoice() {
    return selectedIndex;
  }

  @Override
  public void onChoiceChanged(int newChoiceIndex) {
    // The new index is not sent; listeners learn only that some filter changed.
    Events.EventsBusHolder.bus.post(new SomeFilterChangedEvent());
  }
}
