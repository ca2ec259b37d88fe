/*
 * Binds the discount message layout, whose root is itself a single MTextView, so bind does no
 * child lookup: discountAppliedMsg and getRoot both return that same view.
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

/**
 * ViewBinding for R.layout.discount_message_layout
 */
public final class DiscountMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView discountAppliedMsg;

  private DiscountMessageLayoutBinding(@NonNull MTextView rootView,
      @NonNull MTextView discountAppliedMsg) {
    this.rootView = rootView;
    this.discountAppliedMsg = discountAppliedMsg;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the MTextView itself, not the parent.
    View root = inflater.inflate(R.layout.discount_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountMessageLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here by hand
    // with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not an MTextView.
    MTextView discountAppliedMsg = (MTextView) rootView;

    return new DiscountMessageLayoutBinding((MTextView) rootView, discountAppliedMsg);
  }
}
