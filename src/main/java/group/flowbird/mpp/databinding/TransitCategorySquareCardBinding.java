/*
 * Binds the views of the transit_category_square_card layout, whose root is a CardView, into one
 * object of typed fields. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an existing root to bind directly. bind looks up
 * five child views in a fixed order and stops at the first one missing, throwing with that view's
 * resource name. Otherwise it returns an instance whose fields never change after construction.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitCategorySquareCardBinding implements ViewBinding {
  /**
   * This is the same CardView as the public root field, and getRoot returns it to satisfy the
   * ViewBinding interface.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView categoryBtnShowMore;

  @NonNull
  public final MTextView categoryDescription;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final MTextView categoryName;

  @NonNull
  public final MTextView countValidPass;

  /**
   * Holds the very view that bind casts from rootView, so this field and getRoot() always refer to
   * the same CardView.
   */
  @NonNull
  public final CardView root;

  private TransitCategorySquareCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView categoryBtnShowMore, @NonNull MTextView categoryDescription,
      @NonNull AppCompatImageView categoryIcon, @NonNull MTextView categoryName,
      @NonNull MTextView countValidPass, @NonNull CardView root) {
    this.rootView = rootView;
    this.categoryBtnShowMore = categoryBtnShowMore;
    this.categoryDescription = categoryDescription;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.countValidPass = countValidPass;
    this.root = root;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCategorySquareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCategorySquareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view, so bind always receives the layout's own root rather than the parent. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_category_square_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCategorySquareCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to that view, so the
    // code after the block runs only on failure. For example, if category_icon is absent, the
    // first two lookups succeed, id ends as category_icon and the exception names it.
    missingId: {
      id = R.id.category_btn_show_more;
      AppCompatImageView categoryBtnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnShowMore == null) {
        break missingId;
      }

      id = R.id.category_description;
      MTextView categoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescription == null) {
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

      // The cast throws ClassCastException when rootView is not a CardView, so the layout's root
      // must be one.
      CardView root = (CardView) rootView;

      return new TransitCategorySquareCardBinding((CardView) rootView, categoryBtnShowMore,
          categoryDescription, categoryIcon, categoryName, countValidPass, root);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
