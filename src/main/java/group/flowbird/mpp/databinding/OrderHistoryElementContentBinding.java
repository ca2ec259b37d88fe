/*
 * Gives typed access to the order_history_element_content layout: a ConstraintLayout root with
 * five Barrier helpers, six AppCompatImageView icons, five MTextView texts and one LinearLayout.
 * Both inflate overloads create the view tree and pass it to bind. bind finds seventeen children
 * by id in a fixed order and stops at the first that is missing; otherwise it builds the binding
 * through the private constructor. The root is exposed twice, through getRoot and through the
 * historyElementLayout field, and both refer to the same object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OrderHistoryElementContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five Barrier fields are ConstraintLayout helpers that position other children. They are
   * found by id like any other child, so a layout without them fails in bind.
   */
  @NonNull
  public final Barrier barrierCar;

  @NonNull
  public final Barrier barrierCity;

  @NonNull
  public final Barrier barrierIcons;

  @NonNull
  public final Barrier barrierId;

  @NonNull
  public final Barrier barrierProductOrderList;

  @NonNull
  public final AppCompatImageView historyElementCarIcon;

  @NonNull
  public final MTextView historyElementCarLabel;

  @NonNull
  public final MTextView historyElementCity;

  @NonNull
  public final AppCompatImageView historyElementCityIcon;

  @NonNull
  public final MTextView historyElementFares;

  @NonNull
  public final AppCompatImageView historyElementFineIcon;

  @NonNull
  public final AppCompatImageView historyElementIdIcon;

  @NonNull
  public final MTextView historyElementIdText;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot always return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout historyElementLayout;

  @NonNull
  public final AppCompatImageView historyElementNoteIcon;

  @NonNull
  public final MTextView historyElementNoteText;

  /**
   * A LinearLayout inside the ConstraintLayout; bind only checks that it is present.
   */
  @NonNull
  public final LinearLayout historyElementProductOrderListLayout;

  @NonNull
  public final AppCompatImageView historyNoteCategory;

  /**
   * Takes views that are already resolved and only stores them. The argument order must match the
   * call at the end of bind, because many parameters share a type and a swap would not be caught
   * by the compiler.
   */
  private OrderHistoryElementContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCar, @NonNull Barrier barrierCity, @NonNull Barrier barrierIcons,
      @NonNull Barrier barrierId, @NonNull Barrier barrierProductOrderList,
      @NonNull AppCompatImageView historyElementCarIcon,
      @NonNull MTextView historyElementCarLabel, @NonNull MTextView historyElementCity,
      @NonNull AppCompatImageView historyElementCityIcon, @NonNull MTextView historyElementFares,
      @NonNull AppCompatImageView historyElementFineIcon,
      @NonNull AppCompatImageView historyElementIdIcon, @NonNull MTextView historyElementIdText,
      @NonNull ConstraintLayout historyElementLayout,
      @NonNull AppCompatImageView historyElementNoteIcon, @NonNull MTextView historyElementNoteText,
      @NonNull LinearLayout historyElementProductOrderListLayout,
      @NonNull AppCompatImageView historyNoteCategory) {
    this.rootView = rootView;
    this.barrierCar = barrierCar;
    this.barrierCity = barrierCity;
    this.barrierIcons = barrierIcons;
    this.barrierId = barrierId;
    this.barrierProductOrderList = barrierProductOrderList;
    this.historyElementCarIcon = historyElementCarIcon;
    this.historyElementCarLabel = historyElementCarLabel;
    this.historyElementCity = historyElementCity;
    this.historyElementCityIcon = historyElementCityIcon;
    this.historyElementFares = historyElementFares;
    this.historyElementFineIcon = historyElementFineIcon;
    this.historyElementIdIcon = historyElementIdIcon;
    this.historyElementIdText = historyElementIdText;
    this.historyElementLayout = historyElementLayout;
    this.historyElementNoteIcon = historyElementNoteIcon;
    this.historyElementNoteText = historyElementNoteText;
    this.historyElementProductOrderListLayout = historyElementProductOrderListLayout;
    this.historyNoteCategory = historyNoteCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryElementContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout parameters; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryElementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root rather than the
    // parent, which is what inflate returns when the inflater does the attaching.
    View root = inflater.inflate(R.layout.order_history_element_content, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryElementContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing. Barriers come
      // first, then the icons and texts, so a layout lacking both barrierCar and
      // history_note_category reports barrierCar.
      id = R.id.barrierCar;
      Barrier barrierCar = rootView.findViewById(id);
      if (barrierCar == null) {
        break missingId;
      }

      id = R.id.barrierCity;
      Barrier barrierCity = rootView.findViewById(id);
      if (barrierCity == null) {
        break missingId;
      }

      id = R.id.barrierIcons;
      Barrier barrierIcons = rootView.findViewById(id);
      if (barrierIcons == null) {
        break missingId;
      }

      id = R.id.barrierId;
      Barrier barrierId = rootView.findViewById(id);
      if (barrierId == null) {
        break missingId;
      }

      id = R.id.barrierProductOrderList;
      Barrier barrierProductOrderList = rootView.findViewById(id);
      if (barrierProductOrderList == null) {
        break missingId;
      }

      id = R.id.history_element_car_icon;
      AppCompatImageView historyElementCarIcon = rootView.findViewById(id);
      if (historyElementCarIcon == null) {
        break missingId;
      }

      id = R.id.history_element_car_label;
      MTextView historyElementCarLabel = rootView.findViewById(id);
      if (historyElementCarLabel == null) {
        break missingId;
      }

      id = R.id.history_element_city;
      MTextView historyElementCity = rootView.findViewById(id);
      if (historyElementCity == null) {
        break missingId;
      }

      id = R.id.history_element_city_icon;
      AppCompatImageView historyElementCityIcon = rootView.findViewById(id);
      if (historyElementCityIcon == null) {
        break missingId;
      }

      id = R.id.history_element_fares;
      MTextView historyElementFares = rootView.findViewById(id);
      if (historyElementFares == null) {
        break missingId;
      }

      id = R.id.history_element_fine_icon;
      AppCompatImageView historyElementFineIcon = rootView.findViewById(id);
      if (historyElementFineIcon == null) {
        break missingId;
      }

      id = R.id.history_element_id_icon;
      AppCompatImageView historyElementIdIcon = rootView.findViewById(id);
      if (historyElementIdIcon == null) {
        break missingId;
      }

      id = R.id.history_element_id_text;
      MTextView historyElementIdText = rootView.findViewById(id);
      if (historyElementIdText == null) {
        break missingId;
      }

      // No lookup happens before this cast. If the root is not a ConstraintLayout, the
      // ClassCastException is thrown here instead of the missing-view exception, and the remaining
      // lookups never run.
      ConstraintLayout historyElementLayout = (ConstraintLayout) rootView;

      id = R.id.history_element_note_icon;
      AppCompatImageView historyElementNoteIcon = rootView.findViewById(id);
      if (historyElementNoteIcon == null) {
        break missingId;
      }

      id = R.id.history_element_note_text;
      MTextView historyElementNoteText = rootView.findViewById(id);
      if (historyElementNoteText == null) {
        break missingId;
      }

      id = R.id.history_element_product_order_list_layout;
      // Declared as LinearLayout, so if the view with this id has another type, the assignment
      // from the generic findViewById fails with a ClassCastException rather than being reported
      // as missing.
      LinearLayout historyElementProductOrderListLayout = rootView.findViewById(id);
      if (historyElementProductOrderListLayout == null) {
        break missingId;
      }

      id = R.id.history_note_category;
      AppCompatImageView historyNoteCategory = rootView.findViewById(id);
      if (historyNoteCategory == null) {
        break missingId;
      }

      // Every local passed here is non-null, which matches the @NonNull contract of the fields.
      return new OrderHistoryElementContentBinding((ConstraintLayout) rootView, barrierCar,
          barrierCity, barrierIcons, barrierId, barrierProductOrderList, historyElementCarIcon,
          historyElementCarLabel, historyElementCity, historyElementCityIcon, historyElementFares,
          historyElementFineIcon, historyElementIdIcon, historyElementIdText, historyElementLayout,
          historyElementNoteIcon, historyElementNoteText, historyElementProductOrderListLayout,
          historyNoteCategory);
    }
    // After a break, id names the lookup that failed. getResourceName gives its full resource
    // name, and throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
