/*
 * Binds the ev_bottom_sheet_fill layout into twelve view fields plus a nested header binding.
 * inflate creates the tree and calls bind, which looks the views up by id in a fixed order and
 * binds the included header through OnstreetBottomSheetHeaderBinding.bind. The result is
 * constructed only when every lookup succeeded. The first absent id aborts bind with a
 * NullPointerException carrying its resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvBottomSheetFillBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under alpha_filter.
   */
  @NonNull
  public final View alphaFilter;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final MTextView details;

  @NonNull
  public final CardView detailsCard;

  /**
   * Holds a binding object rather than a view. bind finds the header view by id and hands it to
   * OnstreetBottomSheetHeaderBinding.bind, then stores what that call returns.
   */
  @NonNull
  public final OnstreetBottomSheetHeaderBinding header;

  @NonNull
  public final AppCompatImageView noAvailableOutletsImage;

  @NonNull
  public final MTextView noAvailableOutletsText;

  @NonNull
  public final LinearLayoutCompat noAvailableOutletsView;

  @NonNull
  public final MTextView operatorName;

  @NonNull
  public final LinearLayoutCompat outletsContainer;

  @NonNull
  public final MTextView socketDesc;

  @NonNull
  public final AppCompatImageView socketImage;

  @NonNull
  public final MTextView zoneId;

  private EvBottomSheetFillBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaFilter,
      @NonNull AppCompatImageView backgroundImage, @NonNull MTextView details,
      @NonNull CardView detailsCard, @NonNull OnstreetBottomSheetHeaderBinding header,
      @NonNull AppCompatImageView noAvailableOutletsImage,
      @NonNull MTextView noAvailableOutletsText,
      @NonNull LinearLayoutCompat noAvailableOutletsView, @NonNull MTextView operatorName,
      @NonNull LinearLayoutCompat outletsContainer, @NonNull MTextView socketDesc,
      @NonNull AppCompatImageView socketImage, @NonNull MTextView zoneId) {
    this.rootView = rootView;
    this.alphaFilter = alphaFilter;
    this.backgroundImage = backgroundImage;
    this.details = details;
    this.detailsCard = detailsCard;
    this.header = header;
    this.noAvailableOutletsImage = noAvailableOutletsImage;
    this.noAvailableOutletsText = noAvailableOutletsText;
    this.noAvailableOutletsView = noAvailableOutletsView;
    this.operatorName = operatorName;
    this.outletsContainer = outletsContainer;
    this.socketDesc = socketDesc;
    this.socketImage = socketImage;
    this.zoneId = zoneId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the root is added via parent.addView,
    // which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetFillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups stop at the first miss. A layout lacking both details_card and zone_id therefore
    // reports only details_card, the one tried earlier.
    missingId: {
      id = R.id.alpha_filter;
      View alphaFilter = ViewBindings.findChildViewById(rootView, id);
      if (alphaFilter == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.details;
      MTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.details_card;
      CardView detailsCard = ViewBindings.findChildViewById(rootView, id);
      if (detailsCard == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is checked for presence like any other view before it is bound. A missing
      // header is therefore reported here with id R.id.header, not handed to the nested bind as
      // null.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The id variable is not updated for lookups inside this call. Any exception from the nested
      // bind propagates as it is, rather than through the missing-id report below.
      OnstreetBottomSheetHeaderBinding binding_header = OnstreetBottomSheetHeaderBinding.bind(header);

      // The no-available-outlets views are bound alongside outletsContainer; this class only holds
      // references to both and changes neither one's visibility.
      id = R.id.no_available_outlets_image;
      AppCompatImageView noAvailableOutletsImage = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsImage == null) {
        break missingId;
      }

      id = R.id.no_available_outlets_text;
      MTextView noAvailableOutletsText = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsText == null) {
        break missingId;
      }

      id = R.id.no_available_outlets_view;
      LinearLayoutCompat noAvailableOutletsView = ViewBindings.findChildViewById(rootView, id);
      if (noAvailableOutletsView == null) {
        break missingId;
      }

      id = R.id.operator_name;
      MTextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      id = R.id.outlets_container;
      LinearLayoutCompat outletsContainer = ViewBindings.findChildViewById(rootView, id);
      if (outletsContainer == null) {
        break missingId;
      }

      id = R.id.socket_desc;
      MTextView socketDesc = ViewBindings.findChildViewById(rootView, id);
      if (socketDesc == null) {
        break missingId;
      }

      id = R.id.socket_image;
      AppCompatImageView socketImage = ViewBindings.findChildViewById(rootView, id);
      if (socketImage == null) {
        break missingId;
      }

      id = R.id.zone_id;
      MTextView zoneId = ViewBindings.findChildViewById(rootView, id);
      if (zoneId == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every argument is non-null, matching the
      // @NonNull fields.
      return new EvBottomSheetFillBinding((ConstraintLayout) rootView, alphaFilter,
          backgroundImage, details, detailsCard, binding_header, noAvailableOutletsImage,
          noAvailableOutletsText, noAvailableOutletsView, operatorName, outletsContainer, socketDesc,
          socketImage, zoneId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
