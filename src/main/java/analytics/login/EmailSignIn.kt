package analytics.login

/**
 * Posted on the app's event bus when a sign-in with e-mail (or nickname) and password starts.
 */
data class EmailSignIn(val source: Int)
