/*
 * Holds typed references to the views of the navitia_journey_fragment_ridesharing layout, looked
 * up once in bind. Both inflate overloads inflate the layout and hand its root to bind. bind finds
 * each required child by id and throws a NullPointerException naming the first id it cannot find.
 * The included short-journey layout gets its own NavitiaJourneyViewShortJourneyBinding.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_fragment_ridesharing layout, whose root is a ConstraintLayout.
 */
public final class NavitiaJourneyFragmentRidesharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cardViewRidesharingShortJourney;

  @NonNull
  public final ImageButton imageButtonRidesharingOffersBack;

  /**
   * Binding of the included layout, built by NavitiaJourneyViewShortJourneyBinding.bind on the
   * view found under include_ridesharing_short_journey.
   */
  @NonNull
  public final NavitiaJourneyViewShortJourneyBinding includeRidesharingShortJourney;

  @NonNull
  public final RecyclerView recyclerViewRidesharing;

  @NonNull
  public final TextView textViewRidesharingOffersTitle;

  /**
   * Private: instances come only from bind, which has already checked every view for null.
   */
  private NavitiaJourneyFragmentRidesharingBinding(@NonNull ConstraintLayout root,
      @NonNull CardView cardViewRidesharingShortJourney,
      @NonNull ImageButton imageButtonRidesharingOffersBack,
      @NonNull NavitiaJourneyViewShortJourneyBinding includeRidesharingShortJourney,
      @NonNull RecyclerView recyclerViewRidesharing,
      @NonNull TextView textViewRidesharingOffersTitle) {
    this.root = root;
    this.cardViewRidesharingShortJourney = cardViewRidesharingShortJourney;
    this.imageButtonRidesharingOffersBack = imageButtonRidesharingOffersBack;
    this.includeRidesharingShortJourney = includeRidesharingShortJourney;
    this.recyclerViewRidesharing = recyclerViewRidesharing;
    this.textViewRidesharingOffersTitle = textViewRidesharingOffersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyFragmentRidesharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentRidesharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so bind receives the
    // layout's own root, not the parent. parent must not be null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_ridesharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentRidesharingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup fails and breaks out of this block, id still
    // holds the missing view's id for the error message.
    missingId: {
      id = R.id.card_view_ridesharing_short_journey;
      CardView cardViewRidesharingShortJourney = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRidesharingShortJourney == null) {
        break missingId;
      }

      id = R.id.image_button_ridesharing_offers_back;
      ImageButton imageButtonRidesharingOffersBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRidesharingOffersBack == null) {
        break missingId;
      }

      id = R.id.include_ridesharing_short_journey;
      View includeRidesharingShortJourney = ViewBindings.findChildViewById(rootView, id);
      if (includeRidesharingShortJourney == null) {
        break missingId;
      }
      NavitiaJourneyViewShortJourneyBinding binding_includeRidesharingShortJourney = NavitiaJourneyViewShortJourneyBinding.bind(includeRidesharingShortJourney);

      id = R.id.recycler_view_ridesharing;
      RecyclerView recyclerViewRidesharing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRidesharing == null) {
        break missingId;
      }

      id = R.id.text_view_ridesharing_offers_title;
      TextView textViewRidesharingOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRidesharingOffersTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new NavitiaJourneyFragmentRidesharingBinding((ConstraintLayout) rootView, cardViewRidesharingShortJourney, imageButtonRidesharingOffersBack, binding_includeRidesharingShortJourney, recyclerViewRidesharing, textViewRidesharingOffersTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
