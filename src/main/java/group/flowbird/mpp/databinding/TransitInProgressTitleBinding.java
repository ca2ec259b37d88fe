/*
 * Wraps the in-progress title card: inflate builds it and bind finds the one MTextView child by
 * id, keeping it with the CardView root in final fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitInProgressTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView inProgressTitle;

  private TransitInProgressTitleBinding(@NonNull CardView rootView,
      @NonNull MTextView inProgressTitle) {
    this.rootView = rootView;
    this.inProgressTitle = inProgressTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitInProgressTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitInProgressTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card for bind; addView then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.transit_in_progress_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitInProgressTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With one lookup, the block breaks only when in_progress_title is absent, and the exception
    // carries that id's resource name.
    missingId: {
      id = R.id.in_progress_title;
      MTextView inProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new TransitInProgressTitleBinding((CardView) rootView, inProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
