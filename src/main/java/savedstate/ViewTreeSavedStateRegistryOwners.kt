@file:JvmName("ViewTreeSavedStateRegistryOwners")

package savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Set the [SavedStateRegistryOwner] associated with the given [View].
 *
 * @param owner [SavedStateRegistryOwner] to be set on the [View]
 */
fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // Stores the owner as a view tag; passing null clears it.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
