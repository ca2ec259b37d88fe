/*
 * Binds the transit_checkout_item layout, rooted in a ConstraintLayout, to sixteen typed child
 * views, including the project's SwipeView, a ContainerTitleParameterView and a CardView. Callers
 * inflate through either inflate overload, both of which reach bind, or call bind on a root they
 * already hold. bind runs one lookup per field in declaration order, and the first null result
 * jumps past the constructor call to an exception that names the missing id. A returned instance
 * therefore holds a non-null reference for every field, all fixed at construction.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.ContainerTitleParameterView;
import group.flowbird.transit.customview.SwipeView;

public final class TransitCheckoutItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnItemRemove;

  @NonNull
  public final MTextView btnModify;

  @NonNull
  public final AppCompatImageView btnShowMore;

  @NonNull
  public final ConstraintLayout clBlockText;

  @NonNull
  public final ContainerTitleParameterView containerParameters;

  /**
   * Although named like linear layouts, both this field and linearLayoutShort hold
   * ConstraintLayout views, matching the type used for their lookups in bind.
   */
  @NonNull
  public final ConstraintLayout linearLayoutExpanded;

  @NonNull
  public final ConstraintLayout linearLayoutShort;

  @NonNull
  public final LinearLayout llBlockImage;

  @NonNull
  public final MTextView priceExpanded;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final SwipeView swipeView;

  @NonNull
  public final MTextView ticketDescription;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  @NonNull
  public final MTextView ticketPrice;

  /**
   * Separate from rootView: this CardView is a child found by the ticket_root id, not the
   * binding's root.
   */
  @NonNull
  public final CardView ticketRoot;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private TransitCheckoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnItemRemove, @NonNull MTextView btnModify,
      @NonNull AppCompatImageView btnShowMore, @NonNull ConstraintLayout clBlockText,
      @NonNull ContainerTitleParameterView containerParameters,
      @NonNull ConstraintLayout linearLayoutExpanded, @NonNull ConstraintLayout linearLayoutShort,
      @NonNull LinearLayout llBlockImage, @NonNull MTextView priceExpanded,
      @NonNull MTextView priceTitle, @NonNull SwipeView swipeView,
      @NonNull MTextView ticketDescription, @NonNull AppCompatImageView ticketImage,
      @NonNull MTextView ticketLabel, @NonNull MTextView ticketPrice,
      @NonNull CardView ticketRoot) {
    this.rootView = rootView;
    this.btnItemRemove = btnItemRemove;
    this.btnModify = btnModify;
    this.btnShowMore = btnShowMore;
    this.clBlockText = clBlockText;
    this.containerParameters = containerParameters;
    this.linearLayoutExpanded = linearLayoutExpanded;
    this.linearLayoutShort = linearLayoutShort;
    this.llBlockImage = llBlockImage;
    this.priceExpanded = priceExpanded;
    this.priceTitle = priceTitle;
    this.swipeView = swipeView;
    this.ticketDescription = ticketDescription;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketPrice = ticketPrice;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitCheckoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitCheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind needs; the parent only provides layout params. When attachToParent is true the
    // parent must be non-null, since the view is then added to it below.
    View root = inflater.inflate(R.layout.transit_checkout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitCheckoutItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order listed here, and each one overwrites id before it is tried. If two
    // views are missing, say price_title and ticket_image, only price_title is reported because
    // its lookup comes first and the block is left at that point.
    missingId: {
      id = R.id.btn_item_remove;
      AppCompatImageView btnItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnItemRemove == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      MTextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_show_more;
      AppCompatImageView btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.cl_block_text;
      ConstraintLayout clBlockText = ViewBindings.findChildViewById(rootView, id);
      if (clBlockText == null) {
        break missingId;
      }

      id = R.id.container_parameters;
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      id = R.id.linear_layout_expanded;
      ConstraintLayout linearLayoutExpanded = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutExpanded == null) {
        break missingId;
      }

      id = R.id.linear_layout_short;
      ConstraintLayout linearLayoutShort = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutShort == null) {
        break missingId;
      }

      id = R.id.ll_block_image;
      LinearLayout llBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (llBlockImage == null) {
        break missingId;
      }

      id = R.id.price_expanded;
      MTextView priceExpanded = ViewBindings.findChildViewById(rootView, id);
      if (priceExpanded == null) {
        break missingId;
      }

      id = R.id.price_title;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      // This id is spelled swipeView in camel case, unlike the snake_case ids around it, and the
      // layout must use exactly that name.
      id = R.id.swipeView;
      SwipeView swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.ticket_description;
      MTextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = R.id.ticket_image;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_label;
      MTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      id = R.id.ticket_price;
      MTextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      id = R.id.ticket_root;
      CardView ticketRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketRoot == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new TransitCheckoutItemBinding((ConstraintLayout) rootView, btnItemRemove, btnModify,
          btnShowMore, clBlockText, containerParameters, linearLayoutExpanded, linearLayoutShort,
          llBlockImage, priceExpanded, priceTitle, swipeView, ticketDescription, ticketImage,
          ticketLabel, ticketPrice, ticketRoot);
    }
    // Runs only after a break. getResourceName turns the stored id into a package:type/entry
    // string for the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
