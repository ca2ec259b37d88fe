/*
 * Binds the addon_checkmark_item layout, a LinearLayout holding a checkbox and a price text, to
 * typed fields. inflate builds the layout and calls bind, which finds both views by id and throws
 * a NullPointerException naming the first one that is absent.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class AddonCheckmarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox checkMark;

  @NonNull
  public final MTextView price;

  private AddonCheckmarkItemBinding(@NonNull LinearLayout rootView, @NonNull MCheckBox checkMark,
      @NonNull MTextView price) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonCheckmarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so the returned view is its own root. A true attachToParent
    // then adds it to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.addon_checkmark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonCheckmarkItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.check_mark;
      MCheckBox checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.price;
      MTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails with a ClassCastException.
      return new AddonCheckmarkItemBinding((LinearLayout) rootView, checkMark, price);
    }
    // id still holds the lookup that failed, check_mark or price, and is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
