/*
 * Wraps the history list header layout, whose root is itself a single MTextView. bind does no
 * lookups by id: the root is both the binding's root and its only named view. The one check is an
 * explicit null test on the passed view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryListHeaderBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView historyHeader;

  private HistoryListHeaderBinding(@NonNull MTextView rootView, @NonNull MTextView historyHeader) {
    this.rootView = rootView;
    this.historyHeader = historyHeader;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListHeaderBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this one has no child lookups whose failure could reveal a null
    // root. It therefore checks the argument directly and reports it by the name "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to MTextView twice, once for this field and once for the root, and both
    // casts yield the same object. A root of another type throws ClassCastException here.
    MTextView historyHeader = (MTextView) rootView;

    return new HistoryListHeaderBinding((MTextView) rootView, historyHeader);
  }
}
