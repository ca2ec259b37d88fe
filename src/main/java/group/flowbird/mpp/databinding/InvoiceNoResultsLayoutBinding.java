/*
 * Binds the invoice no-results layout: a LinearLayout root holding an icon and two text views for
 * a title and a message. bind looks up the icon and both texts by ID, takes the container from the
 * root itself and passes them all to the private constructor; inflate only creates the view and
 * delegates to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class InvoiceNoResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  /**
   * Refers to the same object as rootView; both come from the root passed to bind.
   */
  @NonNull
  public final LinearLayout noVehiclesContainer;

  @NonNull
  public final MTextView tvNoResultsMessage;

  @NonNull
  public final MTextView tvNoResultsTitle;

  /**
   * Parameter order puts noVehiclesContainer before iconNoResults, unlike the field order; fields
   * are assigned by name, and bind passes arguments in this parameter order.
   */
  private InvoiceNoResultsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noVehiclesContainer, @NonNull AppCompatImageView iconNoResults,
      @NonNull MTextView tvNoResultsMessage, @NonNull MTextView tvNoResultsTitle) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.noVehiclesContainer = noVehiclesContainer;
    this.tvNoResultsMessage = tvNoResultsMessage;
    this.tvNoResultsTitle = tvNoResultsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only yields matching LayoutParams; addView below attaches, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_no_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceNoResultsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root view, so this step can never take
      // the error path; id still holds R.id.iconNoResults here.
      LinearLayout noVehiclesContainer = (LinearLayout) rootView;

      id = R.id.tvNoResultsMessage;
      MTextView tvNoResultsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsMessage == null) {
        break missingId;
      }

      id = R.id.tvNoResultsTitle;
      MTextView tvNoResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultsTitle == null) {
        break missingId;
      }

      return new InvoiceNoResultsLayoutBinding((LinearLayout) rootView, noVehiclesContainer,
          iconNoResults, tvNoResultsMessage, tvNoResultsTitle);
    }
    // Only the three looked-up IDs can reach this point; whichever was assigned last is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
