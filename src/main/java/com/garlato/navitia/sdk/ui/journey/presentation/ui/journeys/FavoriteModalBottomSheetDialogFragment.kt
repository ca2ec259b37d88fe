/*
 * Shows a bottom sheet in one of two modes: a delete prompt for a favorite, or a "no journey
 * found" panel with search and cancel buttons. newInstance puts the mode into the arguments.
 * onCreateView registers a fragment-result listener under TAG and inflates the binding.
 * onViewCreated reads the mode, styles and wires the buttons for that mode, and shows one of the
 * two layouts while hiding the other. Every wired button runs its stored callback and then
 * dismisses the sheet.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseBottomSheetDialogFragment
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding

class FavoriteModalBottomSheetDialogFragment : JourneyBaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Serves as the fragment-result request key that the listener in onCreateView waits on.
         */
        const val TAG = "journey:tag:FavoriteModalBottomSheetDialogFragment"

        private const val ARGUMENT_MODAL_MODE = "journey:arg:modalMode"

        /**
         * These three keys name the bundle entries that the result listener reads the click
         * callbacks from.
         */
        const val ON_SEARCH_CLICK = "app:bundle:onSearch"
        const val ON_CANCEL_CLICK = "app:bundle:onCancelClick"
        const val ON_DELETE_CLICK = "app:bundle:onDeleteClick"

        /**
         * The mode is stored as a Serializable enum, so onViewCreated can cast it straight back to
         * ModalMode.
         */
        fun newInstance(modalMode : ModalMode) = FavoriteModalBottomSheetDialogFragment().apply {
            arguments = bundleOf(
                    ARGUMENT_MODAL_MODE to modalMode
            )
        }
    }

    enum class ModalMode {
        DELETE,
        NO_JOURNEY_FOUND
    }

    /**
     * This field is non-null between onCreateView and onDestroy.
     */
    private var binding : NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding? = null

    /**
     * Casts the binding without a null check, so it may only be read while the binding is set.
     */
    private val requireBinding : NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding
        get() = binding as NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding

    /**
     * These default to no-ops, so a click that comes before any result is delivered, or whose key
     * is missing from the bundle, just dismisses the sheet.
     */
    private var onCancelClick : (() -> Unit) = {}
    private var onDeleteClick : (() -> Unit) = {}
    private var onSearchClick : (() -> Unit) = {}

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        // The click callbacks are delivered as serialized lambdas through the fragment result
        parentFragmentManager.setFragmentResultListener(TAG, this) { _, bundle ->
            onCancelClick = (bundle.getSerializable(ON_CANCEL_CLICK) ?: {}) as () -> Unit
            onDeleteClick = (bundle.getSerializable(ON_DELETE_CLICK) ?: {}) as () -> Unit
            onSearchClick = (bundle.getSerializable(ON_SEARCH_CLICK) ?: {}) as () -> Unit
        }

        binding = NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        binding = null
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes the fragment was created through newInstance; otherwise the argument is
        // absent.
        val modalMode = (requireArguments().getSerializable(ARGUMENT_MODAL_MODE) as ModalMode)
        // Any mode other than NO_JOURNEY_FOUND, which is only DELETE, takes the else branch.
        if(modalMode == ModalMode.NO_JOURNEY_FOUND) {
            requireBinding.materialButtonBottomSheetDialogFavoriteModalSearchOther.apply {
                rippleColor(colors.secondary.contrast)
                backgroundTint(colors.secondary.value)
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setTextColor(colors.secondary.contrast)
                setOnClickListener {
                    onSearchClick()

                    // The callback runs before dismiss, so it executes while the sheet is still
                    // attached.
                    dismiss()
                }
            }

            requireBinding.materialButtonBottomSheetDialogFavoriteModalCancel.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setOnClickListener {
                    onCancelClick()

                    dismiss()
                }
            }

            // In this mode the menu is hidden and the unavailable-journey panel is shown; the else
            // branch does the opposite.
            with(requireBinding.constraintLayoutBottomSheetDialogFavoriteModalMenu) {
                forceGone()
            }

            with(requireBinding.constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney) {
                forceVisible()
            }
        } else {
            // In delete mode only the delete button gets a listener; the search and cancel buttons
            // are left unwired.
            requireBinding.materialButtonBottomSheetDialogFavoriteModalDelete.apply {
                typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
                setOnClickListener {
                    onDeleteClick()

                    dismiss()
                }
            }

            with(requireBinding.constraintLayoutBottomSheetDialogFavoriteModalMenu) {
                forceVisible()
            }

            with(requireBinding.constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney) {
                forceGone()
            }
        }
    }
}
