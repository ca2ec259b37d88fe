/*
 * Wraps the account setup map header layout and exposes its root FrameLayout, two image icons and
 * a title text view as final fields. Both inflate overloads end in bind, and bind can also be
 * called on a view inflated elsewhere. bind looks each child up by id and builds the instance only
 * when all three are found, so no field is ever null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountSetupMapHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView gasLeftIcon;

  @NonNull
  public final AppCompatImageView gasRightIcon;

  @NonNull
  public final MTextView gasTitle;

  private AccountSetupMapHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView gasLeftIcon, @NonNull AppCompatImageView gasRightIcon,
      @NonNull MTextView gasTitle) {
    this.rootView = rootView;
    this.gasLeftIcon = gasLeftIcon;
    this.gasRightIcon = gasRightIcon;
    this.gasTitle = gasTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSetupMapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupMapHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters and the
    // attaching is done just below with addView. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.account_setup_map_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupMapHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Children are looked up in the order left icon, right icon, title. The first null leaves this
    // block, so only that view is named, even if a later one is also absent.
    missingId: {
      id = R.id.gasLeftIcon;
      AppCompatImageView gasLeftIcon = rootView.findViewById(id);
      if (gasLeftIcon == null) {
        break missingId;
      }

      id = R.id.gasRightIcon;
      AppCompatImageView gasRightIcon = rootView.findViewById(id);
      if (gasRightIcon == null) {
        break missingId;
      }

      id = R.id.gasTitle;
      MTextView gasTitle = rootView.findViewById(id);
      if (gasTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      return new AccountSetupMapHeaderBinding((FrameLayout) rootView, gasLeftIcon, gasRightIcon,
          gasTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
