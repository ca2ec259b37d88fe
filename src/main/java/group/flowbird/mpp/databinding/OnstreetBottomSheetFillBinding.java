/*
 * Gives typed access to the onstreet_bottom_sheet_fill layout, whose root is a RelativeLayout. It
 * covers a buttons container, a details area with a HandleNoTouchWebView, an event alert text and
 * an included header. The header is stored as an OnstreetBottomSheetHeaderBinding instead of a raw
 * view. inflate produces the tree, and bind resolves the IDs in order before calling the private
 * constructor. The first ID that cannot be found becomes a NullPointerException naming that
 * resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.map.HandleNoTouchWebView;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetFillBinding implements ViewBinding {
  /**
   * The view received by bind, cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final HandleNoTouchWebView detailsWebView;

  @NonNull
  public final MTextView eventAlert;

  /**
   * A nested binding for the included header, whose own fields give its inner views.
   */
  @NonNull
  public final OnstreetBottomSheetHeaderBinding header;

  private OnstreetBottomSheetFillBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonsContainer, @NonNull LinearLayout detailsContainer,
      @NonNull HandleNoTouchWebView detailsWebView, @NonNull MTextView eventAlert,
      @NonNull OnstreetBottomSheetHeaderBinding header) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.detailsContainer = detailsContainer;
    this.detailsWebView = detailsWebView;
    this.eventAlert = eventAlert;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ parameters are ignored and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent, which bind requires; attaching happens separately below.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetFillBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup exits this labelled block with id still set to the ID that failed,
    // bypassing the constructor.
    missingId: {
      id = R.id.buttons_container;
      FrameLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = rootView.findViewById(id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.details_web_view;
      HandleNoTouchWebView detailsWebView = rootView.findViewById(id);
      if (detailsWebView == null) {
        break missingId;
      }

      id = R.id.event_alert;
      MTextView eventAlert = rootView.findViewById(id);
      if (eventAlert == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is looked up as a plain View; its children are resolved when it is passed to
      // the header binding below.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view was found non-null, and it is the last step before the
      // binding object is built.
      OnstreetBottomSheetHeaderBinding binding_header = OnstreetBottomSheetHeaderBinding.bind(header);

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new OnstreetBottomSheetFillBinding((RelativeLayout) rootView, buttonsContainer,
          detailsContainer, detailsWebView, eventAlert, binding_header);
    }
    // The ID left in id names the absent view, converted to its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
