/*
 * Holds a lock, a properties slot that starts null and the path of the system build.prop file.
 */
package by.dorrinix.catalog.util

import android.os.Environment

import java.io.File
import java.util.Properties

object `Android$MiuiChecker` {
    val lock = Any()
    var buildProperties: Properties? = null
    
    val buildPropFile = File(Environment.getRootDirectory(), "build.prop")
}
