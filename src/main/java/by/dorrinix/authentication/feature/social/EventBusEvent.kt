package by.dorrinix.authentication.feature.social

/**
 * Posted on the app's event bus when the login screen is opened to go straight to one social
 * network's sign-in.
 */
sealed class EventBusEvent {
    class SuccessFacebookLogin : EventBusEvent()
    class SuccessVkLogin : EventBusEvent()
    class SuccessGoogleLogin : EventBusEvent()
}
