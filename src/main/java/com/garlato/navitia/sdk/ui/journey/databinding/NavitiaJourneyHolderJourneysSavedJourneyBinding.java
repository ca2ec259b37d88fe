/*
 * Gives typed, direct access to the four child views of the saved-journey row layout and to its
 * ConstraintLayout root. inflate builds the view tree from the layout resource and hands it to
 * bind, which can also be called on a tree inflated elsewhere. bind finds every child by id and
 * only then calls the private constructor. A binding therefore exists only with all fields set;
 * any missing child makes bind throw instead.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_journeys_saved_journey layout, whose root is a ConstraintLayout.
 */
public final class NavitiaJourneyHolderJourneysSavedJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FlexboxLayout flexboxLayoutHolderSavedJourneyFrieze;

  @NonNull
  public final ImageButton imageButtonHolderSavedJourneyMenu;

  @NonNull
  public final TextView textViewHolderSavedJourneyDestination;

  @NonNull
  public final TextView textViewHolderSavedJourneyOrigin;

  /**
   * Private so that bind is the only caller, which means every argument has already passed a null
   * check.
   */
  private NavitiaJourneyHolderJourneysSavedJourneyBinding(@NonNull ConstraintLayout root,
      @NonNull FlexboxLayout flexboxLayoutHolderSavedJourneyFrieze,
      @NonNull ImageButton imageButtonHolderSavedJourneyMenu,
      @NonNull TextView textViewHolderSavedJourneyDestination,
      @NonNull TextView textViewHolderSavedJourneyOrigin) {
    this.root = root;
    this.flexboxLayoutHolderSavedJourneyFrieze = flexboxLayoutHolderSavedJourneyFrieze;
    this.imageButtonHolderSavedJourneyMenu = imageButtonHolderSavedJourneyMenu;
    this.textViewHolderSavedJourneyDestination = textViewHolderSavedJourneyDestination;
    this.textViewHolderSavedJourneyOrigin = textViewHolderSavedJourneyOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysSavedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysSavedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while attachToRoot
    // stays false because inflate would otherwise return the parent rather than the new root; the
    // root is attached by hand instead. attachToParent true with a null parent fails with a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_saved_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysSavedJourneyBinding bind(@NonNull View rootView) {
    // Keeps the id most recently tried, so after an early exit it names the first child that was
    // not found.
    int id;
    // Any break leaves this labeled block, skipping the return and landing on the throw below it.
    missingId: {
      id = R.id.flexbox_layout_holder_saved_journey_frieze;
      FlexboxLayout flexboxLayoutHolderSavedJourneyFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderSavedJourneyFrieze == null) {
        break missingId;
      }

      id = R.id.image_button_holder_saved_journey_menu;
      ImageButton imageButtonHolderSavedJourneyMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderSavedJourneyMenu == null) {
        break missingId;
      }

      id = R.id.text_view_holder_saved_journey_destination;
      TextView textViewHolderSavedJourneyDestination = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderSavedJourneyDestination == null) {
        break missingId;
      }

      id = R.id.text_view_holder_saved_journey_origin;
      TextView textViewHolderSavedJourneyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderSavedJourneyOrigin == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout; it runs only
      // after all four lookups succeeded.
      return new NavitiaJourneyHolderJourneysSavedJourneyBinding((ConstraintLayout) rootView, flexboxLayoutHolderSavedJourneyFrieze, imageButtonHolderSavedJourneyMenu, textViewHolderSavedJourneyDestination, textViewHolderSavedJourneyOrigin);
    }
    // The local and the label can share a name because labels have their own namespace;
    // getResourceName gives the id's package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
