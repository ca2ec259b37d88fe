/*
 * Lists the SDK modules, each of which maps to a fixed package name through its own packageId
 * override. The names sit under the ui, engine or data subpackages. Because packageId is abstract,
 * every new constant must supply its own.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

enum class NavitiaMobileModule {
    AROUND_ME {
        override fun packageId(): String = "com.garlato.navitia.sdk.ui.aroundme"
    },

    BOOKMARK {
        override fun packageId(): String = "com.garlato.navitia.sdk.ui.bookmark"
    },

    CROWDSOURCING {
        override fun packageId(): String = "com.garlato.navitia.sdk.ui.crowdsourcing"
    },

    DESIGN {
        override fun packageId(): String = "com.garlato.navitia.sdk.engine.design"
    },

    EXPERT {
        override fun packageId(): String = "com.garlato.navitia.sdk.data.expert"
    },

    JOURNEY {
        override fun packageId(): String = "com.garlato.navitia.sdk.ui.journey"
    },

    ROUTER {
        override fun packageId(): String = "com.garlato.navitia.sdk.engine.router"
    },

    SCHEDULE {
        override fun packageId(): String = "com.garlato.navitia.sdk.ui.schedule"
    },

    TOOLBOX {
        override fun packageId(): String = "com.garlato.navitia.sdk.engine.toolbox"
    },

    TRAFFIC {
        override fun packageId(): String = "com.garlato.navitia.sdk.ui.traffic"
    };

    /**
     * Each of the ten constants returns a distinct id; for example, DESIGN gives the engine.design
     * package and EXPERT gives the data.expert package.
     */
    abstract fun packageId(): String
}
