/*
 * Holds typed references to the views of the ev_charging_details layout: a LinearLayoutCompat root
 * with connector and current switches, their MTextView labels and a CustomSeekBar. Either inflate
 * method builds the view tree and hands its root to bind. bind can also be called directly on a
 * root that was inflated elsewhere. bind looks up each child by id and passes them all to the
 * private constructor, so an instance exists only when all fifteen child views were found. The
 * fields are final and set once, so callers read them directly after binding.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.CustomSeekBar;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;

public final class EvChargingDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayoutCompat
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The seven connector* switches, otherConnectors, currentAC and currentDC all share the
   * FiltersParkingTypeSwitch type, and each is bound to its own id in the layout.
   */
  @NonNull
  public final FiltersParkingTypeSwitch connectorChaDeMo;

  @NonNull
  public final FiltersParkingTypeSwitch connectorChaoJi;

  @NonNull
  public final FiltersParkingTypeSwitch connectorDomestic;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTeslaRoadster;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTeslaUSA;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTypeOne;

  @NonNull
  public final FiltersParkingTypeSwitch connectorTypeTwo;

  @NonNull
  public final MTextView connectorsLabel;

  @NonNull
  public final FiltersParkingTypeSwitch currentAC;

  @NonNull
  public final FiltersParkingTypeSwitch currentDC;

  @NonNull
  public final MTextView currentLabel;

  @NonNull
  public final MTextView evOptions;

  @NonNull
  public final MTextView evOptionsSecondaryLabel;

  @NonNull
  public final FiltersParkingTypeSwitch otherConnectors;

  /**
   * The only CustomSeekBar in the binding; like every other field, it is non-null once bind has
   * returned.
   */
  @NonNull
  public final CustomSeekBar seekBar;

  /**
   * Private, so instances come only from bind, which passes the arguments in the same order as the
   * fields are declared.
   */
  private EvChargingDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FiltersParkingTypeSwitch connectorChaDeMo,
      @NonNull FiltersParkingTypeSwitch connectorChaoJi,
      @NonNull FiltersParkingTypeSwitch connectorDomestic,
      @NonNull FiltersParkingTypeSwitch connectorTeslaRoadster,
      @NonNull FiltersParkingTypeSwitch connectorTeslaUSA,
      @NonNull FiltersParkingTypeSwitch connectorTypeOne,
      @NonNull FiltersParkingTypeSwitch connectorTypeTwo, @NonNull MTextView connectorsLabel,
      @NonNull FiltersParkingTypeSwitch currentAC, @NonNull FiltersParkingTypeSwitch currentDC,
      @NonNull MTextView currentLabel, @NonNull MTextView evOptions,
      @NonNull MTextView evOptionsSecondaryLabel,
      @NonNull FiltersParkingTypeSwitch otherConnectors, @NonNull CustomSeekBar seekBar) {
    this.rootView = rootView;
    this.connectorChaDeMo = connectorChaDeMo;
    this.connectorChaoJi = connectorChaoJi;
    this.connectorDomestic = connectorDomestic;
    this.connectorTeslaRoadster = connectorTeslaRoadster;
    this.connectorTeslaUSA = connectorTeslaUSA;
    this.connectorTypeOne = connectorTypeOne;
    this.connectorTypeTwo = connectorTypeTwo;
    this.connectorsLabel = connectorsLabel;
    this.currentAC = currentAC;
    this.currentDC = currentDC;
    this.currentLabel = currentLabel;
    this.evOptions = evOptions;
    this.evOptionsSecondaryLabel = evOptionsSecondaryLabel;
    this.otherConnectors = otherConnectors;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static EvChargingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvChargingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the addView below, so root is the layout's own view rather than the parent
    // the inflater would otherwise return.
    View root = inflater.inflate(R.layout.ev_charging_details, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvChargingDetailsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when the block is left early it still holds the id of
    // the view that was not found.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error below, so
    // reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.connectorChaDeMo;
      // Lookups run in a fixed order, so if several views are missing, only the first one is
      // reported; for example, connectorChaDeMo is reported before connectorChaoJi.
      FiltersParkingTypeSwitch connectorChaDeMo = ViewBindings.findChildViewById(rootView, id);
      if (connectorChaDeMo == null) {
        break missingId;
      }

      id = R.id.connectorChaoJi;
      FiltersParkingTypeSwitch connectorChaoJi = ViewBindings.findChildViewById(rootView, id);
      if (connectorChaoJi == null) {
        break missingId;
      }

      id = R.id.connectorDomestic;
      FiltersParkingTypeSwitch connectorDomestic = ViewBindings.findChildViewById(rootView, id);
      if (connectorDomestic == null) {
        break missingId;
      }

      id = R.id.connectorTeslaRoadster;
      FiltersParkingTypeSwitch connectorTeslaRoadster = ViewBindings.findChildViewById(rootView, id);
      if (connectorTeslaRoadster == null) {
        break missingId;
      }

      id = R.id.connectorTeslaUSA;
      FiltersParkingTypeSwitch connectorTeslaUSA = ViewBindings.findChildViewById(rootView, id);
      if (connectorTeslaUSA == null) {
        break missingId;
      }

      id = R.id.connectorTypeOne;
      FiltersParkingTypeSwitch connectorTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeOne == null) {
        break missingId;
      }

      id = R.id.connectorTypeTwo;
      FiltersParkingTypeSwitch connectorTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeTwo == null) {
        break missingId;
      }

      id = R.id.connectors_label;
      MTextView connectorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectorsLabel == null) {
        break missingId;
      }

      id = R.id.currentAC;
      FiltersParkingTypeSwitch currentAC = ViewBindings.findChildViewById(rootView, id);
      if (currentAC == null) {
        break missingId;
      }

      id = R.id.currentDC;
      FiltersParkingTypeSwitch currentDC = ViewBindings.findChildViewById(rootView, id);
      if (currentDC == null) {
        break missingId;
      }

      id = R.id.current_label;
      MTextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.ev_options;
      MTextView evOptions = ViewBindings.findChildViewById(rootView, id);
      if (evOptions == null) {
        break missingId;
      }

      id = R.id.ev_options_secondary_label;
      MTextView evOptionsSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (evOptionsSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.otherConnectors;
      FiltersParkingTypeSwitch otherConnectors = ViewBindings.findChildViewById(rootView, id);
      if (otherConnectors == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayoutCompat; any other root type fails here
      // with ClassCastException instead of the missing-id error.
      return new EvChargingDetailsBinding((LinearLayoutCompat) rootView, connectorChaDeMo,
          connectorChaoJi, connectorDomestic, connectorTeslaRoadster, connectorTeslaUSA,
          connectorTypeOne, connectorTypeTwo, connectorsLabel, currentAC, currentDC, currentLabel,
          evOptions, evOptionsSecondaryLabel, otherConnectors, seekBar);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry, for
    // example ending in id/seekBar, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
