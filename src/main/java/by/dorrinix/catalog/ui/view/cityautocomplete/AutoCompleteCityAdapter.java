/*
 * Supplies city suggestions to an autocomplete text field, showing and matching each city by its
 * delivery label from OnlinerAccount.Type.getCityDeliveryLabel. The full list stays in
 * sourceCities, while filteredCities holds what the dropdown currently shows. CityFilter builds a
 * new filtered list from the full one, and publishResults swaps it in and notifies the view.
 * Counts, items, rows and getCityAt all read the filtered list, so a dropdown position maps to the
 * city shown there, whereas findCityByName searches the full list.
 */
package by.dorrinix.catalog.ui.view.cityautocomplete;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import by.dorrinix.authentication.core.account.OnlinerAccount;
import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;

import java.util.ArrayList;
import java.util.List;

/**
 * Адаптер элементов городов на основе ArrayAdapter для автодополняемого текстового поля
 */
public class AutoCompleteCityAdapter extends ArrayAdapter<CityDelivery> {

    public List<CityDelivery> sourceCities;
    public List<CityDelivery> filteredCities;
    public Filter filter = new CityFilter();

    public AutoCompleteCityAdapter(Context context, int resource, List<CityDelivery> cities) {
        // No list is handed to ArrayAdapter itself; getCount and getItem are overridden to serve
        // filteredCities, and text1 is the id of the TextView that the inherited getView binds
        // inside the resource layout.
        super(context, resource, android.R.id.text1);
        // The caller's list is kept as given, while the filtered list starts as a copy holding
        // every city.
        this.sourceCities = cities;
        this.filteredCities = new ArrayList<>(cities);
    }

    /**
     * Получение города по индексу в списке
     *
     * @return City если найден безопасный индекс, иначе null
     */
    public CityDelivery getCityAt(int index) {
        if (index >= 0 && index < filteredCities.size()) {
            return filteredCities.get(index);
        }
        return null;
    }

    /**
     * Поиск города в базовом списке
     *
     * @param name полное имя города
     * @return City если найден, иначе null
     */
    public CityDelivery findCityByName(String name) {
        for (CityDelivery city : sourceCities) {
            // Compares the whole label ignoring case, so a partial name typed into the field
            // returns null.
            if (OnlinerAccount.Type.getCityDeliveryLabel(getContext(), city).toLowerCase().equalsIgnoreCase(name))
                return city;
        }
        return null;
    }

    @Override
    public CityDelivery getItem(int index) {
        if (index >= filteredCities.size()) return null;
        return filteredCities.get(index);
    }

    @Override
    public int getCount() {
        return filteredCities != null ? filteredCities.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = ((TextView) view);
        // Replaces the text set by the inherited binding with the city's delivery label.
        textView.setText(OnlinerAccount.Type.getCityDeliveryLabel(getContext(), getItem(position)));
        return view;
    }

    public class CityFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Built as a new list, so filteredCities, which the views read, changes only when
            // publishResults assigns it.
            List<CityDelivery> filteredCities = new ArrayList<>();
            if (TextUtils.isEmpty(constraint)) {
                filteredCities.addAll(sourceCities);
                filterResults.values = filteredCities;
                filterResults.count = filteredCities.size();
                return filterResults;
            }

            for (CityDelivery city : sourceCities) {
                String comparisionString = OnlinerAccount.Type.getCityDeliveryLabel(getContext(), city).toLowerCase();
                // Substring match in lower case: the constraint "SK" becomes "sk" and keeps any
                // city whose lowercased label contains "sk" at any position, not only at the
                // start.
                if (comparisionString.contains(constraint.toString().toLowerCase())) {
                    filteredCities.add(city);
                }
            }
            filterResults.values = filteredCities;
            filterResults.count = filteredCities.size();
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values instanceof List) {
                filteredCities = (List<CityDelivery>) results.values;
                notifyDataSetChanged();
            }
        }
    }
}
