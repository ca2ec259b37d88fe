/*
 * Routes Back. onBackPressed first asks the shown content fragment. popBackStack, which subclasses
 * override, then decides between popping and finishing.
 */
package group.flowbird.mpp.activities

/**
 * Hands the back press to the fragment on top of the content frame when it wants it; otherwise
 * the top fragment is popped, and the activity closes when its last fragment would be popped.
 */
abstract class OnBackFragmentPressedActivity : AbstractActivity() {

    /**
     * Implemented by fragments that handle back themselves.
     */
    interface OnBackFragmentPressed {
        fun onBackFragmentPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = contentFragment
        // A fragment that is no longer added gets no call, so Back then pops or finishes.
        if (fragment is OnBackFragmentPressed && fragment.isAdded) {
            fragment.onBackFragmentPressed()
        } else {
            popBackStack()
        }
    }

    open fun popBackStack() {
        // For example, with 2 entries one is popped; with 1 entry the activity finishes instead of
        // leaving an empty frame.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
