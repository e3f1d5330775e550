/*
 * Opens the private second_storage preferences file and exposes it through a public field, with no
 * read or write methods of its own.
 */
package by.dorrinix.catalog.core.storage.second;

import android.content.Context;
import android.content.SharedPreferences;

public class SecondStorage {

    public SharedPreferences preferences;

    public SecondStorage(Context context) {
        preferences = context.getSharedPreferences("second_storage", Context.MODE_PRIVATE);
    }
}
