/*
 * Binds the app_tracker_setting_fragment layout to typed fields: a button, three checkboxes and
 * two included layouts for the header and toolbar. inflate creates the view tree and passes its
 * root to bind, which finds each view by id in a fixed order. bind wraps the header and toolbar in
 * their own binding classes. A binding is built only when every lookup succeeds; otherwise the
 * first missing id is reported in a NullPointerException.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;

/**
 * Fields are set once in the private constructor and refer to views in the inflated tree.
 */
public final class AppTrackerSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton button;

  @NonNull
  public final MCheckBox checkBoxAnalytical;

  @NonNull
  public final MCheckBox checkBoxEssential;

  @NonNull
  public final MCheckBox checkBoxTrackers;

  /**
   * This is the nested binding for the included header layout; its inner views are reached through
   * it, not through this class.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AppTrackerSettingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton button, @NonNull MCheckBox checkBoxAnalytical,
      @NonNull MCheckBox checkBoxEssential, @NonNull MCheckBox checkBoxTrackers,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxAnalytical = checkBoxAnalytical;
    this.checkBoxEssential = checkBoxEssential;
    this.checkBoxTrackers = checkBoxTrackers;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root rather than parent. A true attachToParent
    // adds the root by hand, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.app_tracker_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.button;
      MButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBoxAnalytical;
      MCheckBox checkBoxAnalytical = rootView.findViewById(id);
      if (checkBoxAnalytical == null) {
        break missingId;
      }

      id = R.id.checkBoxEssential;
      MCheckBox checkBoxEssential = rootView.findViewById(id);
      if (checkBoxEssential == null) {
        break missingId;
      }

      id = R.id.checkBoxTrackers;
      MCheckBox checkBoxTrackers = rootView.findViewById(id);
      if (checkBoxTrackers == null) {
        break missingId;
      }

      // Included layouts are found as plain views first and only then wrapped by their binding's
      // bind, so a missing include is reported by its id before any nested binding runs.
      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout, or the cast throws a ClassCastException.
      return new AppTrackerSettingFragmentBinding((RelativeLayout) rootView, button,
          checkBoxAnalytical, checkBoxEssential, checkBoxTrackers, binding_headerTextView,
          binding_toolbar);
    }
    // getResourceName gives the failed id's full resource name for the message, such as one ending
    // in id/checkBoxTrackers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
