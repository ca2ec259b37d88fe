/*
 * Wraps the views of the switch_fisters_parking_type layout so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind looks up each required
 * child by id, throws a NullPointerException naming the first id it cannot find, and otherwise
 * hands every view to the private constructor. The finished object only holds references; it never
 * changes the views.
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
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class SwitchFistersParkingTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView onstreetIcon;

  @NonNull
  public final MTextView onstreetLabel;

  /**
   * Not found among the children: bind casts the root view itself into this field, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout parkingTypeOnstreet;

  @NonNull
  public final MTextView pinLabel;

  private SwitchFistersParkingTypeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout parkingTypeOnstreet, @NonNull AppCompatImageView onstreetIcon,
      @NonNull MTextView onstreetLabel, @NonNull MTextView pinLabel) {
    this.root = root;
    this.onstreetIcon = onstreetIcon;
    this.onstreetLabel = onstreetLabel;
    this.parkingTypeOnstreet = parkingTypeOnstreet;
    this.pinLabel = pinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which bind
    // needs. A given parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.switch_fisters_parking_type, parent, false);
    // parent must be non-null whenever attachToParent is true, because attaching calls
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookups run in this order, so the first missing id wins: if onstreet_label and pin_label are
    // both absent, the message names onstreet_label. A view found under the right id but of
    // another type fails at the assignment with a ClassCastException instead.
    missingId: {
      id = R.id.onstreet_icon;
      AppCompatImageView onstreetIcon = ViewBindings.findChildViewById(rootView, id);
      if (onstreetIcon == null) {
        break missingId;
      }

      id = R.id.onstreet_label;
      MTextView onstreetLabel = ViewBindings.findChildViewById(rootView, id);
      if (onstreetLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; no id is checked for
      // this view.
      LinearLayout parkingTypeOnstreet = (LinearLayout) rootView;

      id = R.id.pin_label;
      MTextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      return new SwitchFistersParkingTypeBinding((LinearLayout) rootView, parkingTypeOnstreet,
          onstreetIcon, onstreetLabel, pinLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
