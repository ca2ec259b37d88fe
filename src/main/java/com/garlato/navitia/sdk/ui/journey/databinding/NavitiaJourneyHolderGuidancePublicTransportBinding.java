/*
 * Binds the views of the public transport guidance layout to typed fields, so callers reach each
 * widget without looking it up by id. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated view straight to bind.
 * bind looks up every required child by id in a fixed order and, at the first one not found,
 * throws a NullPointerException carrying that id's resource name. When all are found, it builds
 * the binding with the root cast to LockableScrollView. Every field is final and set once in the
 * private constructor, so a binding keeps the views of the one tree it was built from.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.engine.design.component.CircleIndicator;
import com.garlato.navitia.sdk.engine.design.component.LockableScrollView;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Holds one reference per required view of the layout plus the root; since the constructor is
 * private, instances come only from bind, directly or through inflate.
 */
public final class NavitiaJourneyHolderGuidancePublicTransportBinding implements ViewBinding {
  /**
   * Typed as LockableScrollView because bind casts the root to that class; a layout whose root is
   * another class makes bind fail with ClassCastException rather than the missing-id error.
   */
  @NonNull
  private final LockableScrollView rootView;

  /**
   * A ConstraintLayout barrier draws nothing; it only gives other views in the constraint layout a
   * shared edge to align to.
   */
  @NonNull
  public final Barrier barrierHolderGuidancePublicTransport;

  /**
   * CircleIndicator is a component of the engine design package, and its code is not part of these
   * files.
   */
  @NonNull
  public final CircleIndicator circleIndicatorHolderGuidancePublicTransport;

  @NonNull
  public final ConstraintLayout constraintLayoutHolderGuidancePublicTransport;

  @NonNull
  public final AppCompatImageView imageViewHolderGuidancePublicTransportConnectionNextDepartures;

  @NonNull
  public final ImageView imageViewHolderGuidancePublicTransportMapLine;

  @NonNull
  public final AppCompatImageView imageViewHolderGuidancePublicTransportStationsArrow;

  @NonNull
  public final LinearLayout linearLayoutGuidancePublicTransportConnectionNextDepartures;

  @NonNull
  public final LinearLayout linearLayoutHolderGuidancePublicTransportContent;

  @NonNull
  public final LinearLayout linearLayoutHolderGuidancePublicTransportStations;

  @NonNull
  public final MaterialButton materialButtonHolderGuidancePublicTransportStations;

  /**
   * A Space draws nothing, so any effect it has comes from its size and visibility in the layout.
   */
  @NonNull
  public final Space spaceHolderGuidancePublicTransportWait;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportArrival;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportArrivalTime;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportConnection;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportConnectionNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportDeparture;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportDepartureTime;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportDuration;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportGetOfAt;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportTakeThe;

  /**
   * Unlike the other text fields this one is typed as AppCompatTextView, so the view with this id
   * must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView textViewHolderGuidancePublicTransportWait;

  /**
   * Stores each view exactly as given, with no checks; bind is the only caller in these files and
   * passes only views it has already found to be non-null.
   */
  private NavitiaJourneyHolderGuidancePublicTransportBinding(@NonNull LockableScrollView rootView,
      @NonNull Barrier barrierHolderGuidancePublicTransport,
      @NonNull CircleIndicator circleIndicatorHolderGuidancePublicTransport,
      @NonNull ConstraintLayout constraintLayoutHolderGuidancePublicTransport,
      @NonNull AppCompatImageView imageViewHolderGuidancePublicTransportConnectionNextDepartures,
      @NonNull ImageView imageViewHolderGuidancePublicTransportMapLine,
      @NonNull AppCompatImageView imageViewHolderGuidancePublicTransportStationsArrow,
      @NonNull LinearLayout linearLayoutGuidancePublicTransportConnectionNextDepartures,
      @NonNull LinearLayout linearLayoutHolderGuidancePublicTransportContent,
      @NonNull LinearLayout linearLayoutHolderGuidancePublicTransportStations,
      @NonNull MaterialButton materialButtonHolderGuidancePublicTransportStations,
      @NonNull Space spaceHolderGuidancePublicTransportWait,
      @NonNull TextView textViewHolderGuidancePublicTransportArrival,
      @NonNull TextView textViewHolderGuidancePublicTransportArrivalTime,
      @NonNull TextView textViewHolderGuidancePublicTransportConnection,
      @NonNull TextView textViewHolderGuidancePublicTransportConnectionNextDepartures,
      @NonNull TextView textViewHolderGuidancePublicTransportDeparture,
      @NonNull TextView textViewHolderGuidancePublicTransportDepartureTime,
      @NonNull TextView textViewHolderGuidancePublicTransportDuration,
      @NonNull TextView textViewHolderGuidancePublicTransportGetOfAt,
      @NonNull TextView textViewHolderGuidancePublicTransportTakeThe,
      @NonNull AppCompatTextView textViewHolderGuidancePublicTransportWait) {
    this.rootView = rootView;
    this.barrierHolderGuidancePublicTransport = barrierHolderGuidancePublicTransport;
    this.circleIndicatorHolderGuidancePublicTransport = circleIndicatorHolderGuidancePublicTransport;
    this.constraintLayoutHolderGuidancePublicTransport = constraintLayoutHolderGuidancePublicTransport;
    this.imageViewHolderGuidancePublicTransportConnectionNextDepartures = imageViewHolderGuidancePublicTransportConnectionNextDepartures;
    this.imageViewHolderGuidancePublicTransportMapLine = imageViewHolderGuidancePublicTransportMapLine;
    this.imageViewHolderGuidancePublicTransportStationsArrow = imageViewHolderGuidancePublicTransportStationsArrow;
    this.linearLayoutGuidancePublicTransportConnectionNextDepartures = linearLayoutGuidancePublicTransportConnectionNextDepartures;
    this.linearLayoutHolderGuidancePublicTransportContent = linearLayoutHolderGuidancePublicTransportContent;
    this.linearLayoutHolderGuidancePublicTransportStations = linearLayoutHolderGuidancePublicTransportStations;
    this.materialButtonHolderGuidancePublicTransportStations = materialButtonHolderGuidancePublicTransportStations;
    this.spaceHolderGuidancePublicTransportWait = spaceHolderGuidancePublicTransportWait;
    this.textViewHolderGuidancePublicTransportArrival = textViewHolderGuidancePublicTransportArrival;
    this.textViewHolderGuidancePublicTransportArrivalTime = textViewHolderGuidancePublicTransportArrivalTime;
    this.textViewHolderGuidancePublicTransportConnection = textViewHolderGuidancePublicTransportConnection;
    this.textViewHolderGuidancePublicTransportConnectionNextDepartures = textViewHolderGuidancePublicTransportConnectionNextDepartures;
    this.textViewHolderGuidancePublicTransportDeparture = textViewHolderGuidancePublicTransportDeparture;
    this.textViewHolderGuidancePublicTransportDepartureTime = textViewHolderGuidancePublicTransportDepartureTime;
    this.textViewHolderGuidancePublicTransportDuration = textViewHolderGuidancePublicTransportDuration;
    this.textViewHolderGuidancePublicTransportGetOfAt = textViewHolderGuidancePublicTransportGetOfAt;
    this.textViewHolderGuidancePublicTransportTakeThe = textViewHolderGuidancePublicTransportTakeThe;
    this.textViewHolderGuidancePublicTransportWait = textViewHolderGuidancePublicTransportWait;
  }

  /**
   * Returns the same LockableScrollView the binding was built from, as the ViewBinding interface
   * requires; the layout shows only once this root is in a view hierarchy.
   */
  @Override
  @NonNull
  public LockableScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied, and the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static NavitiaJourneyHolderGuidancePublicTransportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it with
   * addView after inflation.
   */
  @NonNull
  public static NavitiaJourneyHolderGuidancePublicTransportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the inflater build the root's layout parameters for the
    // parent's type without adding the root yet.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_public_transport, parent, false);
    // Adding after inflation instead of during it means bind runs on the same root whether or not
    // it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated by any means as long as it holds every id below; no view here is
   * optional, so a tree lacking any one of them fails.
   */
  @NonNull
  public static NavitiaJourneyHolderGuidancePublicTransportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, used for the error message.
    int id;
    // Each lookup stores its id before checking for null, so after a break id holds exactly the
    // first view not found; for example, if both the barrier and the button are absent, only the
    // barrier id is reported, because it is checked first.
    missingId: {
      id = R.id.barrier_holder_guidance_public_transport;
      // The generic return of findChildViewById is cast to the declared type at assignment, so a
      // view with this id but an unrelated class fails here with ClassCastException, not with the
      // missing-id message.
      Barrier barrierHolderGuidancePublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (barrierHolderGuidancePublicTransport == null) {
        break missingId;
      }

      id = R.id.circle_indicator_holder_guidance_public_transport;
      CircleIndicator circleIndicatorHolderGuidancePublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorHolderGuidancePublicTransport == null) {
        break missingId;
      }

      id = R.id.constraint_layout_holder_guidance_public_transport;
      ConstraintLayout constraintLayoutHolderGuidancePublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderGuidancePublicTransport == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_public_transport_connection_next_departures;
      AppCompatImageView imageViewHolderGuidancePublicTransportConnectionNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidancePublicTransportConnectionNextDepartures == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_public_transport_map_line;
      ImageView imageViewHolderGuidancePublicTransportMapLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidancePublicTransportMapLine == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_public_transport_stations_arrow;
      AppCompatImageView imageViewHolderGuidancePublicTransportStationsArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidancePublicTransportStationsArrow == null) {
        break missingId;
      }

      id = R.id.linear_layout_guidance_public_transport_connection_next_departures;
      LinearLayout linearLayoutGuidancePublicTransportConnectionNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGuidancePublicTransportConnectionNextDepartures == null) {
        break missingId;
      }

      id = R.id.linear_layout_holder_guidance_public_transport_content;
      LinearLayout linearLayoutHolderGuidancePublicTransportContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderGuidancePublicTransportContent == null) {
        break missingId;
      }

      id = R.id.linear_layout_holder_guidance_public_transport_stations;
      LinearLayout linearLayoutHolderGuidancePublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderGuidancePublicTransportStations == null) {
        break missingId;
      }

      // MaterialButton comes from the Material Components library; a plain Button with this id
      // fails the cast on this line.
      id = R.id.material_button_holder_guidance_public_transport_stations;
      MaterialButton materialButtonHolderGuidancePublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderGuidancePublicTransportStations == null) {
        break missingId;
      }

      // The Space is required like every other view, even though it shows nothing on screen.
      id = R.id.space_holder_guidance_public_transport_wait;
      Space spaceHolderGuidancePublicTransportWait = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderGuidancePublicTransportWait == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_arrival;
      TextView textViewHolderGuidancePublicTransportArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_arrival_time;
      TextView textViewHolderGuidancePublicTransportArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_connection;
      TextView textViewHolderGuidancePublicTransportConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportConnection == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_connection_next_departures;
      TextView textViewHolderGuidancePublicTransportConnectionNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportConnectionNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_departure;
      TextView textViewHolderGuidancePublicTransportDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportDeparture == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_departure_time;
      TextView textViewHolderGuidancePublicTransportDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_duration;
      TextView textViewHolderGuidancePublicTransportDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_get_of_at;
      TextView textViewHolderGuidancePublicTransportGetOfAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportGetOfAt == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_take_the;
      TextView textViewHolderGuidancePublicTransportTakeThe = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportTakeThe == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-one child views were found.
      id = R.id.text_view_holder_guidance_public_transport_wait;
      AppCompatTextView textViewHolderGuidancePublicTransportWait = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportWait == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list, because several
      // neighbouring parameters share a type and a swap would still compile; the root cast fails
      // with ClassCastException if the layout root is not a LockableScrollView.
      return new NavitiaJourneyHolderGuidancePublicTransportBinding((LockableScrollView) rootView,
          barrierHolderGuidancePublicTransport, circleIndicatorHolderGuidancePublicTransport,
          constraintLayoutHolderGuidancePublicTransport,
          imageViewHolderGuidancePublicTransportConnectionNextDepartures,
          imageViewHolderGuidancePublicTransportMapLine,
          imageViewHolderGuidancePublicTransportStationsArrow,
          linearLayoutGuidancePublicTransportConnectionNextDepartures,
          linearLayoutHolderGuidancePublicTransportContent,
          linearLayoutHolderGuidancePublicTransportStations,
          materialButtonHolderGuidancePublicTransportStations,
          spaceHolderGuidancePublicTransportWait, textViewHolderGuidancePublicTransportArrival,
          textViewHolderGuidancePublicTransportArrivalTime,
          textViewHolderGuidancePublicTransportConnection,
          textViewHolderGuidancePublicTransportConnectionNextDepartures,
          textViewHolderGuidancePublicTransportDeparture,
          textViewHolderGuidancePublicTransportDepartureTime,
          textViewHolderGuidancePublicTransportDuration,
          textViewHolderGuidancePublicTransportGetOfAt, textViewHolderGuidancePublicTransportTakeThe,
          textViewHolderGuidancePublicTransportWait);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as written in the layout instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no binding ever exists with an unset field, so
    // callers can use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
