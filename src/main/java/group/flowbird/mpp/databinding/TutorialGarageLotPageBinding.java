/*
 * Binds the tutorial_garage_lot_page layout, whose root is a ConstraintLayout, to three MTextView
 * and two LinearLayout children. inflate produces a detached view tree and delegates to bind,
 * which searches the ids one by one. All five must be present; otherwise bind throws and names the
 * first id not found. The resulting object only stores references and never modifies the views.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialGarageLotPageBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands callers that type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView howItWorksTitle;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout offstreetPinsContainer;

  @NonNull
  public final MTextView textOffstreet;

  @NonNull
  public final MTextView titleOffstreet;

  private TutorialGarageLotPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView howItWorksTitle, @NonNull LinearLayout indicatorContainer,
      @NonNull LinearLayout offstreetPinsContainer, @NonNull MTextView textOffstreet,
      @NonNull MTextView titleOffstreet) {
    this.rootView = rootView;
    this.howItWorksTitle = howItWorksTitle;
    this.indicatorContainer = indicatorContainer;
    this.offstreetPinsContainer = offstreetPinsContainer;
    this.textOffstreet = textOffstreet;
    this.titleOffstreet = titleOffstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialGarageLotPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialGarageLotPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater, so the
    // returned root is always the inflated layout. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_garage_lot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialGarageLotPageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups run in field order, how_it_works_title first and title_offstreet last. With only
    // text_offstreet missing, three views are found and id is R.id.text_offstreet at the break.
    missingId: {
      id = R.id.how_it_works_title;
      MTextView howItWorksTitle = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksTitle == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.offstreet_pins_container;
      LinearLayout offstreetPinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offstreetPinsContainer == null) {
        break missingId;
      }

      id = R.id.text_offstreet;
      MTextView textOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (textOffstreet == null) {
        break missingId;
      }

      id = R.id.title_offstreet;
      MTextView titleOffstreet = ViewBindings.findChildViewById(rootView, id);
      if (titleOffstreet == null) {
        break missingId;
      }

      // Reached only if all five lookups succeed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new TutorialGarageLotPageBinding((ConstraintLayout) rootView, howItWorksTitle,
          indicatorContainer, offstreetPinsContainer, textOffstreet, titleOffstreet);
    }
    // The message uses the resource name, so it reads as package:id/entry instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
