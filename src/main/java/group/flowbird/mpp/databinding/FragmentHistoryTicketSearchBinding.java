/*
 * Binds the history ticket search layout to typed references, so a fragment can reach its pickers,
 * its date and period inputs, the search button, and the header and toolbar sub-bindings without
 * further lookups. A caller either calls inflate, which builds the layout and then hands its root
 * to bind, or calls bind on a view it already has. bind checks every required child before it runs
 * the private constructor, so each field of a returned instance holds a view that was found.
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
import group.flowbird.mpp.ticketSearch.CardPickField;
import group.flowbird.mpp.ticketSearch.CityPickField;
import group.flowbird.mpp.ticketSearch.DatePickInputField;
import group.flowbird.mpp.ticketSearch.KindPickField;
import group.flowbird.mpp.ticketSearch.NoteCategoryPicker;
import group.flowbird.mpp.ticketSearch.PeriodPickInputField;
import group.flowbird.mpp.ticketSearch.VehicleListPickField;
import group.flowbird.mpp.translation.model.MButton;

/**
 * Instances only hold references: every field is final and set once in the constructor, and only
 * bind reaches the constructor.
 */
public final class FragmentHistoryTicketSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardPickField cardPickField;

  @NonNull
  public final CityPickField cityPickField;

  @NonNull
  public final DatePickInputField fromDateInputField;

  /**
   * Holds a nested binding rather than a raw view; bind finds the included header view and wraps
   * it with HeaderBinding.bind.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final KindPickField kindPickField;

  @NonNull
  public final NoteCategoryPicker noteCategoryPicker;

  @NonNull
  public final PeriodPickInputField periodInputField;

  @NonNull
  public final MButton searchButton;

  @NonNull
  public final DatePickInputField toDateInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final VehicleListPickField vehiclePickField;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragmentHistoryTicketSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CardPickField cardPickField, @NonNull CityPickField cityPickField,
      @NonNull DatePickInputField fromDateInputField, @NonNull HeaderBinding headerTextView,
      @NonNull KindPickField kindPickField, @NonNull NoteCategoryPicker noteCategoryPicker,
      @NonNull PeriodPickInputField periodInputField, @NonNull MButton searchButton,
      @NonNull DatePickInputField toDateInputField, @NonNull DefaultToolbarBinding toolbar,
      @NonNull VehicleListPickField vehiclePickField) {
    this.rootView = rootView;
    this.cardPickField = cardPickField;
    this.cityPickField = cityPickField;
    this.fromDateInputField = fromDateInputField;
    this.headerTextView = headerTextView;
    this.kindPickField = kindPickField;
    this.noteCategoryPicker = noteCategoryPicker;
    this.periodInputField = periodInputField;
    this.searchButton = searchButton;
    this.toDateInputField = toDateInputField;
    this.toolbar = toolbar;
    this.vehiclePickField = vehiclePickField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters. The view is
    // then added by hand, and bind receives the layout's own root rather than the parent that the
    // inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_history_ticket_search, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryTicketSearchBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each failed lookup leaves this block through break and skips the return, so the throw below
    // runs only with id set to the view that was not found. A complete layout returns from inside
    // the block. Lookups follow the alphabetical order of the field names, so the error reports
    // the first missing view in that order.
    missingId: {
      id = R.id.cardPickField;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the id belongs to a view of another type, and this method does not catch it.
      CardPickField cardPickField = (CardPickField) rootView.findViewById(id);
      if (cardPickField == null) {
        break missingId;
      }

      id = R.id.cityPickField;
      CityPickField cityPickField = (CityPickField) rootView.findViewById(id);
      if (cityPickField == null) {
        break missingId;
      }

      id = R.id.fromDateInputField;
      DatePickInputField fromDateInputField = (DatePickInputField) rootView.findViewById(id);
      if (fromDateInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.kindPickField;
      KindPickField kindPickField = (KindPickField) rootView.findViewById(id);
      if (kindPickField == null) {
        break missingId;
      }

      id = R.id.noteCategoryPicker;
      NoteCategoryPicker noteCategoryPicker = (NoteCategoryPicker) rootView.findViewById(id);
      if (noteCategoryPicker == null) {
        break missingId;
      }

      id = R.id.periodInputField;
      PeriodPickInputField periodInputField = (PeriodPickInputField) rootView.findViewById(id);
      if (periodInputField == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MButton searchButton = (MButton) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.toDateInputField;
      DatePickInputField toDateInputField = (DatePickInputField) rootView.findViewById(id);
      if (toDateInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.vehiclePickField;
      VehicleListPickField vehiclePickField = (VehicleListPickField) rootView.findViewById(id);
      if (vehiclePickField == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is cast to LinearLayout only here,
      // so a layout with another root type fails after every child has been found.
      return new FragmentHistoryTicketSearchBinding((LinearLayout) rootView, cardPickField,
          cityPickField, fromDateInputField, binding_headerTextView, kindPickField,
          noteCategoryPicker, periodInputField, searchButton, toDateInputField, binding_toolbar,
          vehiclePickField);
    }
    // Example: if only kindPickField is absent, the first four lookups pass and id is
    // R.id.kindPickField. getResourceName then gives a name of the form
    // <package>:id/kindPickField, which ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
