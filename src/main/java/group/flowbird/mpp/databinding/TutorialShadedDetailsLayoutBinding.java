/*
 * Binds the tutorial_shaded_details_layout, whose RelativeLayout root holds a details text view
 * and an included header. For the included view it exposes a nested
 * OnstreetBottomSheetHeaderBinding rather than the raw View, built by that class's own bind.
 * Callers inflate or bind, and the binding is complete only if both lookups succeed.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TutorialShadedDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView details;

  @NonNull
  public final OnstreetBottomSheetHeaderBinding includeHeader;

  private TutorialShadedDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView details, @NonNull OnstreetBottomSheetHeaderBinding includeHeader) {
    this.rootView = rootView;
    this.details = details;
    this.includeHeader = includeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tutorial_shaded_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialShadedDetailsLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.details;
      MTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.include_header;
      // The include is looked up as a plain View because the nested binding, not this one, knows
      // its concrete type.
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method, bypassing
      // the missing-id report below.
      OnstreetBottomSheetHeaderBinding binding_includeHeader = OnstreetBottomSheetHeaderBinding.bind(includeHeader);

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new TutorialShadedDetailsLayoutBinding((RelativeLayout) rootView, details,
          binding_includeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
