/*
 * Binds the favorite-place card layout: a MaterialCardView root with a menu button, an icon and
 * three text views for address, city and name. inflate creates the view tree and hands it to bind.
 * bind looks up each child by id, stopping at the first one missing, and throws a
 * NullPointerException that names it. When all five children exist, it wraps them, with the root,
 * in an instance whose fields never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyHolderJourneysFavoritePlaceBinding implements ViewBinding {
  /**
   * Root card, exposed only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageButton imageButtonHolderJourneysFavoritePlaceMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysFavoritePlace;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceAddress;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceCity;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceName;

  /**
   * Only bind calls this constructor, after confirming that none of the five child views is null.
   */
  private NavitiaJourneyHolderJourneysFavoritePlaceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageButton imageButtonHolderJourneysFavoritePlaceMenu,
      @NonNull ImageView imageViewHolderJourneysFavoritePlace,
      @NonNull TextView textViewHolderJourneysFavoritePlaceAddress,
      @NonNull TextView textViewHolderJourneysFavoritePlaceCity,
      @NonNull TextView textViewHolderJourneysFavoritePlaceName) {
    this.rootView = rootView;
    this.imageButtonHolderJourneysFavoritePlaceMenu = imageButtonHolderJourneysFavoritePlaceMenu;
    this.imageViewHolderJourneysFavoritePlace = imageViewHolderJourneysFavoritePlace;
    this.textViewHolderJourneysFavoritePlaceAddress = textViewHolderJourneysFavoritePlaceAddress;
    this.textViewHolderJourneysFavoritePlaceCity = textViewHolderJourneysFavoritePlaceCity;
    this.textViewHolderJourneysFavoritePlaceName = textViewHolderJourneysFavoritePlaceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller decides later where the card
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned root is the card itself and bind
    // can search it. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_favorite_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the error
    // path, with id still set to the view that was not found. For example, if the address text
    // view is missing, the city and name lookups are skipped and the message names the address id.
    missingId: {
      id = R.id.image_button_holder_journeys_favorite_place_menu;
      AppCompatImageButton imageButtonHolderJourneysFavoritePlaceMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysFavoritePlaceMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_favorite_place;
      ImageView imageViewHolderJourneysFavoritePlace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysFavoritePlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_address;
      TextView textViewHolderJourneysFavoritePlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_city;
      TextView textViewHolderJourneysFavoritePlaceCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceCity == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_name;
      TextView textViewHolderJourneysFavoritePlaceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, even though every
      // child was found.
      return new NavitiaJourneyHolderJourneysFavoritePlaceBinding((MaterialCardView) rootView,
          imageButtonHolderJourneysFavoritePlaceMenu, imageViewHolderJourneysFavoritePlace,
          textViewHolderJourneysFavoritePlaceAddress, textViewHolderJourneysFavoritePlaceCity,
          textViewHolderJourneysFavoritePlaceName);
    }
    // Converts the numeric id of the first missing view into its resource name, so the exception
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
