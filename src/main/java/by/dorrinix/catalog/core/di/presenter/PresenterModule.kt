/*
 * Empty class with no members, passed to the review creation presenter factory.
 */
package by.dorrinix.catalog.core.di.presenter

class PresenterModule
