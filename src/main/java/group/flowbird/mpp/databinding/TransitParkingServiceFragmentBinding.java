/*
 * Binds the transit_parking_service_fragment layout, whose LinearLayout root holds one required
 * include bound through TransitLoginHeaderWithTitleBinding. inflate creates the layout, optionally
 * adds it to the parent, then calls bind. bind resolves the include by id and either wraps it or
 * throws naming the missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitParkingServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TransitLoginHeaderWithTitleBinding transitLoginHeaderService;

  private TransitParkingServiceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TransitLoginHeaderWithTitleBinding transitLoginHeaderService) {
    this.rootView = rootView;
    this.transitLoginHeaderService = transitLoginHeaderService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_parking_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitParkingServiceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the exception can only name R.id.transit_login_header_service, unless
    // the nested bind throws first for a view inside the include.
    missingId: {
      id = R.id.transit_login_header_service;
      View transitLoginHeaderService = ViewBindings.findChildViewById(rootView, id);
      if (transitLoginHeaderService == null) {
        break missingId;
      }
      TransitLoginHeaderWithTitleBinding binding_transitLoginHeaderService = TransitLoginHeaderWithTitleBinding.bind(transitLoginHeaderService);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TransitParkingServiceFragmentBinding((LinearLayout) rootView,
          binding_transitLoginHeaderService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
