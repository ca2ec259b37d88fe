package group.flowbird.mpp.helpers

import android.util.SparseArray
import android.view.View
import group.flowbird.mpp.views.util.ViewWrapper

/**
 * A caching utility for view lookups within a root view.
 *
 * This class provides:
 * - Efficient view caching using [SparseArray] for memory optimization.
 * - Safe view lookups by ID with null safety.
 * - Optimized performance through [ViewWrapper] caching.
 *
 * Usage:
 * ```
 * // In your Activity or Fragment:
 * val viewHelper = ViewHelper(findViewById(android.R.id.content))
 * val myButton = viewHelper.findViewById(R.id.my_button)
 * ```
 *
 * @param rootView The root view to search for children.
 */
class ViewHelper(
    rootView: View,
) {
    // The root view to search for children
    private var rootView: View? = rootView
    /**
     * Keyed by view id; a miss is cached as a wrapper around null too, so a view added after the
     * first lookup is not found until the root changes.
     */
    private val viewCache = SparseArray<ViewWrapper>()

    /**
     * Clears all cached views. Useful when the view hierarchy changes.
     */
    private fun clearCache() {
        viewCache.clear()
    }

    /**
     * Safely finds a view by ID in the view hierarchy.
     *
     * @param id The resource ID of the view to find.
     * @return The found view, or null if not found.
     */
    fun findViewById(id: Int): View? = get(id).view

    /**
     * Gets a cached view or finds it in the hierarchy.
     *
     * @param id The resource ID of the view to find.
     * @return A ViewWrapper containing the view (may be null).
     */
    fun get(id: Int): ViewWrapper {
        // Get the wrapper from the cache
        var wrapper = viewCache[id]
        // If the wrapper is null, find the view in the root view and put it into the cache
        if (wrapper == null) {
            // With no root view the wrapper holds null.
            wrapper = ViewWrapper(rootView?.findViewById(id))
            viewCache.put(id, wrapper)
        }

        return wrapper
    }

    /**
     * Sets a new root view and clears the cache if different from current.
     *
     * @param rootView New root view to use. Null values are ignored.
     */
    fun setRootView(rootView: View?) {
        // Only a different, non-null root clears the cache; passing null keeps the old root and
        // its cached views.
        if (rootView != null && rootView != this.rootView) {
            this.rootView = rootView
            clearCache()
        }
    }
}
