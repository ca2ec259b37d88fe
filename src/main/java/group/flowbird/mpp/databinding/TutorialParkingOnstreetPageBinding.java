/*
 * Wraps the tutorial_parking_onstreet_page layout so callers reach its five named child views
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind, and bind can also be called on a tree that is already inflated. bind
 * looks up each ID in a fixed order and returns an instance only when every lookup succeeds, so no
 * field of a built object is ever null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialParkingOnstreetPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final LinearLayout onstreetPinsContainer;

  @NonNull
  public final MTextView textOnstreet;

  @NonNull
  public final MTextView titleOnstreet;

  private TutorialParkingOnstreetPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull FrameLayout mapChoosersContainer,
      @NonNull LinearLayout onstreetPinsContainer, @NonNull MTextView textOnstreet,
      @NonNull MTextView titleOnstreet) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.onstreetPinsContainer = onstreetPinsContainer;
    this.textOnstreet = textOnstreet;
    this.titleOnstreet = titleOnstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent here, so no parent supplies layout parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies layout parameters; the attach, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.tutorial_parking_onstreet_page, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialParkingOnstreetPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to check in id, so a break leaves id on the first view
    // that was not found and later IDs are never looked up.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = (FrameLayout) rootView.findViewById(id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.onstreet_pins_container;
      LinearLayout onstreetPinsContainer = (LinearLayout) rootView.findViewById(id);
      if (onstreetPinsContainer == null) {
        break missingId;
      }

      id = R.id.text_onstreet;
      MTextView textOnstreet = (MTextView) rootView.findViewById(id);
      if (textOnstreet == null) {
        break missingId;
      }

      id = R.id.title_onstreet;
      MTextView titleOnstreet = (MTextView) rootView.findViewById(id);
      if (titleOnstreet == null) {
        break missingId;
      }

      return new TutorialParkingOnstreetPageBinding((ConstraintLayout) rootView, indicatorContainer,
          mapChoosersContainer, onstreetPinsContainer, textOnstreet, titleOnstreet);
    }
    // For example, if map_choosers_container is absent, the indicator lookup succeeds, id is then
    // set to map_choosers_container, and the break lands here with a message that ends in that
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
