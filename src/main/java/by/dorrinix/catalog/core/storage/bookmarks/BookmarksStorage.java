/*
 * Keeps the set of bookmarked product keys in a private SharedPreferences file, reading and
 * replacing it as a whole under one key.
 */
package by.dorrinix.catalog.core.storage.bookmarks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class BookmarksStorage {

    private final static String PREF_BOOKMARKS_STABLE = "stable";

    public final SharedPreferences preferences;

    public BookmarksStorage(Context context) {
        this.preferences = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
    }

    public final Set<String> getBookmarks() {
        // A new empty HashSet is returned when nothing is stored yet.
        return preferences.getStringSet(PREF_BOOKMARKS_STABLE, new HashSet<>());
    }

    public final void setBookmarks(Set<String> keys) {
        // clear() wipes every key in the file before the set is written, and apply() saves
        // asynchronously.
        preferences.edit().clear().putStringSet(PREF_BOOKMARKS_STABLE, keys).apply();
    }
}
