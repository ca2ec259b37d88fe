/*
 * Holds typed references to the views of the navitia_journey_fragment_journeys layout, so calling
 * code reads them as fields instead of looking up IDs again and again. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind looks up each child by ID
 * and passes the results to the private constructor. bind stops at the first child it cannot find
 * and throws a NullPointerException naming that ID, so every instance that exists has all its
 * fields filled. All fields are final and set once, and the root is reachable only through
 * getRoot.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText;
import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Implements ViewBinding, whose one method getRoot returns the top view of the tree; the
 * constructor is private, so instances come only from bind.
 */
public final class NavitiaJourneyFragmentJourneysBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout; it is the same view
   * object that was handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is typed to the class bind expects for its ID. If the layout declares
   * a view of an unrelated class under that ID, the assignment in bind fails with a
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final CardView cardViewJourneysDestination;

  @NonNull
  public final CardView cardViewJourneysOrigin;

  /**
   * ClearableEditText comes from the SDK's design component package, so the layout must use that
   * class or a subclass for both the origin and the destination input.
   */
  @NonNull
  public final ClearableEditText clearableEditTextJourneysDestination;

  @NonNull
  public final ClearableEditText clearableEditTextJourneysOrigin;

  /**
   * ContentLoadingProgressBar's show and hide methods apply a minimum delay before appearing and a
   * minimum time on screen, so its visibility can lag behind those calls.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarJourneys;

  @NonNull
  public final ImageButton imageButtonJourneysBack;

  @NonNull
  public final ImageButton imageButtonJourneysDrawerMenu;

  @NonNull
  public final ImageButton imageButtonJourneysEarlier;

  @NonNull
  public final ImageButton imageButtonJourneysLater;

  @NonNull
  public final ImageButton imageButtonJourneysMoreQuickSettings;

  @NonNull
  public final ImageButton imageButtonJourneysRefresh;

  /**
   * Unlike the other image buttons, this one is typed AppCompatImageButton, so the layout view
   * with this ID must be that class or a subclass, not a plain ImageButton.
   */
  @NonNull
  public final AppCompatImageButton imageButtonJourneysResultInverter;

  /**
   * The five transport-mode buttons are numbered 1 to 5; this class ties no number to a particular
   * mode and only holds the views.
   */
  @NonNull
  public final ImageButton imageButtonJourneysTransportMode1;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode2;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode3;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode4;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode5;

  @NonNull
  public final ImageView imageViewJourneysDestination;

  /**
   * The luggage icon, the three walking-speed icons and the wheelchair icon are typed
   * AppCompatImageView and need that class or a subclass in the layout, while the origin and
   * destination icons only need ImageView.
   */
  @NonNull
  public final AppCompatImageView imageViewJourneysLuggage;

  @NonNull
  public final ImageView imageViewJourneysOrigin;

  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingFast;

  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingNormal;

  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingSlow;

  @NonNull
  public final AppCompatImageView imageViewJourneysWheelchair;

  @NonNull
  public final MaterialButton materialButtonJourneysDatetime;

  @NonNull
  public final MaterialButton materialButtonJourneysEarlier;

  @NonNull
  public final MaterialButton materialButtonJourneysLater;

  /**
   * The five tab buttons are separate fields; this class keeps no group or selection state among
   * them.
   */
  @NonNull
  public final MaterialButton materialButtonJourneysTabBike;

  @NonNull
  public final MaterialButton materialButtonJourneysTabCar;

  @NonNull
  public final MaterialButton materialButtonJourneysTabRidesharing;

  @NonNull
  public final MaterialButton materialButtonJourneysTabTransports;

  @NonNull
  public final MaterialButton materialButtonJourneysTabWalk;

  @NonNull
  public final MaterialCardView materialCardViewJourneys;

  /**
   * This class sets neither an adapter nor a layout manager on either RecyclerView, and without a
   * layout manager a RecyclerView lays out no items.
   */
  @NonNull
  public final RecyclerView recyclerViewJourneysMoreQuickSettings;

  @NonNull
  public final RecyclerView recyclerViewJourneysResult;

  /**
   * The origin and destination labels are AppCompatTextView while the empty-state and title labels
   * are plain TextView, and the layout must match each type.
   */
  @NonNull
  public final AppCompatTextView textViewJourneysDestination;

  @NonNull
  public final TextView textViewJourneysEmptyState;

  @NonNull
  public final AppCompatTextView textViewJourneysOrigin;

  @NonNull
  public final TextView textViewJourneysTitle;

  /**
   * Fields typed plain View accept a view of any class under the given ID.
   */
  @NonNull
  public final View viewHolderJourneysMoreQuickSettingsMoreGradient;

  @NonNull
  public final View viewJourneysProfileBackground;

  @NonNull
  public final View viewJourneysProfileSelected;

  @NonNull
  public final View viewJourneysTabsBackground;

  @NonNull
  public final View viewJourneysTabsUnderline;

  @NonNull
  public final View viewJourneysWalkingSpeedBackground;

  @NonNull
  public final View viewJourneysWalkingSpeedSelected;

  /**
   * Private, so every instance comes from bind after all lookups have returned non-null; it stores
   * the arguments without checking them and relies on bind for that.
   */
  private NavitiaJourneyFragmentJourneysBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewJourneysDestination, @NonNull CardView cardViewJourneysOrigin,
      @NonNull ClearableEditText clearableEditTextJourneysDestination,
      @NonNull ClearableEditText clearableEditTextJourneysOrigin,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarJourneys,
      @NonNull ImageButton imageButtonJourneysBack,
      @NonNull ImageButton imageButtonJourneysDrawerMenu,
      @NonNull ImageButton imageButtonJourneysEarlier, @NonNull ImageButton imageButtonJourneysLater,
      @NonNull ImageButton imageButtonJourneysMoreQuickSettings,
      @NonNull ImageButton imageButtonJourneysRefresh,
      @NonNull AppCompatImageButton imageButtonJourneysResultInverter,
      @NonNull ImageButton imageButtonJourneysTransportMode1,
      @NonNull ImageButton imageButtonJourneysTransportMode2,
      @NonNull ImageButton imageButtonJourneysTransportMode3,
      @NonNull ImageButton imageButtonJourneysTransportMode4,
      @NonNull ImageButton imageButtonJourneysTransportMode5,
      @NonNull ImageView imageViewJourneysDestination,
      @NonNull AppCompatImageView imageViewJourneysLuggage,
      @NonNull ImageView imageViewJourneysOrigin,
      @NonNull AppCompatImageView imageViewJourneysWalkingFast,
      @NonNull AppCompatImageView imageViewJourneysWalkingNormal,
      @NonNull AppCompatImageView imageViewJourneysWalkingSlow,
      @NonNull AppCompatImageView imageViewJourneysWheelchair,
      @NonNull MaterialButton materialButtonJourneysDatetime,
      @NonNull MaterialButton materialButtonJourneysEarlier,
      @NonNull MaterialButton materialButtonJourneysLater,
      @NonNull MaterialButton materialButtonJourneysTabBike,
      @NonNull MaterialButton materialButtonJourneysTabCar,
      @NonNull MaterialButton materialButtonJourneysTabRidesharing,
      @NonNull MaterialButton materialButtonJourneysTabTransports,
      @NonNull MaterialButton materialButtonJourneysTabWalk,
      @NonNull MaterialCardView materialCardViewJourneys,
      @NonNull RecyclerView recyclerViewJourneysMoreQuickSettings,
      @NonNull RecyclerView recyclerViewJourneysResult,
      @NonNull AppCompatTextView textViewJourneysDestination,
      @NonNull TextView textViewJourneysEmptyState,
      @NonNull AppCompatTextView textViewJourneysOrigin, @NonNull TextView textViewJourneysTitle,
      @NonNull View viewHolderJourneysMoreQuickSettingsMoreGradient,
      @NonNull View viewJourneysProfileBackground, @NonNull View viewJourneysProfileSelected,
      @NonNull View viewJourneysTabsBackground, @NonNull View viewJourneysTabsUnderline,
      @NonNull View viewJourneysWalkingSpeedBackground,
      @NonNull View viewJourneysWalkingSpeedSelected) {
    // The assignment order mirrors the parameter list. With this many parameters of the same type,
    // a swapped argument in bind would silently bind a view to the wrong field, so both lists must
    // change together.
    this.rootView = rootView;
    this.cardViewJourneysDestination = cardViewJourneysDestination;
    this.cardViewJourneysOrigin = cardViewJourneysOrigin;
    this.clearableEditTextJourneysDestination = clearableEditTextJourneysDestination;
    this.clearableEditTextJourneysOrigin = clearableEditTextJourneysOrigin;
    this.contentLoadingProgressBarJourneys = contentLoadingProgressBarJourneys;
    this.imageButtonJourneysBack = imageButtonJourneysBack;
    this.imageButtonJourneysDrawerMenu = imageButtonJourneysDrawerMenu;
    this.imageButtonJourneysEarlier = imageButtonJourneysEarlier;
    this.imageButtonJourneysLater = imageButtonJourneysLater;
    this.imageButtonJourneysMoreQuickSettings = imageButtonJourneysMoreQuickSettings;
    this.imageButtonJourneysRefresh = imageButtonJourneysRefresh;
    this.imageButtonJourneysResultInverter = imageButtonJourneysResultInverter;
    this.imageButtonJourneysTransportMode1 = imageButtonJourneysTransportMode1;
    this.imageButtonJourneysTransportMode2 = imageButtonJourneysTransportMode2;
    this.imageButtonJourneysTransportMode3 = imageButtonJourneysTransportMode3;
    this.imageButtonJourneysTransportMode4 = imageButtonJourneysTransportMode4;
    this.imageButtonJourneysTransportMode5 = imageButtonJourneysTransportMode5;
    this.imageViewJourneysDestination = imageViewJourneysDestination;
    this.imageViewJourneysLuggage = imageViewJourneysLuggage;
    this.imageViewJourneysOrigin = imageViewJourneysOrigin;
    this.imageViewJourneysWalkingFast = imageViewJourneysWalkingFast;
    this.imageViewJourneysWalkingNormal = imageViewJourneysWalkingNormal;
    this.imageViewJourneysWalkingSlow = imageViewJourneysWalkingSlow;
    this.imageViewJourneysWheelchair = imageViewJourneysWheelchair;
    this.materialButtonJourneysDatetime = materialButtonJourneysDatetime;
    this.materialButtonJourneysEarlier = materialButtonJourneysEarlier;
    this.materialButtonJourneysLater = materialButtonJourneysLater;
    this.materialButtonJourneysTabBike = materialButtonJourneysTabBike;
    this.materialButtonJourneysTabCar = materialButtonJourneysTabCar;
    this.materialButtonJourneysTabRidesharing = materialButtonJourneysTabRidesharing;
    this.materialButtonJourneysTabTransports = materialButtonJourneysTabTransports;
    this.materialButtonJourneysTabWalk = materialButtonJourneysTabWalk;
    this.materialCardViewJourneys = materialCardViewJourneys;
    this.recyclerViewJourneysMoreQuickSettings = recyclerViewJourneysMoreQuickSettings;
    this.recyclerViewJourneysResult = recyclerViewJourneysResult;
    this.textViewJourneysDestination = textViewJourneysDestination;
    this.textViewJourneysEmptyState = textViewJourneysEmptyState;
    this.textViewJourneysOrigin = textViewJourneysOrigin;
    this.textViewJourneysTitle = textViewJourneysTitle;
    this.viewHolderJourneysMoreQuickSettingsMoreGradient = viewHolderJourneysMoreQuickSettingsMoreGradient;
    this.viewJourneysProfileBackground = viewJourneysProfileBackground;
    this.viewJourneysProfileSelected = viewJourneysProfileSelected;
    this.viewJourneysTabsBackground = viewJourneysTabsBackground;
    this.viewJourneysTabsUnderline = viewJourneysTabsUnderline;
    this.viewJourneysWalkingSpeedBackground = viewJourneysWalkingSpeedBackground;
    this.viewJourneysWalkingSpeedSelected = viewJourneysWalkingSpeedSelected;
  }

  /**
   * Returns the stored root rather than looking it up, so repeated calls give the same
   * ConstraintLayout instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The root is inflated detached, and because the parent is null
   * LayoutInflater ignores the root's layout attributes, leaving them to whatever container adds
   * the view later.
   */
  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off, then adds the root itself, so the returned binding always
   * wraps the layout's own root. Inflating with attach set to true would return the parent
   * instead. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater build layout params of the
    // parent's type from the root's layout attributes.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_journeys, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the layout params produced during
      // inflation.
      parent.addView(root);
    }
    // The root, attached or not, goes through the same lookups as a view inflated anywhere else.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere. Its root must be a ConstraintLayout, since the final
   * cast throws a ClassCastException otherwise, and it must contain every ID looked up below.
   */
  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    // The labelled block lets each failed check skip the constructor call with one break. id is
    // declared outside the block, so it still holds the ID that was being looked up when the break
    // runs.
    missingId: {
      id = R.id.card_view_journeys_destination;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none carries the ID. Its generic result is cast to the local's declared type on
      // assignment.
      CardView cardViewJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only failure this block checks; a found view of the wrong class fails
      // on the assignment above instead.
      if (cardViewJourneysDestination == null) {
        break missingId;
      }

      id = R.id.card_view_journeys_origin;
      CardView cardViewJourneysOrigin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewJourneysOrigin == null) {
        break missingId;
      }

      id = R.id.clearable_edit_text_journeys_destination;
      ClearableEditText clearableEditTextJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      if (clearableEditTextJourneysDestination == null) {
        break missingId;
      }

      id = R.id.clearable_edit_text_journeys_origin;
      ClearableEditText clearableEditTextJourneysOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clearableEditTextJourneysOrigin == null) {
        break missingId;
      }

      id = R.id.content_loading_progress_bar_journeys;
      ContentLoadingProgressBar contentLoadingProgressBarJourneys = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBarJourneys == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_back;
      ImageButton imageButtonJourneysBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysBack == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_drawer_menu;
      ImageButton imageButtonJourneysDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysDrawerMenu == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_earlier;
      ImageButton imageButtonJourneysEarlier = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysEarlier == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_later;
      ImageButton imageButtonJourneysLater = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysLater == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_more_quick_settings;
      ImageButton imageButtonJourneysMoreQuickSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysMoreQuickSettings == null) {
        break missingId;
      }

      // Worked case: if the layout has the first ten IDs but lacks image_button_journeys_refresh,
      // those ten lookups succeed, id is left at R.id.image_button_journeys_refresh when the break
      // runs, and the thrown message ends with id/image_button_journeys_refresh after the package
      // prefix.
      id = R.id.image_button_journeys_refresh;
      ImageButton imageButtonJourneysRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysRefresh == null) {
        break missingId;
      }

      // This lookup asks for AppCompatImageButton to match the field, so the layout view must be
      // at least that class.
      id = R.id.image_button_journeys_result_inverter;
      AppCompatImageButton imageButtonJourneysResultInverter = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysResultInverter == null) {
        break missingId;
      }

      // The transport-mode buttons are checked in numeric order, so when several are absent the
      // error names the lowest-numbered one.
      id = R.id.image_button_journeys_transport_mode_1;
      ImageButton imageButtonJourneysTransportMode1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode1 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_2;
      ImageButton imageButtonJourneysTransportMode2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode2 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_3;
      ImageButton imageButtonJourneysTransportMode3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode3 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_4;
      ImageButton imageButtonJourneysTransportMode4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode4 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_5;
      ImageButton imageButtonJourneysTransportMode5 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode5 == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_destination;
      ImageView imageViewJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysDestination == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_luggage;
      AppCompatImageView imageViewJourneysLuggage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysLuggage == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_origin;
      ImageView imageViewJourneysOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysOrigin == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_walking_fast;
      AppCompatImageView imageViewJourneysWalkingFast = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWalkingFast == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_walking_normal;
      AppCompatImageView imageViewJourneysWalkingNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWalkingNormal == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_walking_slow;
      AppCompatImageView imageViewJourneysWalkingSlow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWalkingSlow == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_wheelchair;
      AppCompatImageView imageViewJourneysWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWheelchair == null) {
        break missingId;
      }

      // Lookups run in the same alphabetical order as the IDs and fields, so the reported ID is
      // the first absent one in that order, not in layout order.
      id = R.id.material_button_journeys_datetime;
      MaterialButton materialButtonJourneysDatetime = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysDatetime == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_earlier;
      MaterialButton materialButtonJourneysEarlier = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysEarlier == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_later;
      MaterialButton materialButtonJourneysLater = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysLater == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_bike;
      MaterialButton materialButtonJourneysTabBike = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabBike == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_car;
      MaterialButton materialButtonJourneysTabCar = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabCar == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_ridesharing;
      MaterialButton materialButtonJourneysTabRidesharing = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabRidesharing == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_transports;
      MaterialButton materialButtonJourneysTabTransports = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabTransports == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_walk;
      MaterialButton materialButtonJourneysTabWalk = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabWalk == null) {
        break missingId;
      }

      // MaterialCardView extends CardView, but this lookup accepts only a MaterialCardView or a
      // subclass, unlike the two plain CardView lookups.
      id = R.id.material_card_view_journeys;
      MaterialCardView materialCardViewJourneys = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewJourneys == null) {
        break missingId;
      }

      id = R.id.recycler_view_journeys_more_quick_settings;
      RecyclerView recyclerViewJourneysMoreQuickSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJourneysMoreQuickSettings == null) {
        break missingId;
      }

      id = R.id.recycler_view_journeys_result;
      RecyclerView recyclerViewJourneysResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJourneysResult == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_destination;
      AppCompatTextView textViewJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysDestination == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_empty_state;
      TextView textViewJourneysEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysEmptyState == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_origin;
      AppCompatTextView textViewJourneysOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysOrigin == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_title;
      TextView textViewJourneysTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysTitle == null) {
        break missingId;
      }

      // The remaining seven lookups ask only for View, so they fail only when the ID is absent,
      // never because of its class.
      id = R.id.view_holder_journeys_more_quick_settings_more_gradient;
      View viewHolderJourneysMoreQuickSettingsMoreGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderJourneysMoreQuickSettingsMoreGradient == null) {
        break missingId;
      }

      id = R.id.view_journeys_profile_background;
      View viewJourneysProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysProfileBackground == null) {
        break missingId;
      }

      id = R.id.view_journeys_profile_selected;
      View viewJourneysProfileSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysProfileSelected == null) {
        break missingId;
      }

      id = R.id.view_journeys_tabs_background;
      View viewJourneysTabsBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysTabsBackground == null) {
        break missingId;
      }

      id = R.id.view_journeys_tabs_underline;
      View viewJourneysTabsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysTabsUnderline == null) {
        break missingId;
      }

      id = R.id.view_journeys_walking_speed_background;
      View viewJourneysWalkingSpeedBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysWalkingSpeedBackground == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, control reaches the constructor call and leaves
      // by return, so the code after the block runs only after a break.
      id = R.id.view_journeys_walking_speed_selected;
      View viewJourneysWalkingSpeedSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysWalkingSpeedSelected == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, so a root that is not a ConstraintLayout
      // throws a ClassCastException only after every child lookup has succeeded. The arguments
      // must stay in constructor parameter order, since many share a type and the compiler would
      // not catch a swap.
      return new NavitiaJourneyFragmentJourneysBinding((ConstraintLayout) rootView,
          cardViewJourneysDestination, cardViewJourneysOrigin,
          clearableEditTextJourneysDestination, clearableEditTextJourneysOrigin,
          contentLoadingProgressBarJourneys, imageButtonJourneysBack,
          imageButtonJourneysDrawerMenu, imageButtonJourneysEarlier, imageButtonJourneysLater,
          imageButtonJourneysMoreQuickSettings, imageButtonJourneysRefresh,
          imageButtonJourneysResultInverter, imageButtonJourneysTransportMode1,
          imageButtonJourneysTransportMode2, imageButtonJourneysTransportMode3,
          imageButtonJourneysTransportMode4, imageButtonJourneysTransportMode5,
          imageViewJourneysDestination, imageViewJourneysLuggage, imageViewJourneysOrigin,
          imageViewJourneysWalkingFast, imageViewJourneysWalkingNormal,
          imageViewJourneysWalkingSlow, imageViewJourneysWheelchair,
          materialButtonJourneysDatetime, materialButtonJourneysEarlier,
          materialButtonJourneysLater, materialButtonJourneysTabBike, materialButtonJourneysTabCar,
          materialButtonJourneysTabRidesharing, materialButtonJourneysTabTransports,
          materialButtonJourneysTabWalk, materialCardViewJourneys,
          recyclerViewJourneysMoreQuickSettings, recyclerViewJourneysResult,
          textViewJourneysDestination, textViewJourneysEmptyState, textViewJourneysOrigin,
          textViewJourneysTitle, viewHolderJourneysMoreQuickSettingsMoreGradient,
          viewJourneysProfileBackground, viewJourneysProfileSelected, viewJourneysTabsBackground,
          viewJourneysTabsUnderline, viewJourneysWalkingSpeedBackground,
          viewJourneysWalkingSpeedSelected);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, as in the refresh case above, and throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here with the missing ID in its message, before any field could be read
    // as null; only the first absent view is reported, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
