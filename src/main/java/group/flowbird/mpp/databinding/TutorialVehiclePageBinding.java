/*
 * Binds the tutorial_vehicle_page layout to typed fields: an indicator container, a map-choosers
 * container, a text view and a title_onstreet text view under a ConstraintLayout root. inflate
 * creates the view tree and delegates to bind, and bind constructs the binding only once all four
 * children are found. Otherwise it throws, naming the first absent id, so no partial binding is
 * ever returned.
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

public final class TutorialVehiclePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView text;

  @NonNull
  public final MTextView titleOnstreet;

  private TutorialVehiclePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull FrameLayout mapChoosersContainer,
      @NonNull MTextView text, @NonNull MTextView titleOnstreet) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.text = text;
    this.titleOnstreet = titleOnstreet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialVehiclePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must place getRoot()
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialVehiclePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the explicit addView below is the
    // only attachment; it needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_vehicle_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialVehiclePageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is updated before every lookup, which is what lets the code after the block name the
    // exact view that failed.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.map_choosers_container;
      FrameLayout mapChoosersContainer = rootView.findViewById(id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.text;
      MTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The title is found under title_onstreet, not title, so a layout that only defines title
      // fails at this step.
      id = R.id.title_onstreet;
      MTextView titleOnstreet = rootView.findViewById(id);
      if (titleOnstreet == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout for this cast to succeed.
      return new TutorialVehiclePageBinding((ConstraintLayout) rootView, indicatorContainer,
          mapChoosersContainer, text, titleOnstreet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing title is reported as group.flowbird.mpp:id/title_onstreet, the package:type/entry
    // form produced by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
