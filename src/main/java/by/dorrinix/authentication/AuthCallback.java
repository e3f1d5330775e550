package by.dorrinix.authentication;

import by.dorrinix.authentication.core.entity.User;

/**
 * Outcome of an account sign-in started through OnlinerAccountManagerBase.addAccount: exactly one
 * of the two methods is called once the authenticator finishes. Declared in Java so Kotlin
 * implementations may take the user and the error as nullable or not.
 */
public interface AuthCallback {

    void onSuccess(User user);

    void onError(Throwable e);
}
