// Stand-in for firebase-database (not served by any registry): the members the app calls.
package com.google.firebase.database;

/** Receives the data at a location, or the reason it could not be read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
