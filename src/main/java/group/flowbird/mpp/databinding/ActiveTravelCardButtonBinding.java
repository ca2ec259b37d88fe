/*
 * Wraps the active travel card button layout, a LinearLayout root with one MTextView child for the
 * card text. Both inflate overloads end in bind, which locates that single child by id and throws
 * with its resource name when it is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ActiveTravelCardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView travelCardText;

  private ActiveTravelCardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView travelCardText) {
    this.rootView = rootView;
    this.travelCardText = travelCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTravelCardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTravelCardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false during inflation, so the parent only provides layout parameters. The
    // explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.active_travel_card_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTravelCardButtonBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.travelCardText;
      MTextView travelCardText = rootView.findViewById(id);
      if (travelCardText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a root of another type raises
      // ClassCastException instead of the missing-view error.
      return new ActiveTravelCardButtonBinding((LinearLayout) rootView, travelCardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
