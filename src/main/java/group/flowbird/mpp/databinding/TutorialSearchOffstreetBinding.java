/*
 * Wraps the tutorial_search_offstreet layout so callers get typed references to its root
 * ConstraintLayout and five required child views instead of looking each one up. Both inflate
 * overloads create the view tree and then hand it to bind, which is also the entry point for a
 * tree that already exists. The private constructor fills every field once, so a binding always
 * holds the views found when bind ran.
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

public final class TutorialSearchOffstreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final MTextView text;

  @NonNull
  public final MTextView title;

  private TutorialSearchOffstreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull LinearLayout indicatorContainer,
      @NonNull FrameLayout searchContainer, @NonNull MTextView text, @NonNull MTextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.indicatorContainer = indicatorContainer;
    this.searchContainer = searchContainer;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSearchOffstreetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSearchOffstreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root,
    // while attachment happens separately below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tutorial_search_offstreet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSearchOffstreetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in field order and stop at the first miss, so if both text and title are absent
    // only text is reported.
    missingId: {
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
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

      // The bound view itself must be a ConstraintLayout; any other root type fails on this cast
      // with a ClassCastException instead of the missing-view message.
      return new TutorialSearchOffstreetBinding((ConstraintLayout) rootView, buttonsContainer,
          indicatorContainer, searchContainer, text, title);
    }
    // getResourceName returns the package:type/entry form, so a missing search container is
    // reported as group.flowbird.mpp:id/search_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
