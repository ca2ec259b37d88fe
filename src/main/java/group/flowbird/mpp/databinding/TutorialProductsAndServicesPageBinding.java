/*
 * Wraps the tutorial_products_and_services_page layout and exposes its root plus seven child
 * views, including a button of type MButton and an image view, as final fields. Both inflate
 * overloads end in bind, which resolves the IDs in sequence and constructs the object only when
 * every one is found. Any missing ID makes bind throw, so a returned instance always has all of
 * its fields filled.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialProductsAndServicesPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomNavigationContainer;

  /**
   * Typed as MButton, so the view under R.id.button must be that class or the cast in bind fails.
   */
  @NonNull
  public final MButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView textMySessions;

  @NonNull
  public final MTextView titleMySessions;

  private TutorialProductsAndServicesPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomNavigationContainer, @NonNull MButton button,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout indicatorContainer,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MTextView textMySessions,
      @NonNull MTextView titleMySessions) {
    this.rootView = rootView;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.button = button;
    this.icon = icon;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.textMySessions = textMySessions;
    this.titleMySessions = titleMySessions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialProductsAndServicesPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no layout parameters from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialProductsAndServicesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; a non-null parent only contributes layout
    // parameters, and any attach is done below.
    View root = inflater.inflate(R.layout.tutorial_products_and_services_page, parent, false);
    if (attachToParent) {
      // A NullPointerException follows here if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialProductsAndServicesPageBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so it always names the view currently being checked;
    // breaking out leaves it on the failed one.
    missingId: {
      id = R.id.bottom_navigation_container;
      FrameLayout bottomNavigationContainer = (FrameLayout) rootView.findViewById(id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      // If the tree holds more than one view with this ID, only the one findViewById returns is
      // bound.
      id = R.id.button;
      MButton button = (MButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.text_my_sessions;
      MTextView textMySessions = (MTextView) rootView.findViewById(id);
      if (textMySessions == null) {
        break missingId;
      }

      id = R.id.title_my_sessions;
      MTextView titleMySessions = (MTextView) rootView.findViewById(id);
      if (titleMySessions == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point; the cast of rootView is the last check and
      // throws a ClassCastException for a non-ConstraintLayout root.
      return new TutorialProductsAndServicesPageBinding((ConstraintLayout) rootView,
          bottomNavigationContainer, button, icon, indicatorContainer, mapChoosersContainer,
          textMySessions, titleMySessions);
    }
    // For example, a layout lacking button but holding the rest stops at the second lookup, and
    // the exception names button by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
