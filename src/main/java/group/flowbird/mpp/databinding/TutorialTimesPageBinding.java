/*
 * Binds the tutorial_times_page layout, a ConstraintLayout with an indicator container, a
 * map-choosers container, a title and a text view. inflate creates the tree and then calls bind,
 * which resolves the four children in a fixed order and throws naming the first missing one. The
 * resulting binding holds final references, so the same view objects are returned for the life of
 * the binding.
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

public final class TutorialTimesPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  @NonNull
  public final MTextView text;

  @NonNull
  public final MTextView title;

  private TutorialTimesPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull FrameLayout mapChoosersContainer,
      @NonNull MTextView text, @NonNull MTextView title) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.mapChoosersContainer = mapChoosersContainer;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTimesPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTimesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachment is done manually below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.tutorial_times_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTimesPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Checked in the order indicator, map choosers, text, title; with several views absent, the
    // earliest one in that order is the one reported.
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

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; another root type throws a
      // ClassCastException instead of the missing-view exception.
      return new TutorialTimesPageBinding((ConstraintLayout) rootView, indicatorContainer,
          mapChoosersContainer, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // group.flowbird.mpp:id/map_choosers_container when that container is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
