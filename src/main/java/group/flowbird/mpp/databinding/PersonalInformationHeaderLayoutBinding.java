/*
 * Binds the personal_information_header_layout, a LinearLayout with a user icon, an arrow icon and
 * text views for a full name and an email, into an object with a typed field per view. The inflate
 * overloads produce the root and hand it to bind, which checks the four children and builds the
 * instance. headerAccountContainer is the root itself, not a child, so it and getRoot refer to the
 * same view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PersonalInformationHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout headerAccountContainer;

  @NonNull
  public final AppCompatImageView icArrowRight;

  @NonNull
  public final AppCompatImageView icUser;

  @NonNull
  public final MTextView tvEmail;

  @NonNull
  public final MTextView tvFullName;

  private PersonalInformationHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerAccountContainer, @NonNull AppCompatImageView icArrowRight,
      @NonNull AppCompatImageView icUser, @NonNull MTextView tvEmail,
      @NonNull MTextView tvFullName) {
    this.rootView = rootView;
    this.headerAccountContainer = headerAccountContainer;
    this.icArrowRight = icArrowRight;
    this.icUser = icUser;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_information_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationHeaderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names it.
    LinearLayout headerAccountContainer = (LinearLayout) rootView;

    // The cast above runs before any child lookup, so a root of another type fails with
    // ClassCastException rather than with a missing-view error.
    int id;
    missingId: {
      id = R.id.icArrowRight;
      AppCompatImageView icArrowRight = rootView.findViewById(id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.icUser;
      AppCompatImageView icUser = rootView.findViewById(id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      MTextView tvFullName = rootView.findViewById(id);
      if (tvFullName == null) {
        break missingId;
      }

      return new PersonalInformationHeaderLayoutBinding((LinearLayout) rootView,
          headerAccountContainer, icArrowRight, icUser, tvEmail, tvFullName);
    }
    // id names the first failed lookup in the order icArrowRight, icUser, tvEmail, tvFullName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
