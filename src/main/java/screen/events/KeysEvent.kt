/*
 * Exposes the passed ArrayList through a read-only List type, without copying it.
 */
package screen.events

class KeysEvent(keys: ArrayList<String>) {
    val keys: List<String> = keys
}
