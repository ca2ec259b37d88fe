/*
 * Wraps the header item layout, whose root is itself the single text view, so rootView and
 * headerTextView refer to the same object. inflate builds the view and passes it to bind, which
 * does no ID lookup and only casts the root.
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

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView headerTextView;

  private ItemHeaderBinding(@NonNull MTextView rootView, @NonNull MTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so this explicit check is the only place a missing
    // root is reported, and it reports it before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MTextView headerTextView = (MTextView) rootView;

    return new ItemHeaderBinding((MTextView) rootView, headerTextView);
  }
}
