/*
 * Holds typed references to the events_view_pager layout: a LinearLayout root with three included
 * sections (header labels, toolbar and view pager), each wrapped in its own binding class. Both
 * inflate overloads create the view tree and then hand it to bind, and callers can also call bind
 * directly on a root they inflated themselves. bind resolves every required child once, so later
 * code reads these final fields instead of repeating findViewById. If the layout lacks a child,
 * bind throws with the resource name of the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class EventsViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventHeaderLabelsBinding labelsParent;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final ViewPagerBinding viewPager;

  /**
   * Private, so instances only come out of bind, which has already checked that every argument was
   * found.
   */
  private EventsViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull EventHeaderLabelsBinding labelsParent, @NonNull DefaultToolbarBinding toolbar,
      @NonNull ViewPagerBinding viewPager) {
    this.rootView = rootView;
    this.labelsParent = labelsParent;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root's
    // layout_ attributes; attaching happens through addView below, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.events_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view; for example, if the toolbar is absent, labelsParent is already bound but the message
    // names the toolbar id.
    missingId: {
      id = R.id.labelsParent;
      View labelsParent = rootView.findViewById(id);
      if (labelsParent == null) {
        break missingId;
      }
      // The nested binding resolves the included section's own children through that class's bind,
      // not here.
      EventHeaderLabelsBinding binding_labelsParent = EventHeaderLabelsBinding.bind(labelsParent);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      View viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }
      ViewPagerBinding binding_viewPager = ViewPagerBinding.bind(viewPager);

      return new EventsViewPagerBinding((LinearLayout) rootView, binding_labelsParent,
          binding_toolbar, binding_viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
