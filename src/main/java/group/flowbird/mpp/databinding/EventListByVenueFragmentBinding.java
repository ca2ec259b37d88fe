/*
 * Binds a LinearLayout screen built from three included layouts: header labels, an event list and
 * a toolbar. bind finds the root view of each include by id and passes it to that layout's own
 * bind. The instance therefore exposes nested bindings rather than raw views.
 * EventListFragmentBinding.bind goes on to bind its own include, so one call here validates three
 * levels of views.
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

public final class EventListByVenueFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventHeaderLabelsBinding eventHeaderLabels;

  @NonNull
  public final EventListFragmentBinding eventListFragment;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private EventListByVenueFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EventHeaderLabelsBinding eventHeaderLabels,
      @NonNull EventListFragmentBinding eventListFragment, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.eventHeaderLabels = eventHeaderLabels;
    this.eventListFragment = eventListFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListByVenueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListByVenueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_list_by_venue_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListByVenueFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.event_header_labels;
      // Kept as a plain View because EventHeaderLabelsBinding.bind does the typing. That method
      // casts this view to LinearLayout and requires a title child beneath it.
      View eventHeaderLabels = rootView.findViewById(id);
      if (eventHeaderLabels == null) {
        break missingId;
      }
      // If a child inside the include is missing, the nested bind throws with that child's id, not
      // event_header_labels. The handler below sees only the three include ids.
      EventHeaderLabelsBinding binding_eventHeaderLabels = EventHeaderLabelsBinding.bind(eventHeaderLabels);

      id = R.id.event_list_fragment;
      View eventListFragment = rootView.findViewById(id);
      if (eventListFragment == null) {
        break missingId;
      }
      // This call also checks the event list's date, list, refresh and horizontal scroll item
      // views, so any of them can be the reported missing id.
      EventListFragmentBinding binding_eventListFragment = EventListFragmentBinding.bind(eventListFragment);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // What the toolbar include must contain is checked by DefaultToolbarBinding.bind, not here.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new EventListByVenueFragmentBinding((LinearLayout) rootView,
          binding_eventHeaderLabels, binding_eventListFragment, binding_toolbar);
    }
    // Reached only when one of the three include roots is absent, for example a message ending in
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
