// Stand-in for firebase-database (not served by any registry): the members the app calls.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's database. It holds no remote data: every location reads as missing. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> data = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    Map<String, Object> data() {
        return data;
    }
}
