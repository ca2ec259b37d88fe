/*
 * Binds the favourite-journey bottom sheet layout, whose root is a FrameLayout. Under that root it
 * exposes two ConstraintLayout sections, one for a menu and one for an unavailable-journey notice,
 * plus cancel, delete and search-other buttons and a text view. The inflate overloads inflate the
 * layout and forward its root to bind, which is also usable on its own for an already inflated
 * view. bind finds all six views by id, throwing on the first missing one. Only then does it build
 * the binding, so each public field is non-null for the life of the object.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This section and the unavailable-journey section below are both ConstraintLayouts nested
   * inside the FrameLayout root. They are looked up like any leaf view, and the binding itself
   * never changes their visibility.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalMenu;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogFavoriteModalCancel;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogFavoriteModalDelete;

  @NonNull
  public final MaterialButton materialButtonBottomSheetDialogFavoriteModalSearchOther;

  @NonNull
  public final AppCompatTextView textViewBottomSheetDialogFavoriteModalUnavailableJourney;

  /**
   * Private and reached only from bind, which has already checked each of the six views against
   * null.
   */
  private NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding(
      @NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalMenu,
      @NonNull ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney,
      @NonNull MaterialButton materialButtonBottomSheetDialogFavoriteModalCancel,
      @NonNull MaterialButton materialButtonBottomSheetDialogFavoriteModalDelete,
      @NonNull MaterialButton materialButtonBottomSheetDialogFavoriteModalSearchOther,
      @NonNull AppCompatTextView textViewBottomSheetDialogFavoriteModalUnavailableJourney) {
    this.rootView = rootView;
    this.constraintLayoutBottomSheetDialogFavoriteModalMenu = constraintLayoutBottomSheetDialogFavoriteModalMenu;
    this.constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney = constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney;
    this.materialButtonBottomSheetDialogFavoriteModalCancel = materialButtonBottomSheetDialogFavoriteModalCancel;
    this.materialButtonBottomSheetDialogFavoriteModalDelete = materialButtonBottomSheetDialogFavoriteModalDelete;
    this.materialButtonBottomSheetDialogFavoriteModalSearchOther = materialButtonBottomSheetDialogFavoriteModalSearchOther;
    this.textViewBottomSheetDialogFavoriteModalUnavailableJourney = textViewBottomSheetDialogFavoriteModalUnavailableJourney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching; the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself, which is what
    // bind needs; asking it to attach would make it return the parent instead. When attachToParent
    // is true, the root is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_bottom_sheet_dialog_favorite_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding bind(
      @NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be reported by name.
    int id;
    // Six lookups run in the order written, and each assigns id before searching. A null result
    // jumps past the return to the throw below. If both sections are present but the delete button
    // is missing, the two section lookups and the cancel lookup succeed, and id holds the delete
    // button's id when the block is left.
    missingId: {
      id = R.id.constraint_layout_bottom_sheet_dialog_favorite_modal_menu;
      ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalMenu = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomSheetDialogFavoriteModalMenu == null) {
        break missingId;
      }

      // A section that is present but whose own children are missing still passes here; only its
      // own id is checked, and its children are resolved by their own lookups below.
      id = R.id.constraint_layout_bottom_sheet_dialog_favorite_modal_unavailable_journey;
      ConstraintLayout constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_favorite_modal_cancel;
      MaterialButton materialButtonBottomSheetDialogFavoriteModalCancel = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogFavoriteModalCancel == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_favorite_modal_delete;
      MaterialButton materialButtonBottomSheetDialogFavoriteModalDelete = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogFavoriteModalDelete == null) {
        break missingId;
      }

      id = R.id.material_button_bottom_sheet_dialog_favorite_modal_search_other;
      MaterialButton materialButtonBottomSheetDialogFavoriteModalSearchOther = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonBottomSheetDialogFavoriteModalSearchOther == null) {
        break missingId;
      }

      id = R.id.text_view_bottom_sheet_dialog_favorite_modal_unavailable_journey;
      AppCompatTextView textViewBottomSheetDialogFavoriteModalUnavailableJourney = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomSheetDialogFavoriteModalUnavailableJourney == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views. The cast to FrameLayout assumes the
      // layout's root type and fails with a ClassCastException for any other root.
      return new NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding((FrameLayout) rootView,
          constraintLayoutBottomSheetDialogFavoriteModalMenu,
          constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney,
          materialButtonBottomSheetDialogFavoriteModalCancel, materialButtonBottomSheetDialogFavoriteModalDelete,
          materialButtonBottomSheetDialogFavoriteModalSearchOther,
          textViewBottomSheetDialogFavoriteModalUnavailableJourney);
    }
    // id still holds the value set by the last lookup before the break, so the message names
    // exactly the view that was missing, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
