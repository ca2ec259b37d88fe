/*
 * Binds a list row with a LinearLayout root that holds an icon, a text label, a chevron and a
 * bottom divider. inflate builds the row from its layout and passes it to bind. bind looks up the
 * four children in order and either returns the populated binding or throws an exception naming
 * the first missing ID.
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

public final class BaseListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView timeFromLabel;

  private BaseListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull View dividerBaseItemBottom,
      @NonNull AppCompatImageView icon, @NonNull MTextView timeFromLabel) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.timeFromLabel = timeFromLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the row is attached next only if
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.base_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dividerBaseItemBottom;
      View dividerBaseItemBottom = rootView.findViewById(id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // This is the last lookup, so once it succeeds every required view has been found and the
      // constructor receives no nulls.
      id = R.id.time_from_label;
      MTextView timeFromLabel = rootView.findViewById(id);
      if (timeFromLabel == null) {
        break missingId;
      }

      return new BaseListItemBinding((LinearLayout) rootView, chevron, dividerBaseItemBottom, icon,
          timeFromLabel);
    }
    // Throws instead of returning null, so callers never receive a partly bound row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
