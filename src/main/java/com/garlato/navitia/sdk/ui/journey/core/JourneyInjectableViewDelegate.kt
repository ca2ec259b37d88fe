package com.garlato.navitia.sdk.ui.journey.core

import android.view.View

/**
 * Interface pour l'injection de vues externes dans les écrans
 * [com.garlato.navitia.sdk.ui.journey.journeys.JourneysScreen] et
 * [com.garlato.navitia.sdk.ui.journey.roadmaps.RoadmapScreen].
 */
interface JourneyInjectableViewDelegate {

    /**
     * Called before buildExternalViewFor for a screen. The returned state tells whether injection
     * is permitted and which view type is about to be injected; a null type carries no placement.
     */
    fun allowExternalViewInjectionFor(
        screen: InjectableScreen,
        inputData: Any?
    ): ExternalViewInjectionState

    /**
     * @param screen Représente l'écran dans lequel la vue va être injectée.
     * @param inputData Représente un modèle optionnel pour construire la vue, à adapter dans l'implémentation.
     * @return Une vue externe à injecter dans l'écran.
     */
    fun buildExternalViewFor(
        screen: InjectableScreen,
        inputData: Any?
    ): View?

    /**
     * Etat de l'injection d'une vue.
     *
     * @param allowed Indique si l'injection est permise ou non
     * @param injectedViewType Indique quelle vue s'apprête à être injectée
     */
    data class ExternalViewInjectionState(
        val allowed: Boolean,
        val injectedViewType: InjectableScreen.InjectedViewType?
    )

    /**
     * Représente l'écran dans lequel la vue va être injectée.
     *
     * @property LIST_JOURNEYS Vue injectée dans la liste des propositions.
     * @property ROADMAP Vue injectée dans la feuille de route.
     */
    enum class InjectableScreen {
        // Both screens can receive an injected view. The inputData passed for each screen is
        // interpreted only by the implementation.
        LIST_JOURNEYS,
        ROADMAP;

        /**
         * Représente la vue à injecter dans l'écran correspondant au type [InjectableScreen]
         * Les [InjectableScreen.LIST_JOURNEYS] et [InjectableScreen.ROADMAP] sont non mutuellement exclusifs
         *
         * @property TOP_BANNER Vue à injecter en début de liste des propositions ou de la fuille de route.
         * @property CAR_PARKING Vue à injecter juste après une section de car parking.
         */
        enum class InjectedViewType {
            /**
             * Placed before the first item of the list or of the roadmap.
             */
            TOP_BANNER,
            /**
             * Placed directly after a car parking section, so it appears only where such a section
             * exists.
             */
            CAR_PARKING
        }
    }
}
