// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics), whose
// implementation no registry serves: each builder gathers its hit as Measurement Protocol parameters
// ("&t", "&ec", ...) in the map that build() returns.
package com.google.android.gms.analytics

class HitBuilders private constructor() {

    abstract class HitBuilder<T : HitBuilder<T>> internal constructor(hitType: String) {
        private val params = HashMap<String, String>().apply { put("&t", hitType) }

        @Suppress("UNCHECKED_CAST")
        /** Sets a parameter of the hit; null removes it. */
        protected fun set(key: String, value: String?): T {
            if (value == null) params.remove(key) else params[key] = value
            return this as T
        }

        fun build(): Map<String, String> = HashMap(params)
    }

    class ScreenViewBuilder : HitBuilder<ScreenViewBuilder>("screenview") {
        fun setCustomDimension(index: Int, dimension: String?) = set("&cd$index", dimension)

        fun setCustomMetric(index: Int, metric: Float) = set("&cm$index", metric.toString())

        /** Takes the campaign from the utm_* parameters of the url's query. */
        fun setCampaignParamsFromUrl(url: String?): ScreenViewBuilder {
            // Only the utm_* keys are read here; the library's version also takes click
            // identifiers such as gclid and dclid.
            url.orEmpty().substringAfter('?', "").split('&').forEach { pair ->
                val key = CAMPAIGN_KEYS[pair.substringBefore('=')]
                val value = pair.substringAfter('=', "")
                if (key != null && value.isNotEmpty()) set(key, value)
            }
            return this
        }

        private companion object {
            val CAMPAIGN_KEYS = mapOf(
                "utm_source" to "&cs", "utm_medium" to "&cm", "utm_campaign" to "&cn",
                "utm_term" to "&ck", "utm_content" to "&cc", "utm_id" to "&ci",
            )
        }
    }

    class EventBuilder : HitBuilder<EventBuilder>("event") {
        fun setCategory(category: String?) = set("&ec", category)
        fun setAction(action: String?) = set("&ea", action)
        fun setLabel(label: String?) = set("&el", label)
        fun setValue(value: Long) = set("&ev", value.toString())
    }

    class ExceptionBuilder : HitBuilder<ExceptionBuilder>("exception") {
        fun setDescription(description: String?) = set("&exd", description)
        fun setFatal(fatal: Boolean) = set("&exf", if (fatal) "1" else "0")
    }

    class TimingBuilder : HitBuilder<TimingBuilder>("timing") {
        fun setCategory(category: String?) = set("&utc", category)
        fun setVariable(variable: String?) = set("&utv", variable)
        fun setValue(value: Long) = set("&utt", value.toString())
        fun setLabel(label: String?) = set("&utl", label)
    }
}
