/*
 * Empty, memberless class that FirebaseModule_ProvideRemoteConfigFactory receives as its module.
 */
package by.dorrinix.catalog.core.di.firebase

class FirebaseModule
