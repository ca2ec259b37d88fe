/*
 * Binds the tutorial_parking_offstreet_page layout, rooted in a ConstraintLayout, to eight typed
 * child views: a Guideline, three LinearLayout containers and four MTextView titles and texts.
 * inflate builds the tree and passes it to bind. bind looks up each required id in a fixed order
 * and returns a holder only if all eight are present; otherwise it throws with the first missing
 * id's name. Ids such as indicator_container and text_onstreet also appear in the other tutorial
 * layouts, but each lookup searches only beneath the root given to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialParkingOffstreetPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions constraints and is not drawn, but it is still required here, so
   * bind throws if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout offstreetPinsContainer;

  @NonNull
  public final LinearLayout onstreetPinsContainer;

  @NonNull
  public final MTextView textOffstreet;

  @NonNull
  public final MTextView textOnstreet;

  @NonNull
  public final MTextView titleOffstreet;

  @NonNull
  public final MTextView titleOnstreet;

  /**
   * This private constructor is called by bind only after all eight lookups succeeded, so none of
   * these fields is ever null.
   */
  private TutorialParkingOffstreetPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout offstreetPinsContainer, @NonNull LinearLayout onstreetPinsContainer,
      @NonNull MTextView textOffstreet, @NonNull MTextView textOnstreet,
      @NonNull MTextView titleOffstreet, @NonNull MTextView titleOnstreet) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.indicatorContainer = indicatorContainer;
    this.offstreetPinsContainer = offstreetPinsContainer;
    this.onstreetPinsContainer = onstreetPinsContainer;
    this.textOffstreet = textOffstreet;
    this.textOnstreet = textOnstreet;
    this.titleOffstreet = titleOffstreet;
    this.titleOnstreet = titleOnstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialParkingOffstreetPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialParkingOffstreetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only resolves layout parameters; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.tutorial_parking_offstreet_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialParkingOffstreetPageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each null lookup breaks to the throw with id left at the failing value. The guideline is
    // checked first, so a layout missing both it and title_onstreet reports guideline.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.offstreet_pins_container;
      LinearLayout offstreetPinsContainer = rootView.findViewById(id);
      if (offstreetPinsContainer == null) {
        break missingId;
      }

      id = R.id.onstreet_pins_container;
      LinearLayout onstreetPinsContainer = rootView.findViewById(id);
      if (onstreetPinsContainer == null) {
        break missingId;
      }

      id = R.id.text_offstreet;
      MTextView textOffstreet = rootView.findViewById(id);
      if (textOffstreet == null) {
        break missingId;
      }

      // text_onstreet is looked up only within this root, so the same id used in another tutorial
      // layout does not interfere.
      id = R.id.text_onstreet;
      MTextView textOnstreet = rootView.findViewById(id);
      if (textOnstreet == null) {
        break missingId;
      }

      id = R.id.title_offstreet;
      MTextView titleOffstreet = rootView.findViewById(id);
      if (titleOffstreet == null) {
        break missingId;
      }

      id = R.id.title_onstreet;
      MTextView titleOnstreet = rootView.findViewById(id);
      if (titleOnstreet == null) {
        break missingId;
      }

      // The outer view must be a ConstraintLayout, or the cast throws a ClassCastException before
      // any holder is built.
      return new TutorialParkingOffstreetPageBinding((ConstraintLayout) rootView, guideline,
          indicatorContainer, offstreetPinsContainer, onstreetPinsContainer, textOffstreet,
          textOnstreet, titleOffstreet, titleOnstreet);
    }
    // getResourceName resolves the integer id to its package:type/entry name, which becomes part
    // of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
