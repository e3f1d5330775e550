/*
 * Offers schema items as single text choices and, once the user picks one, hands it back to the
 * calling activity as its result and finishes it. The preselected schema decides the initial
 * choice, and the listener must be set before a choice reaches the activity.
 */
package by.dorrinix.catalog.screen.filter_second_offers_my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import by.dorrinix.catalog.core.backend.entity.second.SchemaItem;
import by.dorrinix.catalog.ui.adapter.TextChoiceAdapter;

import java.util.List;

import shared.screens.second.schemas.result.ActivitySchemaListener;

public class SchemasAdapter extends TextChoiceAdapter {

    public OnSchemaClickListener listener;
    public List<SchemaItem> schemas;
    public SchemaItem selectedSchema;

    public SchemasAdapter(Context context, List<SchemaItem> schemaValues, SchemaItem selected) {
        super(context);
        schemas = schemaValues;
        selectedSchema = selected;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return schemas == null ? 0 : schemas.size();
    }

    /**
     * Returns the index of the first schema equal to selectedSchema; with schemas [A, B, C] and B
     * selected it returns 1, and with no match it falls back to 0.
     */
    @Override
    public int getDefaultChoice() {
        for (int i = 0; i < schemas.size(); i++) {
            if (schemas.get(i).equals(selectedSchema)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onChoiceChanged(int choice) {
        // Without a listener, a choice changes nothing.
        if (listener != null) {
            SchemaItem item = schemas.get(choice);
            // Return the chosen schema to the calling screen and close it
            Activity activity = ((ActivitySchemaListener) listener).activity;
            Intent intent = new Intent();
            intent.putExtra("KEY_CHOOSEN_SCHEMA_ITEM", item);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public CharSequence getChoiceText(Context context, int position) {
        return schemas.get(position).getValue();
    }

    public interface OnSchemaClickListener {
    }
}
