/*
 * Binds the views of the public-transport roadmap card layout to typed fields, so callers can
 * reach each child without repeated lookups. Callers either inflate the layout resource, which
 * then delegates to bind, or pass an already inflated view straight to bind. bind looks up each
 * required child by id in a fixed order and wraps the three included sub-layouts in their own
 * binding classes. Only after every lookup succeeds does it call the private constructor, which
 * stores the results in final fields. The first absent child stops the lookups and raises a
 * NullPointerException naming that child's resource id, and instances share no state.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Each instance holds references into one inflated view tree; its fields are set once in the
 * constructor and never reassigned, so a binding stays tied to the tree it was built from.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as CardView because bind casts the root
   * view to that type.
   */
  @NonNull
  private final CardView root;

  /**
   * Looked up by id like every other child; it is a descendant of the root, which is held
   * separately.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutHolderRoadmapPublicTransport;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportMapLine;

  @NonNull
  public final AppCompatImageView imageViewHolderRoadmapPublicTransportNextDepartures;

  @NonNull
  public final AppCompatImageView imageViewHolderRoadmapPublicTransportNextDeparturesArrow;

  @NonNull
  public final AppCompatImageView imageViewHolderRoadmapPublicTransportStationsArrow;

  /**
   * Unlike the plain view fields, this and the two include fields below hold binding objects built
   * by the included layouts' own bind methods, so their inner views are reached one level deeper,
   * through this object's own fields.
   */
  @NonNull
  public final NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding
      includeHolderRoadmapPublicTransportBlockingDisruptionHeader;

  /**
   * Same binding class as the field above but bound to a different included view, so the two
   * headers are separate instances and changing one leaves the other untouched.
   */
  @NonNull
  public final NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding
      includeHolderRoadmapPublicTransportSectionDisruptionHeader;

  /**
   * Holds a NavitiaJourneyViewSectionBinding, a different binding class from the two header
   * fields, built from the view found under its include id.
   */
  @NonNull
  public final NavitiaJourneyViewSectionBinding includeHolderRoadmapPublicTransportSectionLogo;

  @NonNull
  public final MaterialButton materialButtonHolderRoadmapPublicTransportStations;

  /**
   * The four RecyclerView fields are only the containers found in the layout; this class sets no
   * adapter or layout manager on any of them, so that setup is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportBlockingDisruptions;

  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportDisruptions;

  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportOnDemand;

  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportStations;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportArrival;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportArrivalTime;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDeparture;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDepartureTime;

  /**
   * Three text fields are declared as AppCompatTextView rather than TextView; the declared type
   * must match the view's class, since the generic findChildViewById result is cast at assignment
   * in bind, and a view of another class under that id would fail there with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textViewHolderRoadmapPublicTransportDirection;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportNetwork;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportNextDepartures;

  @NonNull
  public final AppCompatTextView textViewHolderRoadmapPublicTransportPrice;

  @NonNull
  public final AppCompatTextView textViewHolderRoadmapPublicTransportWait;

  /**
   * The four fields typed only as View offer callers just the generic View methods, such as
   * visibility and click listeners.
   */
  @NonNull
  public final View viewHolderRoadmapPublicTransportBlockingDisruption;

  @NonNull
  public final View viewHolderRoadmapPublicTransportDisruptionsDivider;

  @NonNull
  public final View viewHolderRoadmapPublicTransportNextDepartures;

  @NonNull
  public final View viewHolderRoadmapPublicTransportOnDemandDivider;

  /**
   * Only bind calls this private constructor; it copies each argument into the matching field with
   * no null checks of its own, relying on bind to have rejected any missing child first.
   */
  private NavitiaJourneyHolderRoadmapPublicTransportBinding(@NonNull CardView root,
      @NonNull ConstraintLayout constraintLayoutHolderRoadmapPublicTransport,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportMapLine,
      @NonNull AppCompatImageView imageViewHolderRoadmapPublicTransportNextDepartures,
      @NonNull AppCompatImageView imageViewHolderRoadmapPublicTransportNextDeparturesArrow,
      @NonNull AppCompatImageView imageViewHolderRoadmapPublicTransportStationsArrow,
      @NonNull NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding includeHolderRoadmapPublicTransportBlockingDisruptionHeader,
      @NonNull NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding includeHolderRoadmapPublicTransportSectionDisruptionHeader,
      @NonNull NavitiaJourneyViewSectionBinding includeHolderRoadmapPublicTransportSectionLogo,
      @NonNull MaterialButton materialButtonHolderRoadmapPublicTransportStations,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportBlockingDisruptions,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportDisruptions,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportOnDemand,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportStations,
      @NonNull TextView textViewHolderRoadmapPublicTransportArrival,
      @NonNull TextView textViewHolderRoadmapPublicTransportArrivalTime,
      @NonNull TextView textViewHolderRoadmapPublicTransportDeparture,
      @NonNull TextView textViewHolderRoadmapPublicTransportDepartureTime,
      @NonNull AppCompatTextView textViewHolderRoadmapPublicTransportDirection,
      @NonNull TextView textViewHolderRoadmapPublicTransportNetwork,
      @NonNull TextView textViewHolderRoadmapPublicTransportNextDepartures,
      @NonNull AppCompatTextView textViewHolderRoadmapPublicTransportPrice,
      @NonNull AppCompatTextView textViewHolderRoadmapPublicTransportWait,
      @NonNull View viewHolderRoadmapPublicTransportBlockingDisruption,
      @NonNull View viewHolderRoadmapPublicTransportDisruptionsDivider,
      @NonNull View viewHolderRoadmapPublicTransportNextDepartures,
      @NonNull View viewHolderRoadmapPublicTransportOnDemandDivider) {
    this.root = root;
    this.constraintLayoutHolderRoadmapPublicTransport = constraintLayoutHolderRoadmapPublicTransport;
    this.imageViewHolderRoadmapPublicTransportMapLine = imageViewHolderRoadmapPublicTransportMapLine;
    this.imageViewHolderRoadmapPublicTransportNextDepartures = imageViewHolderRoadmapPublicTransportNextDepartures;
    this.imageViewHolderRoadmapPublicTransportNextDeparturesArrow = imageViewHolderRoadmapPublicTransportNextDeparturesArrow;
    this.imageViewHolderRoadmapPublicTransportStationsArrow = imageViewHolderRoadmapPublicTransportStationsArrow;
    this.includeHolderRoadmapPublicTransportBlockingDisruptionHeader = includeHolderRoadmapPublicTransportBlockingDisruptionHeader;
    this.includeHolderRoadmapPublicTransportSectionDisruptionHeader = includeHolderRoadmapPublicTransportSectionDisruptionHeader;
    this.includeHolderRoadmapPublicTransportSectionLogo = includeHolderRoadmapPublicTransportSectionLogo;
    this.materialButtonHolderRoadmapPublicTransportStations = materialButtonHolderRoadmapPublicTransportStations;
    this.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions = recyclerViewHolderRoadmapPublicTransportBlockingDisruptions;
    this.recyclerViewHolderRoadmapPublicTransportDisruptions = recyclerViewHolderRoadmapPublicTransportDisruptions;
    this.recyclerViewHolderRoadmapPublicTransportOnDemand = recyclerViewHolderRoadmapPublicTransportOnDemand;
    this.recyclerViewHolderRoadmapPublicTransportStations = recyclerViewHolderRoadmapPublicTransportStations;
    this.textViewHolderRoadmapPublicTransportArrival = textViewHolderRoadmapPublicTransportArrival;
    this.textViewHolderRoadmapPublicTransportArrivalTime = textViewHolderRoadmapPublicTransportArrivalTime;
    this.textViewHolderRoadmapPublicTransportDeparture = textViewHolderRoadmapPublicTransportDeparture;
    this.textViewHolderRoadmapPublicTransportDepartureTime = textViewHolderRoadmapPublicTransportDepartureTime;
    this.textViewHolderRoadmapPublicTransportDirection = textViewHolderRoadmapPublicTransportDirection;
    this.textViewHolderRoadmapPublicTransportNetwork = textViewHolderRoadmapPublicTransportNetwork;
    this.textViewHolderRoadmapPublicTransportNextDepartures = textViewHolderRoadmapPublicTransportNextDepartures;
    this.textViewHolderRoadmapPublicTransportPrice = textViewHolderRoadmapPublicTransportPrice;
    this.textViewHolderRoadmapPublicTransportWait = textViewHolderRoadmapPublicTransportWait;
    this.viewHolderRoadmapPublicTransportBlockingDisruption = viewHolderRoadmapPublicTransportBlockingDisruption;
    this.viewHolderRoadmapPublicTransportDisruptionsDivider = viewHolderRoadmapPublicTransportDisruptionsDivider;
    this.viewHolderRoadmapPublicTransportNextDepartures = viewHolderRoadmapPublicTransportNextDepartures;
    this.viewHolderRoadmapPublicTransportOnDemandDivider = viewHolderRoadmapPublicTransportOnDemandDivider;
  }

  /**
   * Returns the same CardView passed to the constructor on every call; the narrowed return type
   * saves callers a cast from View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * Convenience form for when no parent is at hand; the view comes back detached.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so layout_
    // attributes on the layout's root are not applied until the view is added somewhere that
    // supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is then
   * called directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create matching layout params, while false keeps
    // it from attaching; the returned view is then the inflated card itself rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport, parent, false);
    if (attachToParent) {
      // Adding by hand after inflation gives the same end result as letting the inflater attach,
      // but keeps root pointing at the card rather than at parent.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception comes after the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all the required ids; the root itself must be a
   * CardView, checked only by the cast at the end, so a wrong root type fails with
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps it in step with the view being sought; for example, if
      // the map-line image below is absent, id already holds
      // R.id.image_view_holder_roadmap_public_transport_map_line when its break runs.
      id = R.id.constraint_layout_holder_roadmap_public_transport;
      // findChildViewById searches the descendants of rootView rather than rootView itself, so a
      // child is found even when nested inside other groups such as this ConstraintLayout.
      ConstraintLayout constraintLayoutHolderRoadmapPublicTransport = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderRoadmapPublicTransport == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_map_line;
      ImageView imageViewHolderRoadmapPublicTransportMapLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportMapLine == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_next_departures;
      AppCompatImageView imageViewHolderRoadmapPublicTransportNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportNextDepartures == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_next_departures_arrow;
      AppCompatImageView imageViewHolderRoadmapPublicTransportNextDeparturesArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportNextDeparturesArrow == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_stations_arrow;
      AppCompatImageView imageViewHolderRoadmapPublicTransportStationsArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportStationsArrow == null) {
        break missingId;
      }

      id = R.id.include_holder_roadmap_public_transport_blocking_disruption_header;
      // Included layouts are fetched as plain View first, since only their own binding class knows
      // their inner structure.
      View includeHolderRoadmapPublicTransportBlockingDisruptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRoadmapPublicTransportBlockingDisruptionHeader == null) {
        break missingId;
      }
      // This nested bind runs its own lookups on the included view and may itself throw for a
      // child missing inside the include, before any later id here is checked.
      NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding binding_includeHolderRoadmapPublicTransportBlockingDisruptionHeader = NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding.bind(includeHolderRoadmapPublicTransportBlockingDisruptionHeader);

      id = R.id.include_holder_roadmap_public_transport_section_disruption_header;
      View includeHolderRoadmapPublicTransportSectionDisruptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRoadmapPublicTransportSectionDisruptionHeader == null) {
        break missingId;
      }
      // Called on a different view than the call above even though the binding class is the same,
      // so each header gets independent field references.
      NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding binding_includeHolderRoadmapPublicTransportSectionDisruptionHeader = NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding.bind(includeHolderRoadmapPublicTransportSectionDisruptionHeader);

      id = R.id.include_holder_roadmap_public_transport_section_logo;
      View includeHolderRoadmapPublicTransportSectionLogo = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRoadmapPublicTransportSectionLogo == null) {
        break missingId;
      }
      NavitiaJourneyViewSectionBinding binding_includeHolderRoadmapPublicTransportSectionLogo = NavitiaJourneyViewSectionBinding.bind(includeHolderRoadmapPublicTransportSectionLogo);

      id = R.id.material_button_holder_roadmap_public_transport_stations;
      MaterialButton materialButtonHolderRoadmapPublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRoadmapPublicTransportStations == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence, so when several children are missing only the first
      // one reached is named in the exception.
      id = R.id.recycler_view_holder_roadmap_public_transport_blocking_disruptions;
      RecyclerView recyclerViewHolderRoadmapPublicTransportBlockingDisruptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportBlockingDisruptions == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_roadmap_public_transport_disruptions;
      RecyclerView recyclerViewHolderRoadmapPublicTransportDisruptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportDisruptions == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_roadmap_public_transport_on_demand;
      RecyclerView recyclerViewHolderRoadmapPublicTransportOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportOnDemand == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_roadmap_public_transport_stations;
      RecyclerView recyclerViewHolderRoadmapPublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportStations == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_arrival;
      TextView textViewHolderRoadmapPublicTransportArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_arrival_time;
      TextView textViewHolderRoadmapPublicTransportArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_departure;
      TextView textViewHolderRoadmapPublicTransportDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDeparture == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_departure_time;
      TextView textViewHolderRoadmapPublicTransportDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_direction;
      AppCompatTextView textViewHolderRoadmapPublicTransportDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDirection == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_network;
      TextView textViewHolderRoadmapPublicTransportNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportNetwork == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_next_departures;
      TextView textViewHolderRoadmapPublicTransportNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_price;
      AppCompatTextView textViewHolderRoadmapPublicTransportPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportPrice == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_wait;
      AppCompatTextView textViewHolderRoadmapPublicTransportWait = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportWait == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_blocking_disruption;
      View viewHolderRoadmapPublicTransportBlockingDisruption = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportBlockingDisruption == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_disruptions_divider;
      View viewHolderRoadmapPublicTransportDisruptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportDisruptionsDivider == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_next_departures;
      View viewHolderRoadmapPublicTransportNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportNextDepartures == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_on_demand_divider;
      View viewHolderRoadmapPublicTransportOnDemandDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportOnDemandDivider == null) {
        break missingId;
      }

      // Reached only when no lookup above broke out, so every constructor argument is non-null;
      // the cast of rootView is the only check on the root's type.
      return new NavitiaJourneyHolderRoadmapPublicTransportBinding((CardView) rootView,
          constraintLayoutHolderRoadmapPublicTransport,
          imageViewHolderRoadmapPublicTransportMapLine,
          imageViewHolderRoadmapPublicTransportNextDepartures,
          imageViewHolderRoadmapPublicTransportNextDeparturesArrow,
          imageViewHolderRoadmapPublicTransportStationsArrow,
          binding_includeHolderRoadmapPublicTransportBlockingDisruptionHeader,
          binding_includeHolderRoadmapPublicTransportSectionDisruptionHeader,
          binding_includeHolderRoadmapPublicTransportSectionLogo,
          materialButtonHolderRoadmapPublicTransportStations,
          recyclerViewHolderRoadmapPublicTransportBlockingDisruptions,
          recyclerViewHolderRoadmapPublicTransportDisruptions,
          recyclerViewHolderRoadmapPublicTransportOnDemand,
          recyclerViewHolderRoadmapPublicTransportStations,
          textViewHolderRoadmapPublicTransportArrival,
          textViewHolderRoadmapPublicTransportArrivalTime,
          textViewHolderRoadmapPublicTransportDeparture,
          textViewHolderRoadmapPublicTransportDepartureTime,
          textViewHolderRoadmapPublicTransportDirection,
          textViewHolderRoadmapPublicTransportNetwork,
          textViewHolderRoadmapPublicTransportNextDepartures,
          textViewHolderRoadmapPublicTransportPrice,
          textViewHolderRoadmapPublicTransportWait,
          viewHolderRoadmapPublicTransportBlockingDisruption,
          viewHolderRoadmapPublicTransportDisruptionsDivider,
          viewHolderRoadmapPublicTransportNextDepartures,
          viewHolderRoadmapPublicTransportOnDemandDivider);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so if the last lookup failed the message ends in
    // id/view_holder_roadmap_public_transport_on_demand_divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means no binding with null fields can exist; a caller
    // that catches it gets no partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
