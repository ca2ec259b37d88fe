/*
 * Wraps the contact-details form, covering name, birthday and gender fields, behind typed final
 * fields. inflate creates the layout and hands its root to bind, which checks each required child
 * by id and then calls the private constructor. The fragment binding also calls bind here on its
 * contactInfoLayout view, so that view must be a LinearLayout containing every id this class
 * checks. A missing id ends the lookups with an exception naming it.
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
import group.flowbird.mpp.views.viewFields.GenderPiker;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class MyPersonalDataContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout birthdayInputField;

  @NonNull
  public final LinearLayout contactInfoItemsLayout;

  /**
   * Is the root itself, the same object getRoot() returns, not a separately found child.
   */
  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final MTextInputLayout genderPickInputField;

  @NonNull
  public final GenderPiker genderPicker;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  private MyPersonalDataContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout birthdayInputField, @NonNull LinearLayout contactInfoItemsLayout,
      @NonNull LinearLayout contactInfoLayout, @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull MTextInputLayout genderPickInputField, @NonNull GenderPiker genderPicker,
      @NonNull MTextInputLayout lastNameTextInputField) {
    this.rootView = rootView;
    this.birthdayInputField = birthdayInputField;
    this.contactInfoItemsLayout = contactInfoItemsLayout;
    this.contactInfoLayout = contactInfoLayout;
    this.firstNameTextInputField = firstNameTextInputField;
    this.genderPickInputField = genderPickInputField;
    this.genderPicker = genderPicker;
    this.lastNameTextInputField = lastNameTextInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.my_personal_data_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataContactLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves id naming that view and jumps past the return to the exception
    // below.
    missingId: {
      id = R.id.birthdayInputField;
      MTextInputLayout birthdayInputField = rootView.findViewById(id);
      if (birthdayInputField == null) {
        break missingId;
      }

      id = R.id.contactInfoItemsLayout;
      LinearLayout contactInfoItemsLayout = rootView.findViewById(id);
      if (contactInfoItemsLayout == null) {
        break missingId;
      }

      // This cast has no null check and runs before the remaining lookups, so a root that is not a
      // LinearLayout throws ClassCastException here before firstNameTextInputField and the later
      // ids are checked.
      LinearLayout contactInfoLayout = (LinearLayout) rootView;

      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = rootView.findViewById(id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.genderPickInputField;
      MTextInputLayout genderPickInputField = rootView.findViewById(id);
      if (genderPickInputField == null) {
        break missingId;
      }

      id = R.id.genderPicker;
      GenderPiker genderPicker = rootView.findViewById(id);
      if (genderPicker == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = rootView.findViewById(id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      // rootView and contactInfoLayout are the same object, passed twice.
      return new MyPersonalDataContactLayoutBinding((LinearLayout) rootView, birthdayInputField,
          contactInfoItemsLayout, contactInfoLayout, firstNameTextInputField,
          genderPickInputField, genderPicker, lastNameTextInputField);
    }
    // When the fragment binding delegates here, this exception names the missing child of the
    // contact section, not the section's own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
