// Stand-in for firebase-database (not served by any registry): the members the app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A location in the database. Reads answer on the main thread, as the real client does. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;
    private final Set<ValueEventListener> pending = ConcurrentHashMap.newKeySet();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        pending.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pending.remove(listener)) {
                DataSnapshot root = new DataSnapshot(null, database.data());
                listener.onDataChange(path.isEmpty() ? root : root.child(path));
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }
}
