/*
 * Links the history header layout to its two text views, the header label and the total-fares
 * text. inflate builds the tree from R.layout.history_element_header and hands it to bind. bind
 * finds both children by id, throws on the first one missing, and casts the root to LinearLayout.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryElementHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView header;

  @NonNull
  public final MTextView historyElementTotalFares;

  private HistoryElementHeaderBinding(@NonNull LinearLayout rootView, @NonNull MTextView header,
      @NonNull MTextView historyElementTotalFares) {
    this.rootView = rootView;
    this.header = header;
    this.historyElementTotalFares = historyElementTotalFares;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryElementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryElementHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the new root itself, which bind needs
    // to search. The parent is passed only for layout parameters and is attached separately below.
    View root = inflater.inflate(R.layout.history_element_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryElementHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If header is missing, id still holds R.id.header when control breaks out, so the error names
    // that view rather than the total-fares one.
    missingId: {
      id = R.id.header;
      MTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.history_element_total_fares;
      MTextView historyElementTotalFares = rootView.findViewById(id);
      if (historyElementTotalFares == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new HistoryElementHeaderBinding((LinearLayout) rootView, header,
          historyElementTotalFares);
    }
    // The exception message joins a fixed prefix with the full resource name of the first id that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
