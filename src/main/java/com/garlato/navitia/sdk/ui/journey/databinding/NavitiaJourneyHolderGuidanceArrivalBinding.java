/*
 * Ties the arrival guidance layout to typed fields so callers can reach each child view without
 * looking it up again. There are two ways to get an instance: inflate first builds the layout and
 * then hands its root to bind, while bind works on a view tree that has already been built. bind
 * looks up every child by id in a fixed order and calls the private constructor only when all of
 * them are found. If any lookup fails, it throws an exception naming the first missing id. All
 * fields are final and set once, so a binding stays tied to the one view tree it was built from.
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

import com.garlato.navitia.sdk.engine.design.component.CircleIndicator;
import com.garlato.navitia.sdk.engine.design.component.LockableScrollView;
import com.garlato.navitia.sdk.ui.journey.R;
import com.garlato.navitia.sdk.ui.journey.presentation.component.TextAdapterTextView;

/**
 * Implements ViewBinding, so getRoot returns the layout root. Every public field is non-null once
 * an instance exists, because bind builds one only after all lookups succeed.
 */
public final class NavitiaJourneyHolderGuidanceArrivalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It has the scroll view type because bind casts
   * the root it receives to LockableScrollView.
   */
  @NonNull
  private final LockableScrollView rootView;

  @NonNull
  public final CircleIndicator circleIndicatorHolderGuidanceArrival;

  @NonNull
  public final ConstraintLayout constraintLayoutHolderGuidanceArrival;

  @NonNull
  public final ImageView imageViewHolderGuidanceArrivalLeaf;

  @NonNull
  public final ImageView imageViewHolderGuidanceArrivalPin;

  @NonNull
  public final LinearLayout linearLayoutHolderGuidanceArrivalContent;

  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalCarCarbonDots;

  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalCarCarbon;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalCarCarbonTitle;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalJourneyCarbon;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalJourneyCarbonTitle;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalPlace;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalText;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalTime;

  private NavitiaJourneyHolderGuidanceArrivalBinding(@NonNull LockableScrollView rootView,
      @NonNull CircleIndicator circleIndicatorHolderGuidanceArrival,
      @NonNull ConstraintLayout constraintLayoutHolderGuidanceArrival,
      @NonNull ImageView imageViewHolderGuidanceArrivalLeaf,
      @NonNull ImageView imageViewHolderGuidanceArrivalPin,
      @NonNull LinearLayout linearLayoutHolderGuidanceArrivalContent,
      @NonNull TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalCarCarbonDots,
      @NonNull TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots,
      @NonNull TextView textViewHolderGuidanceArrivalCarCarbon,
      @NonNull TextView textViewHolderGuidanceArrivalCarCarbonTitle,
      @NonNull TextView textViewHolderGuidanceArrivalJourneyCarbon,
      @NonNull TextView textViewHolderGuidanceArrivalJourneyCarbonTitle,
      @NonNull TextView textViewHolderGuidanceArrivalPlace,
      @NonNull TextView textViewHolderGuidanceArrivalText,
      @NonNull TextView textViewHolderGuidanceArrivalTime) {
    this.rootView = rootView;
    this.circleIndicatorHolderGuidanceArrival = circleIndicatorHolderGuidanceArrival;
    this.constraintLayoutHolderGuidanceArrival = constraintLayoutHolderGuidanceArrival;
    this.imageViewHolderGuidanceArrivalLeaf = imageViewHolderGuidanceArrivalLeaf;
    this.imageViewHolderGuidanceArrivalPin = imageViewHolderGuidanceArrivalPin;
    this.linearLayoutHolderGuidanceArrivalContent = linearLayoutHolderGuidanceArrivalContent;
    this.textAdapterTextViewHolderGuidanceArrivalCarCarbonDots = textAdapterTextViewHolderGuidanceArrivalCarCarbonDots;
    this.textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots = textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots;
    this.textViewHolderGuidanceArrivalCarCarbon = textViewHolderGuidanceArrivalCarCarbon;
    this.textViewHolderGuidanceArrivalCarCarbonTitle = textViewHolderGuidanceArrivalCarCarbonTitle;
    this.textViewHolderGuidanceArrivalJourneyCarbon = textViewHolderGuidanceArrivalJourneyCarbon;
    this.textViewHolderGuidanceArrivalJourneyCarbonTitle = textViewHolderGuidanceArrivalJourneyCarbonTitle;
    this.textViewHolderGuidanceArrivalPlace = textViewHolderGuidanceArrivalPlace;
    this.textViewHolderGuidanceArrivalText = textViewHolderGuidanceArrivalText;
    this.textViewHolderGuidanceArrivalTime = textViewHolderGuidanceArrivalTime;
  }

  @Override
  @NonNull
  public LockableScrollView getRoot() {
    // Returns the same object that was passed to bind, typed more narrowly than the View declared
    // by ViewBinding, so callers can use it as a LockableScrollView without casting.
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The new root therefore gets no layout parameters derived
    // from a parent, and the caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. When parent is non-null it
    // is still used to create fitting layout parameters. Inflating with attach set to true would
    // return the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_arrival, parent, false);
    // Attaching is done by hand so that root stays the inflated layout. This branch requires a
    // non-null parent: with attachToParent true and parent null, the call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so both inflate paths share one lookup and one failure path.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceArrivalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block: any failed lookup breaks out of it with id still holding the id that
    // failed, which the code after the block reports. For example, if the pin image is absent, the
    // first four lookups succeed, id holds image_view_holder_guidance_arrival_pin, and none of the
    // later views are searched for.
    missingId: {
      id = R.id.circle_indicator_holder_guidance_arrival;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null is what triggers the break. Each lookup below follows the same pattern.
      CircleIndicator circleIndicatorHolderGuidanceArrival = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorHolderGuidanceArrival == null) {
        break missingId;
      }

      // Each step assigns id before searching, so a failure at any step leaves the right id behind
      // for the error message.
      id = R.id.constraint_layout_holder_guidance_arrival;
      ConstraintLayout constraintLayoutHolderGuidanceArrival = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderGuidanceArrival == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_arrival_leaf;
      ImageView imageViewHolderGuidanceArrivalLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceArrivalLeaf == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_arrival_pin;
      ImageView imageViewHolderGuidanceArrivalPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceArrivalPin == null) {
        break missingId;
      }

      id = R.id.linear_layout_holder_guidance_arrival_content;
      LinearLayout linearLayoutHolderGuidanceArrivalContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderGuidanceArrivalContent == null) {
        break missingId;
      }

      // These two lookups return the TextAdapterTextView type, so the views in the layout with
      // these ids must be of that class for the assignment to hold.
      id = R.id.text_adapter_text_view_holder_guidance_arrival_car_carbon_dots;
      TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalCarCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderGuidanceArrivalCarCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_adapter_text_view_holder_guidance_arrival_journey_carbon_dots;
      TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_car_carbon;
      TextView textViewHolderGuidanceArrivalCarCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalCarCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_car_carbon_title;
      TextView textViewHolderGuidanceArrivalCarCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalCarCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_journey_carbon;
      TextView textViewHolderGuidanceArrivalJourneyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalJourneyCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_journey_carbon_title;
      TextView textViewHolderGuidanceArrivalJourneyCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalJourneyCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_place;
      TextView textViewHolderGuidanceArrivalPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalPlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_text;
      TextView textViewHolderGuidanceArrivalText = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalText == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all fourteen child lookups returned
      // non-null.
      id = R.id.text_view_holder_guidance_arrival_time;
      TextView textViewHolderGuidanceArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the view
      // passed in is not a LockableScrollView, so bind accepts only roots of this layout's type.
      return new NavitiaJourneyHolderGuidanceArrivalBinding((LockableScrollView) rootView,
          circleIndicatorHolderGuidanceArrival, constraintLayoutHolderGuidanceArrival,
          imageViewHolderGuidanceArrivalLeaf, imageViewHolderGuidanceArrivalPin,
          linearLayoutHolderGuidanceArrivalContent,
          textAdapterTextViewHolderGuidanceArrivalCarCarbonDots,
          textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots,
          textViewHolderGuidanceArrivalCarCarbon, textViewHolderGuidanceArrivalCarCarbonTitle,
          textViewHolderGuidanceArrivalJourneyCarbon,
          textViewHolderGuidanceArrivalJourneyCarbonTitle, textViewHolderGuidanceArrivalPlace,
          textViewHolderGuidanceArrivalText, textViewHolderGuidanceArrivalTime);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name so
    // the message is readable, and it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, because the lookup order stops at the first null. A
    // layout missing several views surfaces them one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
