/*
 * Binds the toggle-filter bottom sheet to typed fields. `inflate` builds the tree from
 * `R.layout.e_purse_toggle_filter` and hands the root to `bind`. `bind` looks up each required
 * child, stops at the first one that is absent, and otherwise passes all the views to the private
 * constructor. `getRoot` returns the top view so the caller can show or attach it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Holds the root `RelativeLayout`, six looked-up descendants and `bottomSheetLayout`. All are
 * final and set once in the constructor, so a binding stays tied to the tree it was built from.
 */
public final class EPurseToggleFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as `rootView`, because `bind` casts the root itself rather than
   * finding it by ID.
   */
  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final MTextView buttonAll;

  @NonNull
  public final MButton buttonApply;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final MTextView buttonParking;

  @NonNull
  public final MTextView buttonTopUp;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MTextView title;

  private EPurseToggleFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetLayout, @NonNull MTextView buttonAll,
      @NonNull MButton buttonApply, @NonNull AppCompatImageView buttonClose,
      @NonNull MTextView buttonParking, @NonNull MTextView buttonTopUp,
      @NonNull LinearLayout buttonsLayout, @NonNull MTextView title) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonAll = buttonAll;
    this.buttonApply = buttonApply;
    this.buttonClose = buttonClose;
    this.buttonParking = buttonParking;
    this.buttonTopUp = buttonTopUp;
    this.buttonsLayout = buttonsLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPurseToggleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPurseToggleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with `parent` used only to resolve the root's layout params.
    // Attaching happens below, so `attachToParent` true requires a non-null `parent`.
    View root = inflater.inflate(R.layout.e_purse_toggle_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPurseToggleFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a `RelativeLayout` fails here
      // with `ClassCastException`.
      RelativeLayout bottomSheetLayout = (RelativeLayout) rootView;

      // Lookups run in field order and stop at the first null. If several views are absent, only
      // the first is reported.
      id = R.id.button_all;
      MTextView buttonAll = rootView.findViewById(id);
      if (buttonAll == null) {
        break missingId;
      }

      id = R.id.button_apply;
      MButton buttonApply = rootView.findViewById(id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_parking;
      MTextView buttonParking = rootView.findViewById(id);
      if (buttonParking == null) {
        break missingId;
      }

      id = R.id.button_top_up;
      MTextView buttonTopUp = rootView.findViewById(id);
      if (buttonTopUp == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new EPurseToggleFilterBinding((RelativeLayout) rootView, bottomSheetLayout, buttonAll,
          buttonApply, buttonClose, buttonParking, buttonTopUp, buttonsLayout, title);
    }
    // Reached only by a break, so `id` holds the failed lookup. For example, it is
    // `R.id.button_close` when the first two succeeded. `getResourceName` turns it into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
