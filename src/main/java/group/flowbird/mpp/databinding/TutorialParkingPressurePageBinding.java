/*
 * Wraps the tutorial_parking_pressure_page layout and exposes its root plus five child views as
 * final fields. The inflate overloads create the tree and delegate to bind, which checks the IDs
 * one by one and builds the object only when all are present. When one is missing, bind throws
 * instead of returning, so a caller never holds an instance with an unset view.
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

public final class TutorialParkingPressurePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView parkHereText;

  @NonNull
  public final MTextView parkHereTitle;

  @NonNull
  public final FrameLayout searchContainer;

  private TutorialParkingPressurePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull LinearLayout indicatorContainer,
      @NonNull MTextView parkHereText, @NonNull MTextView parkHereTitle,
      @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.indicatorContainer = indicatorContainer;
    this.parkHereText = parkHereText;
    this.parkHereTitle = parkHereTitle;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialParkingPressurePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialParkingPressurePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent, when given, only shapes layout
    // parameters; attaching is left to the check below.
    View root = inflater.inflate(R.layout.tutorial_parking_pressure_page, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent at this point raises a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialParkingPressurePageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that failed, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.buttons_container;
      // Each cast expects the view type the field declares; a view found under this ID but of
      // another class fails with a ClassCastException, not the missing-view error.
      FrameLayout buttonsContainer = (FrameLayout) rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.park_here_text;
      MTextView parkHereText = (MTextView) rootView.findViewById(id);
      if (parkHereText == null) {
        break missingId;
      }

      id = R.id.park_here_title;
      MTextView parkHereTitle = (MTextView) rootView.findViewById(id);
      if (parkHereTitle == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = (FrameLayout) rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      return new TutorialParkingPressurePageBinding((ConstraintLayout) rootView, buttonsContainer,
          indicatorContainer, parkHereText, parkHereTitle, searchContainer);
    }
    // getResourceName turns the numeric ID into its package:id/entry name, so the message names
    // the view; for example, a missing park_here_title gives a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
