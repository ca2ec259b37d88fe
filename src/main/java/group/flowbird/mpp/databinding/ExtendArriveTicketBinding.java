/*
 * Gives typed access to the extend_arrive_ticket layout, which holds a scrolling background, the
 * extension duration, icon and title, and the total price with its label. It also includes three
 * sections, an off-street top part, a purchase button with card and the toolbar, each wrapped by
 * its own binding class. inflate creates the tree from R.layout.extend_arrive_ticket and passes it
 * to bind. bind looks up the nine children in a fixed order and stores them in final public
 * fields. No field is null after construction, because bind throws before the constructor is
 * reached when any lookup fails.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ExtendArriveTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this is a ScrollView found by id, not a colour or drawable.
   */
  @NonNull
  public final ScrollView background;

  @NonNull
  public final MTextView extendDuration;

  @NonNull
  public final AppCompatImageView extendIcon;

  @NonNull
  public final MTextView extendTitle;

  /**
   * Nested binding of an included section; its inner views are reached through this object rather
   * than through rootView.
   */
  @NonNull
  public final OffstreetPayTopPartViewBinding offstreetPayTopPartView;

  @NonNull
  public final PurchaseButtonWithCardBinding purchaseLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView totalPriceLabel;

  private ExtendArriveTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView background, @NonNull MTextView extendDuration,
      @NonNull AppCompatImageView extendIcon, @NonNull MTextView extendTitle,
      @NonNull OffstreetPayTopPartViewBinding offstreetPayTopPartView,
      @NonNull PurchaseButtonWithCardBinding purchaseLayout, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView totalPrice, @NonNull MTextView totalPriceLabel) {
    this.rootView = rootView;
    this.background = background;
    this.extendDuration = extendDuration;
    this.extendIcon = extendIcon;
    this.extendTitle = extendTitle;
    this.offstreetPayTopPartView = offstreetPayTopPartView;
    this.purchaseLayout = purchaseLayout;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.totalPriceLabel = totalPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendArriveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendArriveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps one path for both attach modes; a null
    // parent with attachToParent true ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.extend_arrive_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendArriveTicketBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it set to the
    // view that was not found.
    missingId: {
      id = R.id.background;
      ScrollView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.extendDuration;
      MTextView extendDuration = rootView.findViewById(id);
      if (extendDuration == null) {
        break missingId;
      }

      id = R.id.extendIcon;
      AppCompatImageView extendIcon = rootView.findViewById(id);
      if (extendIcon == null) {
        break missingId;
      }

      id = R.id.extendTitle;
      MTextView extendTitle = rootView.findViewById(id);
      if (extendTitle == null) {
        break missingId;
      }

      id = R.id.offstreet_pay_top_part_view;
      View offstreetPayTopPartView = rootView.findViewById(id);
      if (offstreetPayTopPartView == null) {
        break missingId;
      }
      // Only the included root is checked here; its child views are resolved by
      // OffstreetPayTopPartViewBinding.bind.
      OffstreetPayTopPartViewBinding binding_offstreetPayTopPartView = OffstreetPayTopPartViewBinding.bind(offstreetPayTopPartView);

      id = R.id.purchase_layout;
      View purchaseLayout = rootView.findViewById(id);
      if (purchaseLayout == null) {
        break missingId;
      }
      PurchaseButtonWithCardBinding binding_purchaseLayout = PurchaseButtonWithCardBinding.bind(purchaseLayout);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_label;
      MTextView totalPriceLabel = rootView.findViewById(id);
      if (totalPriceLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all nine
      // ids were found.
      return new ExtendArriveTicketBinding((LinearLayout) rootView, background, extendDuration,
          extendIcon, extendTitle, binding_offstreetPayTopPartView, binding_purchaseLayout,
          binding_toolbar, totalPrice, totalPriceLabel);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message; a missing view is reported as a NullPointerException, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
