/*
 * Memberless module class that the StorageModule bookmark factory holds and null-checks.
 */
package by.dorrinix.catalog.core.di.app

class StorageModule
