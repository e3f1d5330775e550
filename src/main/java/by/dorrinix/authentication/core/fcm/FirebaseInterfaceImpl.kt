/*
 * Declares a class with no members, state or behavior.
 */
package by.dorrinix.authentication.core.fcm

class FirebaseInterfaceImpl {

}
