/*
 * Holds typed references to the small category card, whose root is a CardView holding one required
 * icon. The inflate overloads create the layout and pass its root to bind. bind casts the root,
 * checks the single icon and builds the holder. If the icon is absent it throws a
 * NullPointerException naming its id.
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

public final class TransitCategorySmallCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root; bind fills it by casting the passed view.
   */
  @NonNull
  public final CardView cardViewRoot;

  @NonNull
  public final AppCompatImageView categoryIcon;

  private TransitCategorySmallCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewRoot, @NonNull AppCompatImageView categoryIcon) {
    this.rootView = rootView;
    this.cardViewRoot = cardViewRoot;
    this.categoryIcon = categoryIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCategorySmallCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCategorySmallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only when attachToParent is true is the root added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.transit_category_small_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCategorySmallCardBinding bind(@NonNull View rootView) {
    // The cast comes first, so a non-CardView root fails with ClassCastException before the icon
    // is even checked.
    CardView cardViewRoot = (CardView) rootView;

    int id = R.id.category_icon;
    AppCompatImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
    // With one required view, no labeled block is needed; the exception is thrown here and names
    // category_icon.
    if (categoryIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TransitCategorySmallCardBinding((CardView) rootView, cardViewRoot, categoryIcon);
  }
}
