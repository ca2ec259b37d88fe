/*
 * Holds typed references to every view of a registration form whose root is a RelativeLayout.
 * These cover personal and address input fields, login fields, the language selector, titles, a
 * scroll view, and three included sub-layouts that have their own bindings. inflate builds the
 * view tree and passes its root to bind. bind searches that tree for each ID in a fixed order,
 * wraps the included toolbar, EULA block and bottom button with their own bind calls, and throws
 * naming the first ID it cannot find. The constructor only stores what bind found, so every public
 * field is non-null once a binding exists.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout;
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout;

/**
 * A view binding class for the layout file {@code private_registration_fragment.xml}.
 */
public final class PrivateRegistrationFragmentBinding implements ViewBinding {
    /**
     * The outer view returned by getRoot; every other field is found beneath it by ID.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final MTextInputLayout birthdayInputField;
    @NonNull
    public final MTextInputLayout cityInput;
    /**
     * A nested binding rather than a plain view, built from the view found under R.id.eula_layout.
     */
    @NonNull
    public final EulaLayoutBinding eulaLayout;
    @NonNull
    public final MTextInputLayout firstNameTextInputField;
    /**
     * A nested binding for the included bottom button, built from the view found under
     * R.id.floating_bottom_button.
     */
    @NonNull
    public final FloatingBottomButtonBinding floatingBottomButton;
    @NonNull
    public final MTextInputLayout genderPickInputField;
    @NonNull
    public final MTextInputLayout houseNumber;
    /**
     * The language selector's container; its icon and text are looked up separately from the root
     * and exposed as the next two fields.
     */
    @NonNull
    public final LinearLayout languageSelectionDataLayout;
    @NonNull
    public final AppCompatImageView languageSelectionIcon;
    @NonNull
    public final MTextView languageSelectionTextView;
    @NonNull
    public final MTextInputLayout lastNameTextInputField;
    @NonNull
    public final MTextView loginCredentialsTitle;
    @NonNull
    public final MTextInputLayout mailTextInputField;
    /**
     * Uses its own input layout type from this app's view package, unlike the MTextInputLayout
     * used by most other inputs.
     */
    @NonNull
    public final PasswordTextInputLayout passwordTextInputField;
    /**
     * The phone field also has a dedicated input layout type, distinct from the generic text
     * inputs.
     */
    @NonNull
    public final PhoneTextInputLayout phoneSelectionInputField;
    @NonNull
    public final MTextView registrationFormTitle;
    @NonNull
    public final ScrollView registrationScrollView;
    @NonNull
    public final MTextInputLayout statePicker;
    @NonNull
    public final MTextInputLayout street;
    /**
     * A nested binding for the included toolbar, built from the view found under R.id.toolbar.
     */
    @NonNull
    public final DefaultToolbarBinding toolbar;
    @NonNull
    public final MTextInputLayout zipCode;

    /**
     * Only bind calls this, and bind has already checked every argument for null.
     */
    private PrivateRegistrationFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull MTextInputLayout birthdayInputField, @NonNull MTextInputLayout cityInput,
            @NonNull EulaLayoutBinding eulaLayout,
            @NonNull MTextInputLayout firstNameTextInputField,
            @NonNull FloatingBottomButtonBinding floatingBottomButton,
            @NonNull MTextInputLayout genderPickInputField, @NonNull MTextInputLayout houseNumber,
            @NonNull LinearLayout languageSelectionDataLayout,
            @NonNull AppCompatImageView languageSelectionIcon,
            @NonNull MTextView languageSelectionTextView,
            @NonNull MTextInputLayout lastNameTextInputField,
            @NonNull MTextView loginCredentialsTitle,
            @NonNull MTextInputLayout mailTextInputField,
            @NonNull PasswordTextInputLayout passwordTextInputField,
            @NonNull PhoneTextInputLayout phoneSelectionInputField,
            @NonNull MTextView registrationFormTitle, @NonNull ScrollView registrationScrollView,
            @NonNull MTextInputLayout statePicker, @NonNull MTextInputLayout street,
            @NonNull DefaultToolbarBinding toolbar, @NonNull MTextInputLayout zipCode) {
        this.rootView = rootView;
        this.birthdayInputField = birthdayInputField;
        this.cityInput = cityInput;
        this.eulaLayout = eulaLayout;
        this.firstNameTextInputField = firstNameTextInputField;
        this.floatingBottomButton = floatingBottomButton;
        this.genderPickInputField = genderPickInputField;
        this.houseNumber = houseNumber;
        this.languageSelectionDataLayout = languageSelectionDataLayout;
        this.languageSelectionIcon = languageSelectionIcon;
        this.languageSelectionTextView = languageSelectionTextView;
        this.lastNameTextInputField = lastNameTextInputField;
        this.loginCredentialsTitle = loginCredentialsTitle;
        this.mailTextInputField = mailTextInputField;
        this.passwordTextInputField = passwordTextInputField;
        this.phoneSelectionInputField = phoneSelectionInputField;
        this.registrationFormTitle = registrationFormTitle;
        this.registrationScrollView = registrationScrollView;
        this.statePicker = statePicker;
        this.street = street;
        this.toolbar = toolbar;
        this.zipCode = zipCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a detached root, with no parent to supply layout params.
     */
    @NonNull
    public static PrivateRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is left to the
        // explicit step below.
        View root = inflater.inflate(R.layout.private_registration_fragment, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if an ID is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree that holds all the required IDs beneath the given root, whether it
     * came from inflate or was built elsewhere.
     */
    @NonNull
    public static PrivateRegistrationFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so on a break id names the missing view; no lookup after it
        // runs.
        missingId: {
            id = R.id.birthdayInputField;
            MTextInputLayout birthdayInputField = (MTextInputLayout) rootView.findViewById(id);
            if (birthdayInputField == null) {
                break missingId;
            }

            // Resource IDs keep the layout's naming while fields use camel case, so city_input
            // fills cityInput; the same mapping applies to the other snake_case IDs below.
            id = R.id.city_input;
            MTextInputLayout cityInput = (MTextInputLayout) rootView.findViewById(id);
            if (cityInput == null) {
                break missingId;
            }

            // For an included layout, the included root is found as a plain View and then passed
            // to that layout's own bind, instead of being cast to a widget type.
            id = R.id.eula_layout;
            View eulaLayout = rootView.findViewById(id);
            if (eulaLayout == null) {
                break missingId;
            }
            EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

            id = R.id.firstNameTextInputField;
            MTextInputLayout firstNameTextInputField = (MTextInputLayout) rootView.findViewById(id);
            if (firstNameTextInputField == null) {
                break missingId;
            }

            // The same two-step pattern as the EULA block: find the included root, then wrap it in
            // its binding.
            id = R.id.floating_bottom_button;
            View floatingBottomButton = rootView.findViewById(id);
            if (floatingBottomButton == null) {
                break missingId;
            }
            FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

            id = R.id.genderPickInputField;
            MTextInputLayout genderPickInputField = (MTextInputLayout) rootView.findViewById(id);
            if (genderPickInputField == null) {
                break missingId;
            }

            id = R.id.house_number;
            MTextInputLayout houseNumber = (MTextInputLayout) rootView.findViewById(id);
            if (houseNumber == null) {
                break missingId;
            }

            id = R.id.languageSelectionDataLayout;
            LinearLayout languageSelectionDataLayout = (LinearLayout) rootView.findViewById(id);
            if (languageSelectionDataLayout == null) {
                break missingId;
            }

            id = R.id.language_selection_icon;
            // The cast requires this ID to name an AppCompatImageView; a view of another type
            // raises ClassCastException instead of taking the missing-view path.
            AppCompatImageView languageSelectionIcon = (AppCompatImageView) rootView.findViewById(id);
            if (languageSelectionIcon == null) {
                break missingId;
            }

            id = R.id.languageSelectionTextView;
            MTextView languageSelectionTextView = (MTextView) rootView.findViewById(id);
            if (languageSelectionTextView == null) {
                break missingId;
            }

            id = R.id.lastNameTextInputField;
            MTextInputLayout lastNameTextInputField = (MTextInputLayout) rootView.findViewById(id);
            if (lastNameTextInputField == null) {
                break missingId;
            }

            id = R.id.login_credentials_title;
            MTextView loginCredentialsTitle = (MTextView) rootView.findViewById(id);
            if (loginCredentialsTitle == null) {
                break missingId;
            }

            id = R.id.mailTextInputField;
            MTextInputLayout mailTextInputField = (MTextInputLayout) rootView.findViewById(id);
            if (mailTextInputField == null) {
                break missingId;
            }

            id = R.id.passwordTextInputField;
            PasswordTextInputLayout passwordTextInputField = (PasswordTextInputLayout) rootView.findViewById(id);
            if (passwordTextInputField == null) {
                break missingId;
            }

            id = R.id.phoneSelectionInputField;
            PhoneTextInputLayout phoneSelectionInputField = (PhoneTextInputLayout) rootView.findViewById(id);
            if (phoneSelectionInputField == null) {
                break missingId;
            }

            id = R.id.registration_form_title;
            MTextView registrationFormTitle = (MTextView) rootView.findViewById(id);
            if (registrationFormTitle == null) {
                break missingId;
            }

            id = R.id.registration_scrollView;
            // findViewById searches the entire subtree of rootView, so every lookup succeeds
            // whatever the nesting, including views placed inside this scroll view.
            ScrollView registrationScrollView = (ScrollView) rootView.findViewById(id);
            if (registrationScrollView == null) {
                break missingId;
            }

            id = R.id.state_picker;
            MTextInputLayout statePicker = (MTextInputLayout) rootView.findViewById(id);
            if (statePicker == null) {
                break missingId;
            }

            id = R.id.street;
            MTextInputLayout street = (MTextInputLayout) rootView.findViewById(id);
            if (street == null) {
                break missingId;
            }

            // The toolbar is included and bound in the same way as the EULA block and the bottom
            // button.
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

            id = R.id.zipCode;
            MTextInputLayout zipCode = (MTextInputLayout) rootView.findViewById(id);
            if (zipCode == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout. Arguments must follow the
            // constructor's parameter order exactly; many share the MTextInputLayout type, so
            // swapping two would still compile.
            return new PrivateRegistrationFragmentBinding((RelativeLayout) rootView,
                    birthdayInputField, cityInput, binding_eulaLayout, firstNameTextInputField,
                    binding_floatingBottomButton, genderPickInputField, houseNumber,
                    languageSelectionDataLayout, languageSelectionIcon, languageSelectionTextView,
                    lastNameTextInputField, loginCredentialsTitle, mailTextInputField,
                    passwordTextInputField, phoneSelectionInputField, registrationFormTitle,
                    registrationScrollView, statePicker, street, binding_toolbar, zipCode);
        }
        // Reached only after a break; getResourceName turns id into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
