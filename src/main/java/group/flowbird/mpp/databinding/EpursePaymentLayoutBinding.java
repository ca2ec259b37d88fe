/*
 * Binds a layout with a `FrameLayout` root and four children: two `MTextView`s and two
 * `AppCompatImageView`s. `inflate` creates it from `R.layout.epurse_payment_layout` and hands the
 * root to `bind`. `bind` resolves the four children in order and either returns the binding or
 * throws, naming the first missing view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EpursePaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView balance;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView title;

  private EpursePaymentLayoutBinding(@NonNull FrameLayout rootView, @NonNull MTextView balance,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView icon,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.balance = balance;
    this.chevron = chevron;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpursePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpursePaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, with `parent` supplying only layout params. Adding to `parent` is left
    // to the `attachToParent` branch.
    View root = inflater.inflate(R.layout.epurse_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpursePaymentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // `findViewById` searches the root and all its descendants, so these views need not be
      // direct children of the `FrameLayout`.
      id = R.id.balance;
      MTextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups. A wrong root type therefore surfaces
      // as `ClassCastException` only when every child was found.
      return new EpursePaymentLayoutBinding((FrameLayout) rootView, balance, chevron, icon, title);
    }
    // Only reached by a break, with `id` set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
