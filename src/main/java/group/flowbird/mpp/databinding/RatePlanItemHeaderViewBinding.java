/*
 * Binds the rate_plan_item_header_view layout. inflate builds the tree, and bind finds the two
 * MTextView children by id and stores them beside the root LinearLayout. Unlike the text views,
 * headerLinearLayout is not looked up; it is the root view itself, so the field and getRoot()
 * return the same object.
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

public final class RatePlanItemHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final MTextView headerMessageTextView;

  @NonNull
  public final MTextView titleTextView;

  private RatePlanItemHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLinearLayout, @NonNull MTextView headerMessageTextView,
      @NonNull MTextView titleTextView) {
    this.rootView = rootView;
    this.headerLinearLayout = headerLinearLayout;
    this.headerMessageTextView = headerMessageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlanItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.rate_plan_item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatePlanItemHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This view gets no lookup and no null check: the root is cast directly, so a root that is
      // not a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout headerLinearLayout = (LinearLayout) rootView;

      id = R.id.headerMessageTextView;
      MTextView headerMessageTextView = (MTextView) rootView.findViewById(id);
      if (headerMessageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = (MTextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new RatePlanItemHeaderViewBinding((LinearLayout) rootView, headerLinearLayout,
          headerMessageTextView, titleTextView);
    }
    // Only a missing text view leads here; id then holds R.id.headerMessageTextView or
    // R.id.titleTextView, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
