// Stand-in for firebase-database (not served by any registry): the members the app calls.
package com.google.firebase.database;

/** Why a read was cancelled. */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
