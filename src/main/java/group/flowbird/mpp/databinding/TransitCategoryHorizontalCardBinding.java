/*
 * Holds typed references to the views of the horizontal category card, whose root is a CardView.
 * The inflate overloads create the layout and send its root to bind. bind looks up five children
 * by id in order, including a constraint Guideline, and takes the root field from the passed view
 * itself. It then builds the holder, or throws a NullPointerException naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCategoryHorizontalCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView categoryBtnShowMore;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final MTextView categoryName;

  /**
   * Text view for the count of valid passes, looked up like the other children.
   */
  @NonNull
  public final MTextView countValidPass;

  /**
   * A ConstraintLayout Guideline; it is a required child, so bind fails if the layout lacks an
   * element with this id.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Set from the root view itself in bind, so it and getRoot refer to one CardView.
   */
  @NonNull
  public final CardView root;

  private TransitCategoryHorizontalCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView categoryBtnShowMore, @NonNull AppCompatImageView categoryIcon,
      @NonNull MTextView categoryName, @NonNull MTextView countValidPass,
      @NonNull Guideline guideline, @NonNull CardView root) {
    this.rootView = rootView;
    this.categoryBtnShowMore = categoryBtnShowMore;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.countValidPass = countValidPass;
    this.guideline = guideline;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; the root is added by
    // hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_category_horizontal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCategoryHorizontalCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.category_btn_show_more;
      AppCompatImageView categoryBtnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnShowMore == null) {
        break missingId;
      }

      id = R.id.category_icon;
      AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_name;
      MTextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.count_valid_pass;
      MTextView countValidPass = ViewBindings.findChildViewById(rootView, id);
      if (countValidPass == null) {
        break missingId;
      }

      // The last lookup; if it fails, the message ends with id/guideline even though all earlier
      // views were found.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Cast only after all five lookups, so a missing view is reported before any
      // ClassCastException from a non-CardView root.
      CardView root = (CardView) rootView;

      return new TransitCategoryHorizontalCardBinding((CardView) rootView, categoryBtnShowMore,
          categoryIcon, categoryName, countValidPass, guideline, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
