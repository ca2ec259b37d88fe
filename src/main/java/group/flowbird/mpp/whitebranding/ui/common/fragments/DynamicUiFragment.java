/*
 * Fragment base that gets its font manager by injection but its parameters through a presenter
 * made on first use. getUiParams therefore works without the fragment being injected first.
 */
package group.flowbird.mpp.whitebranding.ui.common.fragments;

import androidx.fragment.app.Fragment;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

import javax.inject.Inject;

/**
 * Root of the app's fragments: holds the font manager, set by Dagger
 * (DynamicUiFragment_MembersInjector) when a subclass injects itself, and hands out the
 * white-branding parameters of the running app.
 */
public abstract class DynamicUiFragment extends Fragment {

    @Inject
    public FontManager fontManager;

    private UiParamsPresenter uiParamsPresenter;

    /** The parameters shared by the whole app, cached by the application's params manager. */
    public UiParams getUiParams() {
        // Each fragment has one presenter, built on the first call; by then the application's
        // component has to exist.
        if (uiParamsPresenter == null) {
            uiParamsPresenter = new UiParamsPresenter();
        }
        return uiParamsPresenter.getUiParams();
    }
}
