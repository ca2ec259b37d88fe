/*
 * Binds the price layout, a ConstraintLayout with two ticket images, a loading progress bar and
 * two price texts, to typed fields. The inflate overloads create the tree and call bind, which
 * looks up all five children in a fixed order and throws on the first one absent. Only a complete
 * set reaches the private constructor, and the fields never change afterwards.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyViewPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageViewViewPriceCrossedTicket;

  @NonNull
  public final ImageView imageViewViewPriceDoubleTicket;

  /**
   * ContentLoadingProgressBar delays showing and stays visible for a minimum time once shown, so
   * calls to show and hide do not take effect at once.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBarViewPriceLoading;

  @NonNull
  public final TextView textViewViewPrice;

  @NonNull
  public final TextView textViewViewPriceMerged;

  private NavitiaJourneyViewPriceBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageViewViewPriceCrossedTicket,
      @NonNull ImageView imageViewViewPriceDoubleTicket,
      @NonNull ContentLoadingProgressBar progressBarViewPriceLoading,
      @NonNull TextView textViewViewPrice, @NonNull TextView textViewViewPriceMerged) {
    this.root = root;
    this.imageViewViewPriceCrossedTicket = imageViewViewPriceCrossedTicket;
    this.imageViewViewPriceDoubleTicket = imageViewViewPriceDoubleTicket;
    this.progressBarViewPriceLoading = progressBarViewPriceLoading;
    this.textViewViewPrice = textViewViewPrice;
    this.textViewViewPriceMerged = textViewViewPriceMerged;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaJourneyViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the result detached, with its root layout attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.navitia_journey_view_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyViewPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search; if only the merged price text is missing, the first four
    // lookups pass and the error names text_view_view_price_merged.
    missingId: {
      id = R.id.image_view_view_price_crossed_ticket;
      ImageView imageViewViewPriceCrossedTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewPriceCrossedTicket == null) {
        break missingId;
      }

      id = R.id.image_view_view_price_double_ticket;
      ImageView imageViewViewPriceDoubleTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewPriceDoubleTicket == null) {
        break missingId;
      }

      id = R.id.progress_bar_view_price_loading;
      ContentLoadingProgressBar progressBarViewPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarViewPriceLoading == null) {
        break missingId;
      }

      id = R.id.text_view_view_price;
      TextView textViewViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_view_price_merged;
      TextView textViewViewPriceMerged = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewPriceMerged == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another type throws
      // ClassCastException.
      return new NavitiaJourneyViewPriceBinding((ConstraintLayout) rootView,
          imageViewViewPriceCrossedTicket, imageViewViewPriceDoubleTicket,
          progressBarViewPriceLoading, textViewViewPrice, textViewViewPriceMerged);
    }
    // Only a break reaches here, so the exception names just the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
