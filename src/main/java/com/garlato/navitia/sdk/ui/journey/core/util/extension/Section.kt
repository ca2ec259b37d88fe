/*
 * Lets a domain or presentation section be tested against a SectionQualifier through
 * SectionQualifier.find on the section's type and mode.
 */
package com.garlato.navitia.sdk.ui.journey.core.util.extension

import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel

/**
 * A null section gives false. The domain variant passes type and mode as they are, while the model
 * variant below passes their typeName and modeName.
 */
internal infix fun SectionDomain?.correspondTo(qualifier: SectionQualifier): Boolean {
    return this?.let {
        with(SectionQualifier) {
            find(it.type, it.mode) == qualifier
        }
    }?: false
}

internal infix fun SectionModel?.correspondTo(qualifier: SectionQualifier): Boolean {
    return this?.let {
        with(SectionQualifier) {
            find(it.type.typeName, it.mode.modeName) == qualifier
        }
    }?: false
}
