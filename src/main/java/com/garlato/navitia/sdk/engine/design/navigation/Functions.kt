package com.garlato.navitia.sdk.engine.design.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.garlato.navitia.sdk.engine.design.base.BaseFragment

/**
 * Navigate from current fragment into [fragment].
 * @param viewId The identifier of the view where the fragment will be added.
 * @param fragment Next fragment which will be added into the UI.
 * @param fragmentResult The parsable result from the last fragment (ex: result search destination from search fragment
 * and passing to the map fragment).
 * @param enterTransition The animations of the [fragment].
 * @param exitTransition The animations of the current fragment.
 * @param addToBackStack Add the transaction to the backstack.
 * @param replace Replace previous instance.
 * @param withStateLoss Commit allowing state loss, for commits made late in an activity.
 */
fun FragmentManager?.navigateTo(
    @IdRes viewId: Int,
    fragment: BaseFragment,
    fragmentResult: Bundle = bundleOf(),
    enterTransition: FragmentTransition = FragmentTransition.FADE_THROUGH,
    exitTransition: FragmentTransition = FragmentTransition.FADE_THROUGH,
    addToBackStack: Boolean = true,
    replace: Boolean = true,
    withStateLoss: Boolean = false
) {
    // A null manager or a failed transaction start makes the whole call a no-op, so nothing is
    // committed and no result is set.
    this?.beginTransaction()?.apply {
        when (enterTransition) {
            // Transitions are set on the incoming fragment only; the current fragment's animations
            // are not touched here, even for exitTransition.
            FragmentTransition.FADE_THROUGH -> fragment.enterTransition =
                MaterialFadeThrough().apply { duration = 200L }
            FragmentTransition.SHARED_AXIS_X -> fragment.enterTransition =
                MaterialSharedAxis(MaterialSharedAxis.X, true).apply { duration = 200L }
            FragmentTransition.SHARED_AXIS_Y -> fragment.enterTransition =
                MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { duration = 200L }
            FragmentTransition.SHARED_AXIS_Z -> fragment.enterTransition =
                MaterialSharedAxis(MaterialSharedAxis.Z, true).apply { duration = 200L }
        }
        when (exitTransition) {
            FragmentTransition.FADE_THROUGH -> fragment.exitTransition =
                MaterialFadeThrough().apply { duration = 200L }
            // For exit the axis transitions are built with forward = false, so the motion runs the
            // opposite way to the matching enter transition.
            FragmentTransition.SHARED_AXIS_X -> fragment.exitTransition =
                MaterialSharedAxis(MaterialSharedAxis.X, false).apply { duration = 200L }
            FragmentTransition.SHARED_AXIS_Y -> fragment.exitTransition =
                MaterialSharedAxis(MaterialSharedAxis.Y, false).apply { duration = 200L }
            FragmentTransition.SHARED_AXIS_Z -> fragment.exitTransition =
                MaterialSharedAxis(MaterialSharedAxis.Z, false).apply { duration = 200L }
        }

        // An empty bundle is skipped so no result is posted; the result is keyed by the fragment's
        // simpleTag, which must match the key its listener uses.
        if (fragmentResult.isEmpty.not()) {
            this@navigateTo?.setFragmentResult(fragment.simpleTag, fragmentResult)
        }

        if (replace) {
            // The same simpleTag is used as the fragment tag and the back stack name, so
            // clearBackStack(tag) can pop back to this entry.
            replace(viewId, fragment, fragment.simpleTag)
        } else {
            add(viewId, fragment, fragment.simpleTag)
        }
        // Reordering lets the manager merge this transaction with others and skip redundant
        // lifecycle steps.
        setReorderingAllowed(true)

        if (addToBackStack) {
            addToBackStack(fragment.simpleTag)
        }

        // commit() throws if called after the activity saved its state; allowing state loss avoids
        // that but the change can be lost on restore.
        if (withStateLoss) {
            commitAllowingStateLoss()
        } else {
            commit()
        }
    }
}

/**
 * Clears the back stack which causes all of its entries to be removed.
 * @param tag Pop all entries up to and including the last entry with the [tag]; when null, the whole back stack
 * is cleared.
 */
fun FragmentManager?.clearBackStack(tag: String? = null): Unit? =
    tag?.let {
        // Inclusive pop also removes the entry named tag itself, along with everything above it.
        this?.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } ?: this?.takeIf { it.backStackEntryCount > 0 }?.let {
        it.popBackStack(
            it.getBackStackEntryAt(0).id,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
