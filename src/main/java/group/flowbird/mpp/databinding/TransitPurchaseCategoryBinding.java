/*
 * Binds the transit_purchase_category screen, whose ConstraintLayout root holds a FrameLayout and
 * five included layouts: special offers, list title, empty-list placeholder, progress dialog and
 * toolbar. inflate inflates the layout and hands its root to bind. bind finds each child by id
 * and, for each included layout, builds that layout's own binding from the found view, so this
 * binding is a tree of bindings. If an id is missing at this level, bind throws
 * NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitPurchaseCategoryBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout, and bind casts the given view to it after all lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field kept as a raw view. The other five are nested bindings.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final SpecialOffersBinding layoutSpecialOffers;

  @NonNull
  public final TitleForListBinding layoutTitle;

  /**
   * Nested placeholder binding. Its llPlaceholder is the very view found here under
   * R.id.placeholderLayout, because the placeholder's bind casts its root into that field.
   */
  @NonNull
  public final TransitPlaceholderForEmptyListBinding placeholderLayout;

  @NonNull
  public final ProgressDialogLayoutBinding progressDialogLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private TransitPurchaseCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer,
      @NonNull SpecialOffersBinding layoutSpecialOffers, @NonNull TitleForListBinding layoutTitle,
      @NonNull TransitPlaceholderForEmptyListBinding placeholderLayout,
      @NonNull ProgressDialogLayoutBinding progressDialogLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.layoutSpecialOffers = layoutSpecialOffers;
    this.layoutTitle = layoutTitle;
    this.placeholderLayout = placeholderLayout;
    this.progressDialogLayout = progressDialogLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitPurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitPurchaseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.transit_purchase_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitPurchaseCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and the first missing id stops binding. Each included view is
    // checked for null before its binding is built, so no nested bind receives null.
    missingId: {
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_special_offers;
      View layoutSpecialOffers = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOffers == null) {
        break missingId;
      }
      SpecialOffersBinding binding_layoutSpecialOffers = SpecialOffersBinding.bind(layoutSpecialOffers);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      TitleForListBinding binding_layoutTitle = TitleForListBinding.bind(layoutTitle);

      id = R.id.placeholderLayout;
      View placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }
      // Passes the found view to the placeholder's bind, which casts it to LinearLayout and
      // searches it for iconNoResults and tvNoBookings. If either is absent, the exception names
      // that inner id, not placeholderLayout.
      TransitPlaceholderForEmptyListBinding binding_placeholderLayout = TransitPlaceholderForEmptyListBinding.bind(placeholderLayout);

      id = R.id.progressDialogLayout;
      View progressDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogLayout == null) {
        break missingId;
      }
      ProgressDialogLayoutBinding binding_progressDialogLayout = ProgressDialogLayoutBinding.bind(progressDialogLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // A root of another type fails at this cast, and only after all children and nested bindings
      // were resolved.
      return new TransitPurchaseCategoryBinding((ConstraintLayout) rootView, childFragmentContainer,
          binding_layoutSpecialOffers, binding_layoutTitle, binding_placeholderLayout,
          binding_progressDialogLayout, binding_toolbar);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
