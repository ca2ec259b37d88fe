/*
 * Binds the category_element layout: inflate builds the view tree and passes its root to bind.
 * bind looks up the text view and the left image by ID and wraps them, together with the
 * LinearLayout root, in a holder whose fields never change. Callers reach the views through the
 * public final fields and reach the root through getRoot.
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

public final class CategoryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView categoryHolderTextview;

  @NonNull
  public final AppCompatImageView leftImageView;

  /**
   * Private, so bind is the only way to get an instance, and every view passed in has already been
   * null-checked.
   */
  private CategoryElementBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView categoryHolderTextview, @NonNull AppCompatImageView leftImageView) {
    this.rootView = rootView;
    this.categoryHolderTextview = categoryHolderTextview;
    this.leftImageView = leftImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the new root, so
    // attaching is done by hand below. Passing parent still lets the root get layout params suited
    // to it.
    View root = inflater.inflate(R.layout.category_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryElementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.category_holder_textview;
      MTextView categoryHolderTextview = rootView.findViewById(id);
      if (categoryHolderTextview == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      AppCompatImageView leftImageView = rootView.findViewById(id);
      if (leftImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CategoryElementBinding((LinearLayout) rootView, categoryHolderTextview,
          leftImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
