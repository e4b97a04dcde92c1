/*
 * Binds a SavedStateRegistry to its owner's lifecycle. performAttach needs the owner still
 * INITIALIZED; it adds a Recreator observer and then attaches the registry. performRestore
 * attaches first when needed and must run before STARTED. performSave writes the registry into the
 * bundle it is given.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Class that controls lifecycle and allows you to save and restore the state of [SavedStateRegistry].
 */
class SavedStateController private constructor(private val owner: SavedStateRegistryOwner) {
    /**
     * Set once attach succeeds, so performRestore attaches only when performAttach has not run
     * yet.
     */
    private var restored: Boolean = false
    private val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()

    fun getsavedStateRegistry(): SavedStateRegistry {
        return savedStateRegistry
    }

    fun performAttach() {
        val lifecycle: Lifecycle = owner.lifecycle

        // This check means a restore that triggers the attach must also happen while the owner is
        // still INITIALIZED.
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }

        lifecycle.addObserver(
            Recreator(
                owner
            )
        )
        savedStateRegistry.performAttach(lifecycle)
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            performAttach()
        }

        val lifecycle: Lifecycle = owner.lifecycle
        // STARTED or any later state throws; CREATED is still accepted.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }

        savedStateRegistry.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateController {
            return SavedStateController(
                owner
            )
        }
    }
}
