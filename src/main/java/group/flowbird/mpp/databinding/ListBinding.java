/*
 * Binds a list screen made of an included header, a ListView and an included toolbar inside a
 * LinearLayout root. The header and toolbar are found as plain views and then wrapped by
 * HeaderBinding.bind and DefaultToolbarBinding.bind, so those nested bindings are built along with
 * this one. The headerTextView field holds that nested header binding, not a text view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ListBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding headerTextView,
      @NonNull ListView listView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerTextView;
      // The header is found as a generic View because it is handed to HeaderBinding.bind rather
      // than cast. Any exception from that nested bind propagates directly rather than through the
      // missing-ID path below.
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.listView;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is checked for null before being wrapped, so DefaultToolbarBinding.bind only
      // ever receives a view that was found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ListBinding((LinearLayout) rootView, binding_headerTextView, listView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
