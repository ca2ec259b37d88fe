/*
 * Gives typed access to an event list screen whose root is a RelativeLayout. It covers a date
 * label and its LinearLayout parent, a RecyclerView, a SwipeRefreshLayout and one included layout.
 * inflate builds event_list_fragment and passes the root to bind. bind resolves ids in order and
 * wraps the include in its own binding. It throws a NullPointerException naming the first missing
 * id, or returns an instance with every field set. EventListByVenueFragmentBinding reaches this
 * class through its own bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EventListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView date;

  @NonNull
  public final LinearLayout dateParent;

  /**
   * Holds a nested binding, not a View. The include's root is available through that binding's
   * getRoot().
   */
  @NonNull
  public final HorizontalScrollMapListItemBinding horizontalScrollMapListItem;

  /**
   * The field is recyclerView while its id is recycler_view. horizontalScrollMapListItem likewise
   * maps to horizontal_scroll_map_list_item.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private EventListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull MTextView date,
      @NonNull LinearLayout dateParent,
      @NonNull HorizontalScrollMapListItemBinding horizontalScrollMapListItem,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.date = date;
    this.dateParent = dateParent;
    this.horizontalScrollMapListItem = horizontalScrollMapListItem;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is the new root, not the parent. A true
    // attachToParent with a null parent cannot work, because addView is called on parent directly.
    View root = inflater.inflate(R.layout.event_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date;
      MTextView date = (MTextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateParent;
      LinearLayout dateParent = (LinearLayout) rootView.findViewById(id);
      if (dateParent == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_map_list_item;
      // The include root is fetched untyped. Its type and contents are checked by
      // HorizontalScrollMapListItemBinding.bind on the next line.
      View horizontalScrollMapListItem = rootView.findViewById(id);
      if (horizontalScrollMapListItem == null) {
        break missingId;
      }
      // A failure inside the include throws from the nested bind with the include's own missing
      // id, before recycler_view and swipeRefresh are checked.
      HorizontalScrollMapListItemBinding binding_horizontalScrollMapListItem = HorizontalScrollMapListItemBinding.bind(horizontalScrollMapListItem);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new EventListFragmentBinding((RelativeLayout) rootView, date, dateParent,
          binding_horizontalScrollMapListItem, recyclerView, swipeRefresh);
    }
    // id holds the last id tried. If swipeRefresh is missing, for example, the message ends with
    // package:id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
