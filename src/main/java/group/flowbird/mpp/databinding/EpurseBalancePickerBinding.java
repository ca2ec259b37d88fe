/*
 * Binds the balance picker, a `LinearLayoutCompat` root holding an amount field and minus and plus
 * buttons, to typed fields. `inflate` builds the tree from `R.layout.epurse_balance_picker` and
 * passes the root to `bind`. `bind` finds the three required children and throws on the first
 * missing one. Otherwise it returns a binding whose `balancePickerLL` and root are the same view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class EpurseBalancePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MEditText amountEditText;

  /**
   * Not a child: `bind` assigns the root itself here.
   */
  @NonNull
  public final LinearLayoutCompat balancePickerLL;

  @NonNull
  public final AppCompatImageView buttonMinus;

  @NonNull
  public final AppCompatImageView buttonPlus;

  private EpurseBalancePickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MEditText amountEditText, @NonNull LinearLayoutCompat balancePickerLL,
      @NonNull AppCompatImageView buttonMinus, @NonNull AppCompatImageView buttonPlus) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.balancePickerLL = balancePickerLL;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseBalancePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseBalancePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that `attachToParent` true adds it exactly once. A null `parent` is
    // only allowed when `attachToParent` is false.
    View root = inflater.inflate(R.layout.epurse_balance_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseBalancePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so a missing amount field is reported even when the root has the wrong
      // type. The root is cast only after this lookup succeeds.
      id = R.id.amount_edit_text;
      MEditText amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      LinearLayoutCompat balancePickerLL = (LinearLayoutCompat) rootView;

      id = R.id.buttonMinus;
      AppCompatImageView buttonMinus = rootView.findViewById(id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      AppCompatImageView buttonPlus = rootView.findViewById(id);
      if (buttonPlus == null) {
        break missingId;
      }

      return new EpurseBalancePickerBinding((LinearLayoutCompat) rootView, amountEditText,
          balancePickerLL, buttonMinus, buttonPlus);
    }
    // `id` names the failed lookup, for example `R.id.buttonPlus` when only the plus button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
