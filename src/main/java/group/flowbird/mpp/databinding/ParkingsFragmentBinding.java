/*
 * Wraps the parkings_fragment layout. It exposes a RecyclerView, a SwipeRefreshLayout, a
 * placeholder LinearLayout, an image view, a text view, a button and a floating action button. It
 * also exposes three included sub-layouts, held as nested bindings instead of raw views. inflate
 * builds the tree and passes the root to bind. bind finds each child by ID in turn and binds each
 * include through its own binding class's bind. It throws a NullPointerException naming the first
 * missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included banner layout. The banner's own views are reached through this
   * object.
   */
  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView;

  @NonNull
  public final MButton btnReserve;

  @NonNull
  public final FloatingActionButton fabAddAction;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNoBookings;

  /**
   * Only bind calls this, and only once every lookup and every nested bind has succeeded.
   */
  private ParkingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView,
      @NonNull MButton btnReserve, @NonNull FloatingActionButton fabAddAction,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView iconNoResults,
      @NonNull LinearLayout llPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.accountNotCompletedBannerView = accountNotCompletedBannerView;
    this.btnReserve = btnReserve;
    this.fabAddAction = fabAddAction;
    this.headerTextView = headerTextView;
    this.iconNoResults = iconNoResults;
    this.llPlaceholder = llPlaceholder;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view this layout's root. The parent only supplies its
    // layout params. Attaching happens below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.parkings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Views are checked in order of field name. The first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.accountNotCompletedBannerView;
      View accountNotCompletedBannerView = rootView.findViewById(id);
      if (accountNotCompletedBannerView == null) {
        break missingId;
      }
      // The nested bind runs at once. A view missing inside the banner include therefore throws
      // that binding's own exception before the later IDs here are checked.
      AccountInvoiceSettingsBannerViewBinding binding_accountNotCompletedBannerView = AccountInvoiceSettingsBannerViewBinding.bind(accountNotCompletedBannerView);

      id = R.id.btnReserve;
      MButton btnReserve = rootView.findViewById(id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.fabAddAction;
      FloatingActionButton fabAddAction = rootView.findViewById(id);
      if (fabAddAction == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // As with the banner, the header include is bound through HeaderBinding at once, and any
      // failure inside it surfaces from there.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = rootView.findViewById(id);
      if (iconNoResults == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayout llPlaceholder = rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      // The ID is recycler_view while the field is recyclerView, so an error for this view names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped in DefaultToolbarBinding. A failure inside it is reported
      // by that bind, not by this method.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvNoBookings;
      MTextView tvNoBookings = rootView.findViewById(id);
      if (tvNoBookings == null) {
        break missingId;
      }

      // The nested bindings are stored, not the raw include roots, so callers reach included views
      // through them.
      return new ParkingsFragmentBinding((LinearLayout) rootView,
          binding_accountNotCompletedBannerView, btnReserve, fabAddAction, binding_headerTextView,
          iconNoResults, llPlaceholder, recyclerView, swipeRefresh, binding_toolbar, tvNoBookings);
    }
    // id is the last ID set before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
