/*
 * Declares an empty class with no members, properties or constructor parameters.
 */
package by.dorrinix.catalog.core.di.scheduler

class SchedulersModule {}
