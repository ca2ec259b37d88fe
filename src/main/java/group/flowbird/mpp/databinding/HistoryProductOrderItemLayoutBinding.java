/*
 * Gives typed access to one product-order row in history: its fare text, its icon and its label.
 * inflate builds the tree from R.layout.history_product_order_item_layout and passes it to bind.
 * bind resolves the three children by id in a fixed order, stops at the first missing one, and
 * otherwise builds an immutable binding around a LinearLayout root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryProductOrderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView historyElementProductOrderFares;

  @NonNull
  public final AppCompatImageView historyElementProductOrderIcon;

  @NonNull
  public final MTextView historyElementProductOrderLabel;

  private HistoryProductOrderItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView historyElementProductOrderFares,
      @NonNull AppCompatImageView historyElementProductOrderIcon,
      @NonNull MTextView historyElementProductOrderLabel) {
    this.rootView = rootView;
    this.historyElementProductOrderFares = historyElementProductOrderFares;
    this.historyElementProductOrderIcon = historyElementProductOrderIcon;
    this.historyElementProductOrderLabel = historyElementProductOrderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryProductOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryProductOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this row's root, not the parent. The parent
    // still provides layout parameters, and it is attached only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.history_product_order_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryProductOrderItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById. A break therefore leaves id pointing at the
    // first child that is absent, checking fares first, then icon, then label.
    missingId: {
      id = R.id.history_element_product_order_fares;
      MTextView historyElementProductOrderFares = rootView.findViewById(id);
      if (historyElementProductOrderFares == null) {
        break missingId;
      }

      id = R.id.history_element_product_order_icon;
      AppCompatImageView historyElementProductOrderIcon = rootView.findViewById(id);
      if (historyElementProductOrderIcon == null) {
        break missingId;
      }

      id = R.id.history_element_product_order_label;
      MTextView historyElementProductOrderLabel = rootView.findViewById(id);
      if (historyElementProductOrderLabel == null) {
        break missingId;
      }

      // Control reaches here only when all three lookups returned non-null, so every field of the
      // new binding is set. The cast fails if the layout root is not a LinearLayout.
      return new HistoryProductOrderItemLayoutBinding((LinearLayout) rootView,
          historyElementProductOrderFares, historyElementProductOrderIcon,
          historyElementProductOrderLabel);
    }
    // For example, if both the icon and the label are missing, the icon is reported, because its
    // lookup runs first and breaks before the label is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
