/*
 * Binds the choose_card_type layout: a RelativeLayout holding a recycler view of card types, three
 * text views and an included toolbar. inflate creates the tree, and bind resolves each child by
 * ID, failing on the first one that is absent. The private constructor then stores the results.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ChooseCardTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cardsTypeRecyclerView;

  @NonNull
  public final MTextView chooseCardTitle;

  @NonNull
  public final MTextView paymentMethodLabelTextView;

  @NonNull
  public final MTextView paymentMethodsTypeTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ChooseCardTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardsTypeRecyclerView, @NonNull MTextView chooseCardTitle,
      @NonNull MTextView paymentMethodLabelTextView,
      @NonNull MTextView paymentMethodsTypeTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardsTypeRecyclerView = cardsTypeRecyclerView;
    this.chooseCardTitle = chooseCardTitle;
    this.paymentMethodLabelTextView = paymentMethodLabelTextView;
    this.paymentMethodsTypeTextView = paymentMethodsTypeTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned view is the layout root rather
    // than parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.choose_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCardTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The recycler view is returned as found; bind sets no adapter or layout manager on it.
      id = R.id.cardsTypeRecyclerView;
      RecyclerView cardsTypeRecyclerView = rootView.findViewById(id);
      if (cardsTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.chooseCardTitle;
      MTextView chooseCardTitle = rootView.findViewById(id);
      if (chooseCardTitle == null) {
        break missingId;
      }

      id = R.id.paymentMethodLabelTextView;
      MTextView paymentMethodLabelTextView = rootView.findViewById(id);
      if (paymentMethodLabelTextView == null) {
        break missingId;
      }

      id = R.id.paymentMethodsTypeTextView;
      MTextView paymentMethodsTypeTextView = rootView.findViewById(id);
      if (paymentMethodsTypeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped in DefaultToolbarBinding, so callers reach its children
      // through toolbar rather than through this class.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ChooseCardTypeBinding((RelativeLayout) rootView, cardsTypeRecyclerView,
          chooseCardTitle, paymentMethodLabelTextView, paymentMethodsTypeTextView,
          binding_toolbar);
    }
    // This point is reached only via break. getResourceName turns the integer in id into its
    // readable resource name, for example the entry for paymentMethodsTypeTextView when that view
    // is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
