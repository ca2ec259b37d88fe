/*
 * Gives typed access to the eighteen required children of the eula_layout tree, which has a
 * ConstraintLayout at its root: checkboxes, text views, click areas and ConstraintLayout helpers.
 * inflate builds the layout and passes its root to bind. bind resolves each id in field order and
 * creates an instance only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so a single call reports at most one absent
 * view. Callers read the public final fields directly; nothing here changes them after
 * construction.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class EulaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MCheckBox dppCheckbox;

  /**
   * A ConstraintLayout Group holds no children of its own. It applies its visibility to the views
   * it references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group dppCheckboxLayout;

  @NonNull
  public final MTextView dppTextView;

  @NonNull
  public final MCheckBox emailSubscriptionCheckbox;

  @NonNull
  public final MCheckBox eulaCheckbox;

  @NonNull
  public final Group eulaCheckboxLayout;

  @NonNull
  public final MTextView eulaTextView;

  /**
   * A ConstraintLayout Barrier draws nothing. Its position follows the outer edge of the views it
   * references, and other views can be constrained to it.
   */
  @NonNull
  public final Barrier notificationBarrier;

  /**
   * Typed as plain View and looked up without a cast, so bind accepts any widget class under this
   * id.
   */
  @NonNull
  public final View notificationClick;

  @NonNull
  public final MCheckBox residentPreferencesCheckbox;

  @NonNull
  public final MTextView residentPreferencesDescription;

  @NonNull
  public final MTextView residentPreferencesTitle;

  @NonNull
  public final MCheckBox turnOnNotificationCheckbox;

  @NonNull
  public final Group turnOnNotificationLayout;

  @NonNull
  public final MTextView turnOnNotificationTitle;

  @NonNull
  public final MTextView turnOnNotificationTitle2;

  /**
   * Also a plain View with no cast, like notificationClick.
   */
  @NonNull
  public final View userPreferencesClick;

  /**
   * Despite its name this is a Group rather than a ViewGroup. It references views by id instead of
   * parenting them, so adding views inside it in code has no effect on layout.
   */
  @NonNull
  public final Group userTypePreferencesContainer;

  /**
   * Private, so instances come only through bind, which has already checked every argument for
   * null.
   */
  private EulaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MCheckBox dppCheckbox, @NonNull Group dppCheckboxLayout,
      @NonNull MTextView dppTextView, @NonNull MCheckBox emailSubscriptionCheckbox,
      @NonNull MCheckBox eulaCheckbox, @NonNull Group eulaCheckboxLayout,
      @NonNull MTextView eulaTextView, @NonNull Barrier notificationBarrier,
      @NonNull View notificationClick, @NonNull MCheckBox residentPreferencesCheckbox,
      @NonNull MTextView residentPreferencesDescription, @NonNull MTextView residentPreferencesTitle,
      @NonNull MCheckBox turnOnNotificationCheckbox, @NonNull Group turnOnNotificationLayout,
      @NonNull MTextView turnOnNotificationTitle, @NonNull MTextView turnOnNotificationTitle2,
      @NonNull View userPreferencesClick, @NonNull Group userTypePreferencesContainer) {
    this.rootView = rootView;
    this.dppCheckbox = dppCheckbox;
    this.dppCheckboxLayout = dppCheckboxLayout;
    this.dppTextView = dppTextView;
    this.emailSubscriptionCheckbox = emailSubscriptionCheckbox;
    this.eulaCheckbox = eulaCheckbox;
    this.eulaCheckboxLayout = eulaCheckboxLayout;
    this.eulaTextView = eulaTextView;
    this.notificationBarrier = notificationBarrier;
    this.notificationClick = notificationClick;
    this.residentPreferencesCheckbox = residentPreferencesCheckbox;
    this.residentPreferencesDescription = residentPreferencesDescription;
    this.residentPreferencesTitle = residentPreferencesTitle;
    this.turnOnNotificationCheckbox = turnOnNotificationCheckbox;
    this.turnOnNotificationLayout = turnOnNotificationLayout;
    this.turnOnNotificationTitle = turnOnNotificationTitle;
    this.turnOnNotificationTitle2 = turnOnNotificationTitle2;
    this.userPreferencesClick = userPreferencesClick;
    this.userTypePreferencesContainer = userTypePreferencesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that inflate returns the new root rather than the parent.
    // When attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.eula_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first absent id ends the labeled block. Later ids are then not checked at all, so fixing
    // one missing view can reveal the next one on the following run.
    missingId: {
      id = R.id.dppCheckbox;
      // findViewById searches the root and every descendant, so these views may sit at any depth.
      // If a view exists under the id but has another class, the cast throws ClassCastException
      // instead of the message below.
      MCheckBox dppCheckbox = (MCheckBox) rootView.findViewById(id);
      if (dppCheckbox == null) {
        break missingId;
      }

      // The resource id keeps its underscore, dppCheckbox_layout, while the field name is camel
      // case. eulaCheckbox_layout follows the same pattern.
      id = R.id.dppCheckbox_layout;
      Group dppCheckboxLayout = (Group) rootView.findViewById(id);
      if (dppCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.dppTextView;
      MTextView dppTextView = (MTextView) rootView.findViewById(id);
      if (dppTextView == null) {
        break missingId;
      }

      id = R.id.emailSubscriptionCheckbox;
      MCheckBox emailSubscriptionCheckbox = (MCheckBox) rootView.findViewById(id);
      if (emailSubscriptionCheckbox == null) {
        break missingId;
      }

      id = R.id.eulaCheckbox;
      MCheckBox eulaCheckbox = (MCheckBox) rootView.findViewById(id);
      if (eulaCheckbox == null) {
        break missingId;
      }

      id = R.id.eulaCheckbox_layout;
      Group eulaCheckboxLayout = (Group) rootView.findViewById(id);
      if (eulaCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.eulaTextView;
      MTextView eulaTextView = (MTextView) rootView.findViewById(id);
      if (eulaTextView == null) {
        break missingId;
      }

      id = R.id.notificationBarrier;
      Barrier notificationBarrier = (Barrier) rootView.findViewById(id);
      if (notificationBarrier == null) {
        break missingId;
      }

      id = R.id.notificationClick;
      View notificationClick = rootView.findViewById(id);
      if (notificationClick == null) {
        break missingId;
      }

      id = R.id.residentPreferencesCheckbox;
      MCheckBox residentPreferencesCheckbox = (MCheckBox) rootView.findViewById(id);
      if (residentPreferencesCheckbox == null) {
        break missingId;
      }

      id = R.id.residentPreferencesDescription;
      MTextView residentPreferencesDescription = (MTextView) rootView.findViewById(id);
      if (residentPreferencesDescription == null) {
        break missingId;
      }

      id = R.id.residentPreferencesTitle;
      MTextView residentPreferencesTitle = (MTextView) rootView.findViewById(id);
      if (residentPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationCheckbox;
      MCheckBox turnOnNotificationCheckbox = (MCheckBox) rootView.findViewById(id);
      if (turnOnNotificationCheckbox == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationLayout;
      Group turnOnNotificationLayout = (Group) rootView.findViewById(id);
      if (turnOnNotificationLayout == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationTitle;
      MTextView turnOnNotificationTitle = (MTextView) rootView.findViewById(id);
      if (turnOnNotificationTitle == null) {
        break missingId;
      }

      id = R.id.turnOnNotificationTitle2;
      MTextView turnOnNotificationTitle2 = (MTextView) rootView.findViewById(id);
      if (turnOnNotificationTitle2 == null) {
        break missingId;
      }

      id = R.id.userPreferencesClick;
      View userPreferencesClick = rootView.findViewById(id);
      if (userPreferencesClick == null) {
        break missingId;
      }

      id = R.id.userTypePreferencesContainer;
      Group userTypePreferencesContainer = (Group) rootView.findViewById(id);
      if (userTypePreferencesContainer == null) {
        break missingId;
      }

      // All lookups have passed by this point, but the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new EulaLayoutBinding((ConstraintLayout) rootView, dppCheckbox, dppCheckboxLayout,
          dppTextView, emailSubscriptionCheckbox, eulaCheckbox, eulaCheckboxLayout, eulaTextView,
          notificationBarrier, notificationClick, residentPreferencesCheckbox,
          residentPreferencesDescription, residentPreferencesTitle, turnOnNotificationCheckbox,
          turnOnNotificationLayout, turnOnNotificationTitle, turnOnNotificationTitle2,
          userPreferencesClick, userTypePreferencesContainer);
    }
    // id holds the last id tried. If notificationBarrier is missing, for example, the message
    // names it in package:id/notificationBarrier form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
