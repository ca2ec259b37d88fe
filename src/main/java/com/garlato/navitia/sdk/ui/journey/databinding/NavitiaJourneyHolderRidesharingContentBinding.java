/*
 * Holds direct references to the eighteen child views of the ridesharing content layout together
 * with its ConstraintLayout root. inflate turns the layout resource into a view tree and forwards
 * it to bind, and bind may also be called on a tree inflated elsewhere. bind finds each child by
 * id in a fixed order; the first id that yields nothing stops the search and raises a
 * NullPointerException naming that id. So a binding either exists with all eighteen fields set or
 * is not created at all. The fields are public and final, so callers fill and read the views
 * directly but cannot swap them.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_ridesharing_content layout, whose root is a ConstraintLayout.
 */
public final class NavitiaJourneyHolderRidesharingContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view handed to bind, so it is the ancestor under which
   * every field below was found.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * First of six ImageView fields; all fields are sorted by name, and the constructor and bind
   * keep that same order.
   */
  @NonNull
  public final ImageView imageViewHolderRidesharingContentAvailableSeats;

  @NonNull
  public final ImageView imageViewHolderRidesharingContentDestination;

  @NonNull
  public final ImageView imageViewHolderRidesharingContentLogo;

  @NonNull
  public final ImageView imageViewHolderRidesharingContentOrigin;

  @NonNull
  public final ImageView imageViewHolderRidesharingContentPicture;

  @NonNull
  public final ImageView imageViewHolderRidesharingContentTravelArrow;

  /**
   * Typed as MaterialButton, so if the view with this id is of another class, the assignment in
   * bind fails with a ClassCastException rather than yielding null.
   */
  @NonNull
  public final MaterialButton materialButtonHolderRidesharingContentBook;

  /**
   * The only RatingBar held; this class stores the reference and leaves its rating values to
   * callers.
   */
  @NonNull
  public final RatingBar ratingBarHolderRidesharingContentRating;

  /**
   * First of ten TextView fields, which with the other eight views make up the eighteen children
   * bind requires.
   */
  @NonNull
  public final TextView textViewHolderRidesharingContentAvailableSeats;

  @NonNull
  public final TextView textViewHolderRidesharingContentDestinationAddress;

  @NonNull
  public final TextView textViewHolderRidesharingContentGender;

  @NonNull
  public final TextView textViewHolderRidesharingContentName;

  @NonNull
  public final TextView textViewHolderRidesharingContentNetworkName;

  @NonNull
  public final TextView textViewHolderRidesharingContentOriginAddress;

  @NonNull
  public final TextView textViewHolderRidesharingContentPrice;

  @NonNull
  public final TextView textViewHolderRidesharingContentRatingTotal;

  @NonNull
  public final TextView textViewHolderRidesharingContentTravelEnd;

  @NonNull
  public final TextView textViewHolderRidesharingContentTravelStart;

  /**
   * Private, so only bind creates instances; because several parameters share a type, swapping two
   * of them would still compile and put a view in the wrong field, so argument order must match
   * the fields.
   */
  private NavitiaJourneyHolderRidesharingContentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageViewHolderRidesharingContentAvailableSeats,
      @NonNull ImageView imageViewHolderRidesharingContentDestination,
      @NonNull ImageView imageViewHolderRidesharingContentLogo,
      @NonNull ImageView imageViewHolderRidesharingContentOrigin,
      @NonNull ImageView imageViewHolderRidesharingContentPicture,
      @NonNull ImageView imageViewHolderRidesharingContentTravelArrow,
      @NonNull MaterialButton materialButtonHolderRidesharingContentBook,
      @NonNull RatingBar ratingBarHolderRidesharingContentRating,
      @NonNull TextView textViewHolderRidesharingContentAvailableSeats,
      @NonNull TextView textViewHolderRidesharingContentDestinationAddress,
      @NonNull TextView textViewHolderRidesharingContentGender,
      @NonNull TextView textViewHolderRidesharingContentName,
      @NonNull TextView textViewHolderRidesharingContentNetworkName,
      @NonNull TextView textViewHolderRidesharingContentOriginAddress,
      @NonNull TextView textViewHolderRidesharingContentPrice,
      @NonNull TextView textViewHolderRidesharingContentRatingTotal,
      @NonNull TextView textViewHolderRidesharingContentTravelEnd,
      @NonNull TextView textViewHolderRidesharingContentTravelStart) {
    this.root = root;
    // Plain reference copies; nothing is checked here because bind has already rejected every
    // null.
    this.imageViewHolderRidesharingContentAvailableSeats = imageViewHolderRidesharingContentAvailableSeats;
    this.imageViewHolderRidesharingContentDestination = imageViewHolderRidesharingContentDestination;
    this.imageViewHolderRidesharingContentLogo = imageViewHolderRidesharingContentLogo;
    this.imageViewHolderRidesharingContentOrigin = imageViewHolderRidesharingContentOrigin;
    this.imageViewHolderRidesharingContentPicture = imageViewHolderRidesharingContentPicture;
    this.imageViewHolderRidesharingContentTravelArrow = imageViewHolderRidesharingContentTravelArrow;
    this.materialButtonHolderRidesharingContentBook = materialButtonHolderRidesharingContentBook;
    this.ratingBarHolderRidesharingContentRating = ratingBarHolderRidesharingContentRating;
    this.textViewHolderRidesharingContentAvailableSeats = textViewHolderRidesharingContentAvailableSeats;
    this.textViewHolderRidesharingContentDestinationAddress = textViewHolderRidesharingContentDestinationAddress;
    this.textViewHolderRidesharingContentGender = textViewHolderRidesharingContentGender;
    this.textViewHolderRidesharingContentName = textViewHolderRidesharingContentName;
    this.textViewHolderRidesharingContentNetworkName = textViewHolderRidesharingContentNetworkName;
    this.textViewHolderRidesharingContentOriginAddress = textViewHolderRidesharingContentOriginAddress;
    this.textViewHolderRidesharingContentPrice = textViewHolderRidesharingContentPrice;
    this.textViewHolderRidesharingContentRatingTotal = textViewHolderRidesharingContentRatingTotal;
    this.textViewHolderRidesharingContentTravelEnd = textViewHolderRidesharingContentTravelEnd;
    this.textViewHolderRidesharingContentTravelStart = textViewHolderRidesharingContentTravelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout itself, so adding it to a parent or setting it as content shows
    // the whole layout.
    return root;
  }

  @NonNull
  public static NavitiaJourneyHolderRidesharingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRidesharingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so layout params can be made from it, but attachment is left to addView
    // afterwards because inflate with attachment returns the parent, not the new root.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.navitia_journey_holder_ridesharing_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout holding children with all eighteen ids;
   * other children in the tree are ignored.
   */
  @NonNull
  public static NavitiaJourneyHolderRidesharingContentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup fails it still holds the id that came back
    // empty.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // after it.
    missingId: {
      // Lookups run in field-name order, so if both the seats image and the price text are
      // missing, the message names only the seats image id.
      id = R.id.image_view_holder_ridesharing_content_available_seats;
      ImageView imageViewHolderRidesharingContentAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentAvailableSeats == null) {
        break missingId;
      }

      id = R.id.image_view_holder_ridesharing_content_destination;
      ImageView imageViewHolderRidesharingContentDestination = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentDestination == null) {
        break missingId;
      }

      id = R.id.image_view_holder_ridesharing_content_logo;
      ImageView imageViewHolderRidesharingContentLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentLogo == null) {
        break missingId;
      }

      id = R.id.image_view_holder_ridesharing_content_origin;
      ImageView imageViewHolderRidesharingContentOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentOrigin == null) {
        break missingId;
      }

      id = R.id.image_view_holder_ridesharing_content_picture;
      ImageView imageViewHolderRidesharingContentPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentPicture == null) {
        break missingId;
      }

      id = R.id.image_view_holder_ridesharing_content_travel_arrow;
      ImageView imageViewHolderRidesharingContentTravelArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentTravelArrow == null) {
        break missingId;
      }

      id = R.id.material_button_holder_ridesharing_content_book;
      MaterialButton materialButtonHolderRidesharingContentBook = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRidesharingContentBook == null) {
        break missingId;
      }

      id = R.id.rating_bar_holder_ridesharing_content_rating;
      RatingBar ratingBarHolderRidesharingContentRating = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarHolderRidesharingContentRating == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_available_seats;
      TextView textViewHolderRidesharingContentAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentAvailableSeats == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_destination_address;
      TextView textViewHolderRidesharingContentDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentDestinationAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_gender;
      TextView textViewHolderRidesharingContentGender = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentGender == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_name;
      TextView textViewHolderRidesharingContentName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_network_name;
      TextView textViewHolderRidesharingContentNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentNetworkName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_origin_address;
      TextView textViewHolderRidesharingContentOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentOriginAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_price;
      TextView textViewHolderRidesharingContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentPrice == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_rating_total;
      TextView textViewHolderRidesharingContentRatingTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentRatingTotal == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_travel_end;
      TextView textViewHolderRidesharingContentTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentTravelEnd == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_travel_start;
      TextView textViewHolderRidesharingContentTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentTravelStart == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast throws a ClassCastException
      // if rootView is not a ConstraintLayout.
      return new NavitiaJourneyHolderRidesharingContentBinding((ConstraintLayout) rootView, imageViewHolderRidesharingContentAvailableSeats, imageViewHolderRidesharingContentDestination, imageViewHolderRidesharingContentLogo, imageViewHolderRidesharingContentOrigin, imageViewHolderRidesharingContentPicture, imageViewHolderRidesharingContentTravelArrow, materialButtonHolderRidesharingContentBook, ratingBarHolderRidesharingContentRating, textViewHolderRidesharingContentAvailableSeats, textViewHolderRidesharingContentDestinationAddress, textViewHolderRidesharingContentGender, textViewHolderRidesharingContentName, textViewHolderRidesharingContentNetworkName, textViewHolderRidesharingContentOriginAddress, textViewHolderRidesharingContentPrice, textViewHolderRidesharingContentRatingTotal, textViewHolderRidesharingContentTravelEnd, textViewHolderRidesharingContentTravelStart);
    }
    // getResourceName turns the numeric id into a package:type/entry string, for example ending in
    // id/text_view_holder_ridesharing_content_price when the price view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers never hold a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
