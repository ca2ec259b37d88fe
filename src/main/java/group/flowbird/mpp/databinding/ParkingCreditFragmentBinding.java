/*
 * Gives typed access to the views of the parking_credit_fragment layout: a banner, title/value
 * text pairs for amount granted, amount spent and balance, and nested bindings for the header and
 * toolbar. Both inflate overloads end in bind, which looks up each child by id in a fixed order
 * and passes the results to the private constructor. The first id that cannot be found stops the
 * lookup and raises an exception naming it, so a returned binding always has every field set.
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

/**
 * A view binding class for the parking_credit_fragment layout.
 */
public final class ParkingCreditFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind gets it by casting the view it was
   * given, not by looking up an id.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A binding for an included header, built by HeaderBinding.bind from the view found under
   * R.id.headerTextView rather than the raw view.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView parkingCreditBanner;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvAmountGrantedTitle;

  @NonNull
  public final MTextView tvAmountGrantedValue;

  @NonNull
  public final MTextView tvAmountSpentTitle;

  @NonNull
  public final MTextView tvAmountSpentValue;

  @NonNull
  public final MTextView tvBalance;

  @NonNull
  public final MTextView tvBalanceValue;

  private ParkingCreditFragmentBinding(@NonNull LinearLayout root,
      @NonNull HeaderBinding headerTextView, @NonNull MTextView parkingCreditBanner,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvAmountGrantedTitle,
      @NonNull MTextView tvAmountGrantedValue, @NonNull MTextView tvAmountSpentTitle,
      @NonNull MTextView tvAmountSpentValue, @NonNull MTextView tvBalance,
      @NonNull MTextView tvBalanceValue) {
    this.root = root;
    this.headerTextView = headerTextView;
    this.parkingCreditBanner = parkingCreditBanner;
    this.toolbar = toolbar;
    this.tvAmountGrantedTitle = tvAmountGrantedTitle;
    this.tvAmountGrantedValue = tvAmountGrantedValue;
    this.tvAmountSpentTitle = tvAmountSpentTitle;
    this.tvAmountSpentValue = tvAmountSpentValue;
    this.tvBalance = tvBalance;
    this.tvBalanceValue = tvBalanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ParkingCreditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static ParkingCreditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater can take layout params from the parent without
    // attaching; attaching is done below, and only on request.
    View root = inflater.inflate(R.layout.parking_credit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingCreditFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any null lookup breaks out of this labelled block to the exception below; a binding is
    // returned only if the end of the block is reached.
    missingId: {
      View headerTextView;
      id = R.id.headerTextView;
      headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.parkingCreditBanner;
      MTextView parkingCreditBanner = rootView.findViewById(id);
      if (parkingCreditBanner == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvAmountGrantedTitle;
      MTextView tvAmountGrantedTitle = rootView.findViewById(id);
      if (tvAmountGrantedTitle == null) {
        break missingId;
      }

      id = R.id.tvAmountGrantedValue;
      MTextView tvAmountGrantedValue = rootView.findViewById(id);
      if (tvAmountGrantedValue == null) {
        break missingId;
      }

      id = R.id.tvAmountSpentTitle;
      MTextView tvAmountSpentTitle = rootView.findViewById(id);
      if (tvAmountSpentTitle == null) {
        break missingId;
      }

      id = R.id.tvAmountSpentValue;
      MTextView tvAmountSpentValue = rootView.findViewById(id);
      if (tvAmountSpentValue == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      MTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceValue;
      MTextView tvBalanceValue = rootView.findViewById(id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ParkingCreditFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          parkingCreditBanner, binding_toolbar, tvAmountGrantedTitle, tvAmountGrantedValue,
          tvAmountSpentTitle, tvAmountSpentValue, tvBalance, tvBalanceValue);
    }
    // Example: if tvAmountSpentTitle is absent, id still equals R.id.tvAmountSpentTitle at the
    // break, so the message ends with a name of the form package:id/tvAmountSpentTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
