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
        if (fragment is OnBackFragmentPressed && fragment.isAdded) {
            fragment.onBackFragmentPressed()
        } else {
            popBackStack()
        }
    }

    open fun popBackStack() {
        // A tab's root fragment replaces the content without a back stack entry, so what counts is
        // whether another fragment of the content frame lies under the top one.
        if (supportFragmentManager.fragments.count { it.id == CONTENT_FRAGMENT_CONTAINER } > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
}
