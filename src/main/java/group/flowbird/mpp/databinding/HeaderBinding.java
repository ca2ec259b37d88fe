/*
 * Binds the header layout, whose single view is an MTextView that serves as both the root and
 * headerTextView. inflate inflates the layout and calls bind. Other bindings also call bind on a
 * header view found inside their own layouts.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView headerTextView;

  private HeaderBinding(@NonNull MTextView rootView, @NonNull MTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Rejects null up front; the casts below would let null pass and store it in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the root is the header text view, so rootView and headerTextView always
    // refer to the same object.
    MTextView headerTextView = (MTextView) rootView;

    return new HeaderBinding((MTextView) rootView, headerTextView);
  }
}
