// Stand-in for firebase-database (not served by any registry): the members the app calls.
package com.google.firebase.database;

/** A failed database operation. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
