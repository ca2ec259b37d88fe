/*
 * Binds number_plus_minus_view: a CardView root holding decrease and increase AppCompatImageView
 * children, an MEditText amount field and an MTextView title. The two inflate overloads produce
 * the root and pass it to bind. bind looks up the four children by id in order and only then calls
 * the private constructor, so a returned binding never holds a null field. A missing child stops
 * binding with a NullPointerException naming the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class NumberPlusMinusViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnDecreaseNumber;

  @NonNull
  public final AppCompatImageView btnIncreaseNumber;

  @NonNull
  public final MEditText tvAmount;

  @NonNull
  public final MTextView viewTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private NumberPlusMinusViewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnDecreaseNumber,
      @NonNull AppCompatImageView btnIncreaseNumber, @NonNull MEditText tvAmount,
      @NonNull MTextView viewTitle) {
    this.rootView = rootView;
    this.btnDecreaseNumber = btnDecreaseNumber;
    this.btnIncreaseNumber = btnIncreaseNumber;
    this.tvAmount = tvAmount;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPlusMinusViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false returns the root unattached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPlusMinusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the layout root, not the parent, reaches bind; a true flag then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.number_plus_minus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPlusMinusViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // If tv_amount and view_title are both absent, the message names tv_amount, since it is
    // checked first.
    missingId: {
      id = R.id.btn_decrease_number;
      AppCompatImageView btnDecreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseNumber == null) {
        break missingId;
      }

      id = R.id.btn_increase_number;
      AppCompatImageView btnIncreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseNumber == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      MEditText tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.view_title;
      MTextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new NumberPlusMinusViewBinding((CardView) rootView, btnDecreaseNumber,
          btnIncreaseNumber, tvAmount, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
