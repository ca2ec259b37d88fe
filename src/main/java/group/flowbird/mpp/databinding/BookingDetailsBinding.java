/*
 * Turns the booking details layout into one object that holds typed references to its thirty child
 * views, so callers reach each view through a field instead of looking it up. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated tree to
 * bind. Both routes end in bind, which resolves every view id in turn and builds the instance only
 * when all of them are present. All fields are final, so the references stay tied to the view tree
 * they were resolved from.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Holds the root plus one final field per required child. Instances come only from bind because
 * the constructor is private.
 */
public final class BookingDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout, so a tree whose root is another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton addNote;

  @NonNull
  public final MTextView addOnsName;

  @NonNull
  public final MTextView addOnsTitle;

  @NonNull
  public final MTextView cardData;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final MTextView cardTitle;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final MTextView eventNameTxt;

  @NonNull
  public final MTextView eventPlace;

  @NonNull
  public final LinearLayout eventRoot;

  @NonNull
  public final MTextView eventStartDate;

  @NonNull
  public final MTextView eventTitle;

  /**
   * This and guidelinePurchase are ConstraintLayout Guideline views, which mark positions for
   * constraints and carry no visible content of their own.
   */
  @NonNull
  public final Guideline guidelineEvent;

  @NonNull
  public final Guideline guidelinePurchase;

  @NonNull
  public final MTextView locationAddress;

  @NonNull
  public final MTextView locationName;

  @NonNull
  public final MTextView locationTitle;

  @NonNull
  public final MTextView passNumber;

  @NonNull
  public final MTextView passTitle;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView vehicleName;

  @NonNull
  public final LinearLayout vehicleRoot;

  @NonNull
  public final MTextView vehicleTitle;

  /**
   * Only bind calls this, after confirming that every argument was found, so none of the stored
   * references is null.
   */
  private BookingDetailsBinding(@NonNull LinearLayout rootView, @NonNull MButton addNote,
      @NonNull MTextView addOnsName, @NonNull MTextView addOnsTitle, @NonNull MTextView cardData,
      @NonNull AppCompatImageView cardIcon, @NonNull LinearLayout cardRoot,
      @NonNull MTextView cardTitle, @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull MTextView eventNameTxt, @NonNull MTextView eventPlace,
      @NonNull LinearLayout eventRoot, @NonNull MTextView eventStartDate,
      @NonNull MTextView eventTitle, @NonNull Guideline guidelineEvent,
      @NonNull Guideline guidelinePurchase, @NonNull MTextView locationAddress,
      @NonNull MTextView locationName, @NonNull MTextView locationTitle,
      @NonNull MTextView passNumber, @NonNull MTextView passTitle, @NonNull MTextView priceTitle,
      @NonNull MTextView purchaseDateTxt, @NonNull MTextView purchaseTitle,
      @NonNull MTextView startDate, @NonNull MTextView startTitle, @NonNull MTextView totalPrice,
      @NonNull MTextView vehicleName, @NonNull LinearLayout vehicleRoot,
      @NonNull MTextView vehicleTitle) {
    this.rootView = rootView;
    this.addNote = addNote;
    this.addOnsName = addOnsName;
    this.addOnsTitle = addOnsTitle;
    this.cardData = cardData;
    this.cardIcon = cardIcon;
    this.cardRoot = cardRoot;
    this.cardTitle = cardTitle;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.eventNameTxt = eventNameTxt;
    this.eventPlace = eventPlace;
    this.eventRoot = eventRoot;
    this.eventStartDate = eventStartDate;
    this.eventTitle = eventTitle;
    this.guidelineEvent = guidelineEvent;
    this.guidelinePurchase = guidelinePurchase;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
    this.locationTitle = locationTitle;
    this.passNumber = passNumber;
    this.passTitle = passTitle;
    this.priceTitle = priceTitle;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.totalPrice = totalPrice;
    this.vehicleName = vehicleName;
    this.vehicleRoot = vehicleRoot;
    this.vehicleTitle = vehicleTitle;
  }

  /**
   * Returns the view that was passed to bind, which is the inflated layout's own root when the
   * binding was created through inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to resolve against
   * and the view is not attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. When attachToParent is true the parent must be
   * non-null, because it is used directly for addView.
   */
  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still saying false lets the inflater build layout params suited to that
    // parent from the root's layout attributes without adding the view, so attachment stays under
    // the control of the check below.
    View root = inflater.inflate(R.layout.booking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout lacking any required id fails the same
    // way as a tree passed straight to bind.
    return bind(root);
  }

  /**
   * Resolves each child by id under rootView in a fixed order and returns a binding only if all
   * thirty are found; otherwise it throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static BookingDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id so it can be reported.
    int id;
    // Each step stores the id it is about to look up before calling findViewById, so when a lookup
    // returns null the break leaves id holding exactly the missing one. For example, if addNote is
    // found but addOnsName is not, id still equals R.id.addOnsName at the throw.
    missingId: {
      id = R.id.addNote;
      // findViewById is generic, so its result is cast to the declared local type here; a view
      // that has the right id but a different class throws ClassCastException rather than reaching
      // the null check.
      MButton addNote = rootView.findViewById(id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.addOnsName;
      MTextView addOnsName = rootView.findViewById(id);
      if (addOnsName == null) {
        break missingId;
      }

      id = R.id.addOnsTitle;
      MTextView addOnsTitle = rootView.findViewById(id);
      if (addOnsTitle == null) {
        break missingId;
      }

      id = R.id.cardData;
      MTextView cardData = rootView.findViewById(id);
      if (cardData == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      AppCompatImageView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      LinearLayout cardRoot = rootView.findViewById(id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      MTextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.endDate;
      MTextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endTitle;
      MTextView endTitle = rootView.findViewById(id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.eventNameTxt;
      MTextView eventNameTxt = rootView.findViewById(id);
      if (eventNameTxt == null) {
        break missingId;
      }

      id = R.id.eventPlace;
      MTextView eventPlace = rootView.findViewById(id);
      if (eventPlace == null) {
        break missingId;
      }

      id = R.id.eventRoot;
      LinearLayout eventRoot = rootView.findViewById(id);
      if (eventRoot == null) {
        break missingId;
      }

      id = R.id.eventStartDate;
      MTextView eventStartDate = rootView.findViewById(id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      MTextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.guidelineEvent;
      Guideline guidelineEvent = rootView.findViewById(id);
      if (guidelineEvent == null) {
        break missingId;
      }

      id = R.id.guidelinePurchase;
      Guideline guidelinePurchase = rootView.findViewById(id);
      if (guidelinePurchase == null) {
        break missingId;
      }

      id = R.id.locationAddress;
      MTextView locationAddress = rootView.findViewById(id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.locationName;
      MTextView locationName = rootView.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      MTextView locationTitle = rootView.findViewById(id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.passNumber;
      MTextView passNumber = rootView.findViewById(id);
      if (passNumber == null) {
        break missingId;
      }

      id = R.id.passTitle;
      MTextView passTitle = rootView.findViewById(id);
      if (passTitle == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      MTextView priceTitle = rootView.findViewById(id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.purchaseDateTxt;
      MTextView purchaseDateTxt = rootView.findViewById(id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchaseTitle;
      MTextView purchaseTitle = rootView.findViewById(id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.startDate;
      MTextView startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startTitle;
      MTextView startTitle = rootView.findViewById(id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      MTextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      MTextView vehicleName = rootView.findViewById(id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicleRoot;
      LinearLayout vehicleRoot = rootView.findViewById(id);
      if (vehicleRoot == null) {
        break missingId;
      }

      id = R.id.vehicleTitle;
      MTextView vehicleTitle = rootView.findViewById(id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // Reached only when no break happened. The cast assumes the root is a LinearLayout, matching
      // the type that getRoot declares.
      return new BookingDetailsBinding((LinearLayout) rootView, addNote, addOnsName, addOnsTitle,
          cardData, cardIcon, cardRoot, cardTitle, endDate, endTitle, eventNameTxt, eventPlace,
          eventRoot, eventStartDate, eventTitle, guidelineEvent, guidelinePurchase, locationAddress,
          locationName, locationTitle, passNumber, passTitle, priceTitle, purchaseDateTxt,
          purchaseTitle, startDate, startTitle, totalPrice, vehicleName, vehicleRoot, vehicleTitle);
    }
    // The numeric id is converted to its resource name so the message identifies the view by name
    // rather than by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
