/*
 * Wraps the warning_message layout, whose root is itself a single MTextView, so bind performs no
 * ID lookup and cannot hit a missing view; it only checks for null and casts.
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

import java.util.Objects;

public final class WarningMessageBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final MTextView warningMessage;

  private WarningMessageBinding(@NonNull MTextView rootView, @NonNull MTextView warningMessage) {
    this.rootView = rootView;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningMessageBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root of any class other than MTextView fails this cast with ClassCastException.
    MTextView warningMessage = (MTextView) rootView;

    // One view fills both constructor parameters, so rootView and warningMessage always reference
    // the same MTextView.
    return new WarningMessageBinding(warningMessage, warningMessage);
  }
}
