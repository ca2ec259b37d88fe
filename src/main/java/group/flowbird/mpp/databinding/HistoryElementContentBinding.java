/*
 * Connects one inflated history-entry layout to typed references for its four barriers, six icons,
 * five text views and its root container. Callers either let inflate build the view tree from
 * R.layout.history_element_content or pass an existing tree to bind. bind looks up each child by
 * id in a fixed order and stops at the first one it cannot find. All references are final and set
 * once in the private constructor, so a returned binding never holds a null view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryElementContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as historyElementLayout,
   * because bind passes the root view in for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCar;

  @NonNull
  public final Barrier barrierCity;

  @NonNull
  public final Barrier barrierIcons;

  @NonNull
  public final Barrier barrierId;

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
   * Not looked up by id: bind casts the root view itself into this field. It cannot be reported
   * missing, but a root that is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout historyElementLayout;

  @NonNull
  public final AppCompatImageView historyElementNoteIcon;

  @NonNull
  public final MTextView historyElementNoteText;

  @NonNull
  public final AppCompatImageView historyNoteCategory;

  private HistoryElementContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCar, @NonNull Barrier barrierCity, @NonNull Barrier barrierIcons,
      @NonNull Barrier barrierId, @NonNull AppCompatImageView historyElementCarIcon,
      @NonNull MTextView historyElementCarLabel, @NonNull MTextView historyElementCity,
      @NonNull AppCompatImageView historyElementCityIcon, @NonNull MTextView historyElementFares,
      @NonNull AppCompatImageView historyElementFineIcon,
      @NonNull AppCompatImageView historyElementIdIcon, @NonNull MTextView historyElementIdText,
      @NonNull ConstraintLayout historyElementLayout,
      @NonNull AppCompatImageView historyElementNoteIcon, @NonNull MTextView historyElementNoteText,
      @NonNull AppCompatImageView historyNoteCategory) {
    // Only bind calls this constructor, after every lookup has succeeded. It stores the references
    // and does no checks of its own.
    this.rootView = rootView;
    this.barrierCar = barrierCar;
    this.barrierCity = barrierCity;
    this.barrierIcons = barrierIcons;
    this.barrierId = barrierId;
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
    this.historyNoteCategory = historyNoteCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryElementContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root keeps only its own attributes until someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryElementContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to true would return the parent rather than the new root,
    // and bind would then search the wrong tree. Passing false while still passing parent lets the
    // parent supply layout parameters; the view is added by hand afterwards.
    View root = inflater.inflate(R.layout.history_element_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryElementContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After any break it names exactly the view that
    // failed, and the error message is built from it.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below. Only when all
    // lookups succeed does control reach the return inside the block.
    missingId: {
      id = R.id.barrierCar;
      // findViewById searches the root and all of its descendants and returns null when no view
      // has the id. The result is cast to the declared type, so a view of another class with this
      // id raises ClassCastException instead of a null.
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

      id = R.id.history_note_category;
      AppCompatImageView historyNoteCategory = rootView.findViewById(id);
      if (historyNoteCategory == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field. It is the same object
      // already stored in historyElementLayout.
      return new HistoryElementContentBinding((ConstraintLayout) rootView, barrierCar, barrierCity,
          barrierIcons, barrierId, historyElementCarIcon, historyElementCarLabel,
          historyElementCity, historyElementCityIcon, historyElementFares, historyElementFineIcon,
          historyElementIdIcon, historyElementIdText, historyElementLayout,
          historyElementNoteIcon, historyElementNoteText, historyNoteCategory);
    }
    // getResourceName turns the int id back into its "package:id/name" form. For example, if
    // barrierCity is absent the message ends in ":id/barrierCity". Since lookups run in
    // declaration order, only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
