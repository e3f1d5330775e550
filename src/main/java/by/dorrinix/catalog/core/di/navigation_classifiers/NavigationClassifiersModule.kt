/*
 * Empty, memberless class that the navigation classifiers presenter factory receives as its
 * module.
 */
package by.dorrinix.catalog.core.di.navigation_classifiers

class NavigationClassifiersModule
