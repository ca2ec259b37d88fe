/*
 * Gives typed access to the twenty-two child views of a journey result row whose root is a
 * ConstraintLayout. They cover start, end and duration texts, price, distance, carbon, calorie,
 * bike, parking, ridesharing and next-departure views, plus a plain overlay view. Either inflate
 * overload inflates the layout resource detached, optionally adds it to a parent, and passes the
 * root to bind. bind resolves every child by id in alphabetical order, stops at the first one
 * missing, and only then calls the private constructor with the cast root and all children. Every
 * field is required, so any variant of the layout must contain all twenty-two ids or bind throws.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds the navitia_journey_holder_journeys_result layout, whose root is a ConstraintLayout.
 */
public final class NavitiaJourneyHolderJourneysResultBinding implements ViewBinding {
  /**
   * The row's own top view; constraintLayoutHolderJourneysResultNextDepartures is a separate
   * nested ConstraintLayout found by id beneath it.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Public fields are assigned once in the constructor and cannot be null on a built instance,
   * because bind constructs only after all lookups return views. They reference the live views, so
   * edits through them appear on screen.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutHolderJourneysResultNextDepartures;

  /**
   * bind checks only that this container exists, not what it holds.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutHolderJourneysResultFrieze;

  @NonNull
  public final ImageView imageViewHolderJourneysResultNextDepartures;

  @NonNull
  public final ImageView imageViewHolderJourneysResultTravelArrow;

  /**
   * The bike path container and its texts are required like every other view, with no optional
   * handling.
   */
  @NonNull
  public final LinearLayout linearLayoutHolderJourneysResultBikePath;

  @NonNull
  public final TextView textViewHolderJourneysResultBikePath;

  @NonNull
  public final TextView textViewHolderJourneysResultBikePathDescription;

  @NonNull
  public final TextView textViewHolderJourneysResultBikeTitle;

  @NonNull
  public final TextView textViewHolderJourneysResultCalorie;

  @NonNull
  public final TextView textViewHolderJourneysResultCarbon;

  @NonNull
  public final TextView textViewHolderJourneysResultDistance;

  @NonNull
  public final TextView textViewHolderJourneysResultLez;

  @NonNull
  public final TextView textViewHolderJourneysResultNextDepartures;

  @NonNull
  public final TextView textViewHolderJourneysResultParkingInstruction;

  @NonNull
  public final TextView textViewHolderJourneysResultPrice;

  @NonNull
  public final TextView textViewHolderJourneysResultRealTimeStation;

  @NonNull
  public final TextView textViewHolderJourneysResultRidesharing;

  @NonNull
  public final TextView textViewHolderJourneysResultTravelDuration;

  @NonNull
  public final TextView textViewHolderJourneysResultTravelEnd;

  @NonNull
  public final TextView textViewHolderJourneysResultTravelOtherDayWarning;

  @NonNull
  public final TextView textViewHolderJourneysResultTravelStart;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class carries this id; every other
   * field requires its lookup result to be of its declared class.
   */
  @NonNull
  public final View viewHolderJourneysResultDisabledStateBlurred;

  private NavitiaJourneyHolderJourneysResultBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintLayoutHolderJourneysResultNextDepartures,
      @NonNull FlexboxLayout flexboxLayoutHolderJourneysResultFrieze,
      @NonNull ImageView imageViewHolderJourneysResultNextDepartures,
      @NonNull ImageView imageViewHolderJourneysResultTravelArrow,
      @NonNull LinearLayout linearLayoutHolderJourneysResultBikePath,
      @NonNull TextView textViewHolderJourneysResultBikePath,
      @NonNull TextView textViewHolderJourneysResultBikePathDescription,
      @NonNull TextView textViewHolderJourneysResultBikeTitle,
      @NonNull TextView textViewHolderJourneysResultCalorie,
      @NonNull TextView textViewHolderJourneysResultCarbon,
      @NonNull TextView textViewHolderJourneysResultDistance,
      @NonNull TextView textViewHolderJourneysResultLez,
      @NonNull TextView textViewHolderJourneysResultNextDepartures,
      @NonNull TextView textViewHolderJourneysResultParkingInstruction,
      @NonNull TextView textViewHolderJourneysResultPrice,
      @NonNull TextView textViewHolderJourneysResultRealTimeStation,
      @NonNull TextView textViewHolderJourneysResultRidesharing,
      @NonNull TextView textViewHolderJourneysResultTravelDuration,
      @NonNull TextView textViewHolderJourneysResultTravelEnd,
      @NonNull TextView textViewHolderJourneysResultTravelOtherDayWarning,
      @NonNull TextView textViewHolderJourneysResultTravelStart,
      @NonNull View viewHolderJourneysResultDisabledStateBlurred) {
    this.root = root;
    this.constraintLayoutHolderJourneysResultNextDepartures = constraintLayoutHolderJourneysResultNextDepartures;
    this.flexboxLayoutHolderJourneysResultFrieze = flexboxLayoutHolderJourneysResultFrieze;
    this.imageViewHolderJourneysResultNextDepartures = imageViewHolderJourneysResultNextDepartures;
    this.imageViewHolderJourneysResultTravelArrow = imageViewHolderJourneysResultTravelArrow;
    this.linearLayoutHolderJourneysResultBikePath = linearLayoutHolderJourneysResultBikePath;
    this.textViewHolderJourneysResultBikePath = textViewHolderJourneysResultBikePath;
    this.textViewHolderJourneysResultBikePathDescription = textViewHolderJourneysResultBikePathDescription;
    this.textViewHolderJourneysResultBikeTitle = textViewHolderJourneysResultBikeTitle;
    this.textViewHolderJourneysResultCalorie = textViewHolderJourneysResultCalorie;
    this.textViewHolderJourneysResultCarbon = textViewHolderJourneysResultCarbon;
    this.textViewHolderJourneysResultDistance = textViewHolderJourneysResultDistance;
    this.textViewHolderJourneysResultLez = textViewHolderJourneysResultLez;
    this.textViewHolderJourneysResultNextDepartures = textViewHolderJourneysResultNextDepartures;
    this.textViewHolderJourneysResultParkingInstruction = textViewHolderJourneysResultParkingInstruction;
    this.textViewHolderJourneysResultPrice = textViewHolderJourneysResultPrice;
    this.textViewHolderJourneysResultRealTimeStation = textViewHolderJourneysResultRealTimeStation;
    this.textViewHolderJourneysResultRidesharing = textViewHolderJourneysResultRidesharing;
    this.textViewHolderJourneysResultTravelDuration = textViewHolderJourneysResultTravelDuration;
    this.textViewHolderJourneysResultTravelEnd = textViewHolderJourneysResultTravelEnd;
    this.textViewHolderJourneysResultTravelOtherDayWarning = textViewHolderJourneysResultTravelOtherDayWarning;
    this.textViewHolderJourneysResultTravelStart = textViewHolderJourneysResultTravelStart;
    this.viewHolderJourneysResultDisabledStateBlurred = viewHolderJourneysResultDisabledStateBlurred;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Single-argument form: inflates with no parent, so the root gets no layout params from a
   * container until something adds it.
   */
  @NonNull
  public static NavitiaJourneyHolderJourneysResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the ConstraintLayout root that bind casts; passing true
    // would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_result, parent, false);
    // Attaching manually: with attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysResultBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it survives a break and names the lookup that failed.
    int id;
    // A break anywhere inside skips the return and lands on the lines that build the error
    // message. The String variable below reuses the label's name, which Java allows because labels
    // and variables are separate namespaces.
    missingId: {
      // The id is set before each search so a failure leaves it behind. findChildViewById searches
      // beneath rootView and the result is cast to the declared type on assignment, so a view with
      // this id but another class throws ClassCastException rather than being reported missing.
      id = R.id.constraint_layout_holder_journeys_result_next_departures;
      ConstraintLayout constraintLayoutHolderJourneysResultNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderJourneysResultNextDepartures == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_holder_journeys_result_frieze;
      FlexboxLayout flexboxLayoutHolderJourneysResultFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderJourneysResultFrieze == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_result_next_departures;
      ImageView imageViewHolderJourneysResultNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysResultNextDepartures == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_result_travel_arrow;
      ImageView imageViewHolderJourneysResultTravelArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysResultTravelArrow == null) {
        break missingId;
      }

      // If a layout omits the bike path container, bind fails here rather than producing a binding
      // with a null field.
      id = R.id.linear_layout_holder_journeys_result_bike_path;
      LinearLayout linearLayoutHolderJourneysResultBikePath = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderJourneysResultBikePath == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_bike_path;
      TextView textViewHolderJourneysResultBikePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultBikePath == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_bike_path_description;
      TextView textViewHolderJourneysResultBikePathDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultBikePathDescription == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_bike_title;
      TextView textViewHolderJourneysResultBikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultBikeTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_calorie;
      TextView textViewHolderJourneysResultCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultCalorie == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_carbon;
      TextView textViewHolderJourneysResultCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_distance;
      TextView textViewHolderJourneysResultDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultDistance == null) {
        break missingId;
      }

      // Worked example: with only this id absent from the layout, the ten lookups before it
      // succeed, id holds this value at the break, and the message names this resource.
      id = R.id.text_view_holder_journeys_result_lez;
      TextView textViewHolderJourneysResultLez = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultLez == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_next_departures;
      TextView textViewHolderJourneysResultNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_parking_instruction;
      TextView textViewHolderJourneysResultParkingInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultParkingInstruction == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_price;
      TextView textViewHolderJourneysResultPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultPrice == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_real_time_station;
      TextView textViewHolderJourneysResultRealTimeStation = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultRealTimeStation == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_ridesharing;
      TextView textViewHolderJourneysResultRidesharing = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultRidesharing == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_travel_duration;
      TextView textViewHolderJourneysResultTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultTravelDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_travel_end;
      TextView textViewHolderJourneysResultTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultTravelEnd == null) {
        break missingId;
      }

      // Only the first missing id is reported: if this view and the travel start text were both
      // absent, the break happens here and the later one is never checked.
      id = R.id.text_view_holder_journeys_result_travel_other_day_warning;
      TextView textViewHolderJourneysResultTravelOtherDayWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultTravelOtherDayWarning == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_travel_start;
      TextView textViewHolderJourneysResultTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultTravelStart == null) {
        break missingId;
      }

      // Final lookup; passing it is the last condition before construction.
      id = R.id.view_holder_journeys_result_disabled_state_blurred;
      View viewHolderJourneysResultDisabledStateBlurred = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderJourneysResultDisabledStateBlurred == null) {
        break missingId;
      }

      // Reached only with all twenty-two children found; the cast throws ClassCastException if
      // bind was given a view that is not a ConstraintLayout.
      return new NavitiaJourneyHolderJourneysResultBinding((ConstraintLayout) rootView, constraintLayoutHolderJourneysResultNextDepartures, flexboxLayoutHolderJourneysResultFrieze, imageViewHolderJourneysResultNextDepartures, imageViewHolderJourneysResultTravelArrow, linearLayoutHolderJourneysResultBikePath, textViewHolderJourneysResultBikePath, textViewHolderJourneysResultBikePathDescription, textViewHolderJourneysResultBikeTitle, textViewHolderJourneysResultCalorie, textViewHolderJourneysResultCarbon, textViewHolderJourneysResultDistance, textViewHolderJourneysResultLez, textViewHolderJourneysResultNextDepartures, textViewHolderJourneysResultParkingInstruction, textViewHolderJourneysResultPrice, textViewHolderJourneysResultRealTimeStation, textViewHolderJourneysResultRidesharing, textViewHolderJourneysResultTravelDuration, textViewHolderJourneysResultTravelEnd, textViewHolderJourneysResultTravelOtherDayWarning, textViewHolderJourneysResultTravelStart, viewHolderJourneysResultDisabledStateBlurred);
    }
    // getResourceName converts the numeric id into its package-qualified resource name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means a binding over an incomplete layout never reaches code that reads
    // the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
