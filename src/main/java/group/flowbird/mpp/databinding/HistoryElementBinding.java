/*
 * Binds the history_element layout, whose root is a CardView exposed both as the root and as
 * historyRoot. inflate inflates the layout and calls bind, which rejects null and casts the root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class HistoryElementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView historyRoot;

  private HistoryElementBinding(@NonNull CardView rootView, @NonNull CardView historyRoot) {
    this.rootView = rootView;
    this.historyRoot = historyRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.history_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryElementBinding bind(@NonNull View rootView) {
    // A cast lets null through, so this check stops a binding from holding null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: historyRoot and rootView are always the same CardView. The cast throws
    // ClassCastException if the root is of another class.
    CardView historyRoot = (CardView) rootView;

    return new HistoryElementBinding((CardView) rootView, historyRoot);
  }
}
