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
        Handler main = new Handler(Looper.getMainLooper());
        // The node is read off the main thread; the answer comes on it.
        new Thread(() -> {
            String node = path.split("/")[0];
            if (!node.isEmpty()) {
                database.data().put(node, database.readNode(node));
            }
            main.post(() -> {
                if (pending.remove(listener)) {
                    DataSnapshot root = new DataSnapshot(null, database.data());
                    listener.onDataChange(path.isEmpty() ? root : root.child(path));
                }
            });
        }).start();
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }
}
