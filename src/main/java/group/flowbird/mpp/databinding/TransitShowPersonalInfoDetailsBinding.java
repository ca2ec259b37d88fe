/*
 * Holds typed references to the views of the transit_show_personal_info_details layout: a
 * ConstraintLayout root and one MTextView. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or call bind on a root they already have. bind finds
 * the child by id and fails with a NullPointerException naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitShowPersonalInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView showPersonalInfo;

  private TransitShowPersonalInfoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView showPersonalInfo) {
    this.rootView = rootView;
    this.showPersonalInfo = showPersonalInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters and the
    // attaching is done by hand below. With attachToParent true, parent must be non-null or the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.transit_show_personal_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitShowPersonalInfoDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.showPersonalInfo;
      MTextView showPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (showPersonalInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other view type fails here with
      // ClassCastException, even though the child was found.
      return new TransitShowPersonalInfoDetailsBinding((ConstraintLayout) rootView,
          showPersonalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
