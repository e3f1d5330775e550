package singles;

import org.koin.core.module.Module;

/**
 * Reads the flags a Koin module was created with; Kotlin code sees them as Koin-internal.
 */
final class ModuleFlags {

    private ModuleFlags() {
    }

    /** Whether the module was declared with createdAtStart = true. */
    static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }
}
