/*
 * Gives typed access to the views of the select_product_order_item_view layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up the divider, left icon, subtitle
 * and title by id, wraps the divider in DividerBinding and builds the instance. It throws a
 * NullPointerException naming the first id it cannot find.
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

public final class SelectProductOrderItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built in bind from the view with id columnDivider; the divider's own views are reached through
   * this binding.
   */
  @NonNull
  public final DividerBinding columnDivider;

  @NonNull
  public final AppCompatImageView icLeft;

  @NonNull
  public final MTextView tvSubTitle;

  @NonNull
  public final MTextView tvTitle;

  private SelectProductOrderItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding columnDivider, @NonNull AppCompatImageView icLeft,
      @NonNull MTextView tvSubTitle, @NonNull MTextView tvTitle) {
    this.rootView = rootView;
    this.columnDivider = columnDivider;
    this.icLeft = icLeft;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectProductOrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent but never attached by the inflater; it is added by hand
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static SelectProductOrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_product_order_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectProductOrderItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The divider is looked up and bound first, so a failure inside DividerBinding.bind surfaces
      // before any later missing id is reported.
      id = R.id.columnDivider;
      View columnDivider = rootView.findViewById(id);
      if (columnDivider == null) {
        break missingId;
      }
      DividerBinding binding_columnDivider = DividerBinding.bind(columnDivider);

      id = R.id.icLeft;
      AppCompatImageView icLeft = rootView.findViewById(id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      MTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new SelectProductOrderItemViewBinding((LinearLayout) rootView, binding_columnDivider,
          icLeft, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
