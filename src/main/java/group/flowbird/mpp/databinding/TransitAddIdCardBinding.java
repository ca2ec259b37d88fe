/*
 * Holds typed references to the views of the add ID card layout, whose root is a CardView. The
 * inflate overloads create the layout and pass its root to bind. bind looks up four children by id
 * and takes rootBinaryCard from the root itself. It then builds the holder, or throws a
 * NullPointerException naming the first id that was not found.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitAddIdCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnAddIdCard;

  @NonNull
  public final ConstraintLayout contentIdCard;

  @NonNull
  public final AppCompatImageView idCard;

  /**
   * Filled by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final CardView rootBinaryCard;

  @NonNull
  public final MTextView titleAddIdCard;

  /**
   * Private; instances come only from bind.
   */
  private TransitAddIdCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnAddIdCard, @NonNull ConstraintLayout contentIdCard,
      @NonNull AppCompatImageView idCard, @NonNull CardView rootBinaryCard,
      @NonNull MTextView titleAddIdCard) {
    this.rootView = rootView;
    this.btnAddIdCard = btnAddIdCard;
    this.contentIdCard = contentIdCard;
    this.idCard = idCard;
    this.rootBinaryCard = rootBinaryCard;
    this.titleAddIdCard = titleAddIdCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitAddIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitAddIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without attaching; the root is added by
    // hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_add_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitAddIdCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_id_card;
      AppCompatImageView btnAddIdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIdCard == null) {
        break missingId;
      }

      id = R.id.content_id_card;
      ConstraintLayout contentIdCard = ViewBindings.findChildViewById(rootView, id);
      if (contentIdCard == null) {
        break missingId;
      }

      id = R.id.id_card;
      AppCompatImageView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      // Placed between lookups: a non-CardView root throws ClassCastException here only when the
      // three views above were found. It does not change id, so a later miss still names
      // title_add_id_card.
      CardView rootBinaryCard = (CardView) rootView;

      id = R.id.title_add_id_card;
      MTextView titleAddIdCard = ViewBindings.findChildViewById(rootView, id);
      if (titleAddIdCard == null) {
        break missingId;
      }

      return new TransitAddIdCardBinding((CardView) rootView, btnAddIdCard, contentIdCard, idCard,
          rootBinaryCard, titleAddIdCard);
    }
    // Example: if content_id_card is absent, id still holds R.id.content_id_card, and the message
    // ends with id/content_id_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
