/*
 * Inflates or wraps a single detail row: a LinearLayout root with a RelativeLayout for extra
 * content, a divider, left and right images, and two text views. The inflate overloads feed bind,
 * which resolves all six children by ID in a fixed order and returns a binding only if every one
 * exists. The search ends at the first missing child, which is reported by name in a
 * NullPointerException.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class DetailsFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout additionsLayout;

  /**
   * Typed as a plain View, so bind accepts any view class under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final AppCompatImageView rightImageView;

  @NonNull
  public final MTextView secondLineTextView;

  @NonNull
  public final MTextView valueTextView;

  private DetailsFieldBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout additionsLayout, @NonNull View divider,
      @NonNull AppCompatImageView leftImageView, @NonNull AppCompatImageView rightImageView,
      @NonNull MTextView secondLineTextView, @NonNull MTextView valueTextView) {
    this.rootView = rootView;
    this.additionsLayout = additionsLayout;
    this.divider = divider;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.secondLineTextView = secondLineTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller adds getRoot() to a container itself if needed.
   */
  @NonNull
  public static DetailsFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives correct layout parameters without attaching;
    // attaching then happens below.
    View root = inflater.inflate(R.layout.details_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsFieldBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each null check jump straight to the error path; id always holds the
    // ID that was being looked up when the jump happened.
    missingId: {
      id = R.id.additions_layout;
      RelativeLayout additionsLayout = rootView.findViewById(id);
      if (additionsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      AppCompatImageView leftImageView = rootView.findViewById(id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.right_image_view;
      AppCompatImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.second_line_text_view;
      MTextView secondLineTextView = rootView.findViewById(id);
      if (secondLineTextView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      MTextView valueTextView = rootView.findViewById(id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another class throws
      // ClassCastException even when all children are found.
      return new DetailsFieldBinding((LinearLayout) rootView, additionsLayout, divider,
          leftImageView, rightImageView, secondLineTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
