/*
 * Binds the user_preferences_fragment layout: a LinearLayout root with an included header, an
 * included toolbar and a switch. Both includes are exposed as nested bindings (HeaderBinding and
 * DefaultToolbarBinding), built with their own bind from the views found here. inflate creates the
 * tree and calls bind, so both paths resolve the same three views in the same order.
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
import group.flowbird.mpp.translation.model.MSwitch;

public final class UserPreferencesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MSwitch userPreferencesSwitch;

  private UserPreferencesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MSwitch userPreferencesSwitch) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.userPreferencesSwitch = userPreferencesSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; the addView below attaches instead and fails if parent
    // is null.
    View root = inflater.inflate(R.layout.user_preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPreferencesFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.headerTextView;
      // Although named headerTextView, this id points at an included layout, so it is read as a
      // View and wrapped by HeaderBinding.
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header's nested bind runs before the toolbar lookup; any exception from it leaves this
      // method without reaching the missing-id report.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is likewise wrapped in its own binding, so callers reach toolbar children
      // through this field rather than through findViewById.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.userPreferencesSwitch;
      MSwitch userPreferencesSwitch = rootView.findViewById(id);
      if (userPreferencesSwitch == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout; otherwise this cast throws a ClassCastException.
      return new UserPreferencesFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          binding_toolbar, userPreferencesSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
