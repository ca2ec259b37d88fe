/*
 * Binds a layout with a RelativeLayout root holding two checkboxes plus included header, toolbar
 * and bottom-button layouts, each wrapped in its own binding. The inflate overloads build the tree
 * detached, add it to the parent on request, and delegate to bind. bind checks the five ids in a
 * fixed order, stops at the first missing one and throws with its resource name; the private
 * constructor runs only when all five are found.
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
import group.flowbird.mpp.translation.model.MCheckBox;

public final class MarketingCommunicationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the plain name, this is the binding of the included bottom-button layout found under
   * the id button, not a button view.
   */
  @NonNull
  public final FloatingBottomButtonBinding button;

  @NonNull
  public final MCheckBox checkBoxLatestNews;

  @NonNull
  public final MCheckBox checkBoxLatestPromo;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private MarketingCommunicationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding button, @NonNull MCheckBox checkBoxLatestNews,
      @NonNull MCheckBox checkBoxLatestPromo, @NonNull HeaderBinding headerTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxLatestNews = checkBoxLatestNews;
    this.checkBoxLatestPromo = checkBoxLatestPromo;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.marketing_communication_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The button layout is checked first, so a tree missing both button and toolbar reports
    // button.
    missingId: {
      id = R.id.button;
      View button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      // The button binding is built before the checkbox lookups, so it is created even when a
      // later id turns out to be missing and bind throws.
      FloatingBottomButtonBinding buttonBinding = FloatingBottomButtonBinding.bind(button);

      id = R.id.checkBoxLatestNews;
      MCheckBox checkBoxLatestNews = rootView.findViewById(id);
      if (checkBoxLatestNews == null) {
        break missingId;
      }

      id = R.id.checkBoxLatestPromo;
      MCheckBox checkBoxLatestPromo = rootView.findViewById(id);
      if (checkBoxLatestPromo == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding headerTextViewBinding = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup has
      // succeeded.
      return new MarketingCommunicationFragmentBinding((RelativeLayout) rootView, buttonBinding,
          checkBoxLatestNews, checkBoxLatestPromo, headerTextViewBinding, toolbarBinding);
    }
    // id holds whichever of the five ids failed last assignment, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
