/*
 * Gives typed access to the rate plan screen. Its root is a swipe-to-refresh container holding a
 * list, a header, a promo code section and a floating continue button. inflate builds the tree
 * from the layout and delegates to bind. bind checks each required id in turn, turns the three
 * included sub-layouts into their own binding objects, and only then constructs the instance. Any
 * absent view stops it with an exception naming that id, so a partly filled binding is never
 * returned.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class FragmentRatePlanBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingBottomButtonBinding continueButton;

  @NonNull
  public final RatePlanItemPromoCodeViewBinding promoCodeLayout;

  @NonNull
  public final RatePlanItemHeaderViewBinding ratePlanItemHeaderView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as the root; there is no separate view with its own id for it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRatePlanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingBottomButtonBinding continueButton,
      @NonNull RatePlanItemPromoCodeViewBinding promoCodeLayout,
      @NonNull RatePlanItemHeaderViewBinding ratePlanItemHeaderView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.promoCodeLayout = promoCodeLayout;
    this.ratePlanItemHeaderView = ratePlanItemHeaderView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends its layout parameters to the inflated root even when nothing is attached.
   * Asking to attach with a null parent throws at addView.
   */
  @NonNull
  public static FragmentRatePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rate_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SwipeRefreshLayout. The cast is reached only after all four lookups
   * succeed, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static FragmentRatePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first: if continueButton and recycler_view are both absent, the message names
      // continueButton.
      id = R.id.continueButton;
      View continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_continueButton = FloatingBottomButtonBinding.bind(continueButton);

      id = R.id.promoCodeLayout;
      View promoCodeLayout = rootView.findViewById(id);
      if (promoCodeLayout == null) {
        break missingId;
      }
      RatePlanItemPromoCodeViewBinding binding_promoCodeLayout = RatePlanItemPromoCodeViewBinding.bind(promoCodeLayout);

      id = R.id.rate_plan_item_header_view;
      View ratePlanItemHeaderView = rootView.findViewById(id);
      if (ratePlanItemHeaderView == null) {
        break missingId;
      }
      RatePlanItemHeaderViewBinding binding_ratePlanItemHeaderView = RatePlanItemHeaderViewBinding.bind(ratePlanItemHeaderView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself is the refresh container.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentRatePlanBinding((SwipeRefreshLayout) rootView, binding_continueButton,
          binding_promoCodeLayout, binding_ratePlanItemHeaderView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
