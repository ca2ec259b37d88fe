/*
 * Binds the order_history_element layout, a LinearLayout root containing a CardView and an
 * MTextView, to two typed fields. inflate builds the tree from the layout resource and passes it
 * to bind. bind looks up both children by id and either returns a new binding or throws, naming
 * the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OrderHistoryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView historyElementTotalFares;

  /**
   * historyRoot is a child found by id under the LinearLayout, not the object returned by getRoot.
   */
  @NonNull
  public final CardView historyRoot;

  private OrderHistoryElementBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView historyElementTotalFares, @NonNull CardView historyRoot) {
    this.rootView = rootView;
    this.historyElementTotalFares = historyElementTotalFares;
    this.historyRoot = historyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that match it, while false
    // keeps the view from being attached yet.
    View root = inflater.inflate(R.layout.order_history_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryElementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.history_element_total_fares;
      MTextView historyElementTotalFares = rootView.findViewById(id);
      if (historyElementTotalFares == null) {
        break missingId;
      }

      id = R.id.historyRoot;
      CardView historyRoot = rootView.findViewById(id);
      if (historyRoot == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new OrderHistoryElementBinding((LinearLayout) rootView, historyElementTotalFares,
          historyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
