/*
 * Gives typed access to the tutorial_search_onstreet layout: a ConstraintLayout root plus an
 * indicator container, a park-here title and text, and a search container. inflate builds the tree
 * from the layout and passes it to bind, which looks up the four children and only then constructs
 * the binding. Since every field is final and non-null, code holding a binding can use the views
 * without further null checks.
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

public final class TutorialSearchOnstreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MTextView parkHereText;

  @NonNull
  public final MTextView parkHereTitle;

  @NonNull
  public final FrameLayout searchContainer;

  private TutorialSearchOnstreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull MTextView parkHereText,
      @NonNull MTextView parkHereTitle, @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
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
  public static TutorialSearchOnstreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root view stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSearchOnstreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the root is added by hand afterwards, which
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_search_onstreet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSearchOnstreetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each check sets id before the lookup, so when the block is left early id still holds the one
    // view that was missing.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.park_here_text;
      MTextView parkHereText = rootView.findViewById(id);
      if (parkHereText == null) {
        break missingId;
      }

      id = R.id.park_here_title;
      MTextView parkHereTitle = rootView.findViewById(id);
      if (parkHereTitle == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      // The cast is a precondition that the bound root is a ConstraintLayout; findViewById also
      // searches the root itself, so a child can match only by its id.
      return new TutorialSearchOnstreetBinding((ConstraintLayout) rootView, indicatorContainer,
          parkHereText, parkHereTitle, searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
