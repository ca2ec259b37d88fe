/*
 * Wraps the pay_by_advance_layout layout. It exposes a chosen-time text view, an image view and a
 * time-from label, plus the root LinearLayout under a second field name. inflate builds the tree
 * and passes the root to bind. bind finds the three children by ID and throws a
 * NullPointerException naming the first missing one.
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

public final class PayByAdvanceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView chosenTime;

  @NonNull
  public final AppCompatImageView itemIcon;

  /**
   * This is the same object as rootView: bind assigns the root itself here rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout paybyadvanceLl;

  @NonNull
  public final MTextView timeFromLabel;

  private PayByAdvanceLayoutBinding(@NonNull LinearLayout rootView, @NonNull MTextView chosenTime,
      @NonNull AppCompatImageView itemIcon, @NonNull LinearLayout paybyadvanceLl,
      @NonNull MTextView timeFromLabel) {
    this.rootView = rootView;
    this.chosenTime = chosenTime;
    this.itemIcon = itemIcon;
    this.paybyadvanceLl = paybyadvanceLl;
    this.timeFromLabel = timeFromLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayByAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayByAdvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the root. Attaching to a non-null parent, when asked,
    // happens below.
    View root = inflater.inflate(R.layout.pay_by_advance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayByAdvanceLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The lookups run in the order chosen_time, item_icon, then time_from_label. The first null
    // ends the block.
    missingId: {
      id = R.id.chosen_time;
      MTextView chosenTime = rootView.findViewById(id);
      if (chosenTime == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      // The root is this view, so there is no lookup and id is left unchanged. A root that is not
      // a LinearLayout fails here with ClassCastException, before time_from_label is searched.
      LinearLayout paybyadvanceLl = (LinearLayout) rootView;

      id = R.id.time_from_label;
      MTextView timeFromLabel = rootView.findViewById(id);
      if (timeFromLabel == null) {
        break missingId;
      }

      return new PayByAdvanceLayoutBinding((LinearLayout) rootView, chosenTime, itemIcon,
          paybyadvanceLl, timeFromLabel);
    }
    // id holds the last ID set. That is always the failed lookup's ID, since the root step never
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
