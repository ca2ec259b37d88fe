/*
 * Wraps the active_details_ticket_transit layout, whose root is a LinearLayout, and exposes its
 * two sections as nested bindings: the common active-ticket content and a toolbar. Both inflate
 * overloads end in bind, which can also be called on a view tree that already exists. bind either
 * returns an instance with every field set or throws, so a returned object never holds a null
 * field.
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

public final class ActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding built from the child with id commonActiveLayout rather than the raw view; its
   * own fields reach the views inside that section.
   */
  @NonNull
  public final CommonActiveDetailsTicketTransitBinding commonActiveLayout;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ActiveDetailsTicketTransitBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding commonActiveLayout,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.commonActiveLayout = commonActiveLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the new root gets layout params that suit it; attaching is left
    // to addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.active_details_ticket_transit, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.commonActiveLayout;
      View commonActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonActiveLayout == null) {
        break missingId;
      }
      // The nested binding is built before the toolbar is looked up, so a failure inside it ends
      // this bind before the toolbar check runs.
      CommonActiveDetailsTicketTransitBinding binding_commonActiveLayout = CommonActiveDetailsTicketTransitBinding.bind(commonActiveLayout);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ActiveDetailsTicketTransitBinding((LinearLayout) rootView, binding_commonActiveLayout,
          binding_toolbar);
    }
    // Every break follows an assignment to id, so id names the lookup that failed; if only the
    // toolbar is absent, the message ends with the toolbar's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
