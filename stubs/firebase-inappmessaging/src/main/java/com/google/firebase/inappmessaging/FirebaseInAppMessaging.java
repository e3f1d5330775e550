// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, not served by the registry):
// the one process-wide instance and its message-suppression flag, the members the app calls.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private volatile boolean messagesSuppressed;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    /** While set, no in-app message is shown; this stand-in never shows any. */
    public void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = suppressed != null && suppressed;
    }
}
