/*
 * Holds typed references to the views of the favorite-address card layout, so callers can reach
 * them without repeated lookups. Callers get an instance in one of two ways: inflate builds the
 * layout and then delegates to bind, or bind is called directly on a view already inflated from
 * that layout. bind resolves each required child by id and fails fast with a NullPointerException
 * naming the first id it cannot find. Only then does it build the instance, whose final public
 * fields expose the views.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyHolderJourneysFavoriteAddressBinding implements ViewBinding {
  /**
   * Root card of the layout, kept private and returned through getRoot to satisfy the ViewBinding
   * contract.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * bind requires this barrier like every other child view, so a layout without it cannot be
   * bound.
   */
  @NonNull
  public final Barrier barrierFavoriteAddress;

  @NonNull
  public final AppCompatImageButton imageButtonHolderJourneysFavoriteAddressMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysFavoriteAddress;

  @NonNull
  public final TextView textViewHolderJourneysFavoriteAddressName;

  @NonNull
  public final TextView textViewHolderJourneysFavoriteAddressSubname;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * present.
   */
  private NavitiaJourneyHolderJourneysFavoriteAddressBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrierFavoriteAddress,
      @NonNull AppCompatImageButton imageButtonHolderJourneysFavoriteAddressMenu,
      @NonNull ImageView imageViewHolderJourneysFavoriteAddress,
      @NonNull TextView textViewHolderJourneysFavoriteAddressName,
      @NonNull TextView textViewHolderJourneysFavoriteAddressSubname) {
    this.rootView = rootView;
    this.barrierFavoriteAddress = barrierFavoriteAddress;
    this.imageButtonHolderJourneysFavoriteAddressMenu = imageButtonHolderJourneysFavoriteAddressMenu;
    this.imageViewHolderJourneysFavoriteAddress = imageViewHolderJourneysFavoriteAddress;
    this.textViewHolderJourneysFavoriteAddressName = textViewHolderJourneysFavoriteAddressName;
    this.textViewHolderJourneysFavoriteAddressSubname = textViewHolderJourneysFavoriteAddressSubname;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so LayoutInflater returns the inflated root rather than
    // the parent, while the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_favorite_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first absent view.
    // For example, if the barrier is found but the menu button is not, id is the menu button's id
    // and the later views are never searched.
    missingId: {
      id = R.id.barrier_favorite_address;
      Barrier barrierFavoriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (barrierFavoriteAddress == null) {
        break missingId;
      }

      id = R.id.image_button_holder_journeys_favorite_address_menu;
      AppCompatImageButton imageButtonHolderJourneysFavoriteAddressMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysFavoriteAddressMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_favorite_address;
      ImageView imageViewHolderJourneysFavoriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysFavoriteAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_address_name;
      TextView textViewHolderJourneysFavoriteAddressName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoriteAddressName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_address_subname;
      TextView textViewHolderJourneysFavoriteAddressSubname = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoriteAddressSubname == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; binding any other kind of view
      // throws ClassCastException here.
      return new NavitiaJourneyHolderJourneysFavoriteAddressBinding((MaterialCardView) rootView,
          barrierFavoriteAddress, imageButtonHolderJourneysFavoriteAddressMenu,
          imageViewHolderJourneysFavoriteAddress, textViewHolderJourneysFavoriteAddressName,
          textViewHolderJourneysFavoriteAddressSubname);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
