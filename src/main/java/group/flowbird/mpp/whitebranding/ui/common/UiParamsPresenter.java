/*
 * Gives code that can't take constructor injection access to the app-wide DynamicUiParamsManager.
 * Building the presenter pulls the manager from the root component, and getUiParams forwards to
 * that manager.
 */
package group.flowbird.mpp.whitebranding.ui.common;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.di.FlowbirdComponent;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

import javax.inject.Inject;

/**
 * Hands the white-branding parameters of the running app to screens, views and helpers.
 * Built by Dagger, or with {@code new UiParamsPresenter()}, which injects itself from the
 * application's component.
 */
public class UiParamsPresenter {

    @Inject
    DynamicUiParamsManager dynamicUiParamsManager;

    @Inject
    public UiParamsPresenter() {
        FlowbirdComponent component = ApplicationParkeon.getRootComponent();
        // If the root component is not set yet, the field stays null and getUiParams can't be
        // used, so a presenter must be built after the application has created its component.
        if (component != null) {
            component.inject(this);
        }
    }

    public DynamicUiParamsManager getDynamicUiParamsManager() {
        return dynamicUiParamsManager;
    }

    /** The cached parameters, read from their source on first use. */
    public UiParams getUiParams() {
        return dynamicUiParamsManager.retrieveUiParams();
    }
}
