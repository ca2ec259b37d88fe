/*
 * Binds the phone_input_icon_layout, a ConstraintLayout holding a code text view and two image
 * views named flag and icon, into one object with a typed field for each. Both inflate overloads
 * end in bind. bind finds the three children, throws a NullPointerException naming the first
 * absent id, and otherwise calls the private constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PhoneInputIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView code;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatImageView icon;

  private PhoneInputIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView code, @NonNull AppCompatImageView flag, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.code = code;
    this.flag = flag;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent's layout parameters still apply to the root.
    // When attachToParent is true, addView attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.phone_input_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputIconLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.code;
      MTextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.flag;
      AppCompatImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type fails here with ClassCastException,
      // after all three lookups have succeeded.
      return new PhoneInputIconLayoutBinding((ConstraintLayout) rootView, code, flag, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
