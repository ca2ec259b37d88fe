/*
 * Extension helpers filter lists of parameter/value pairs for forms and confirmation screens, and
 * map parameter codes to input types or to a birthday check. isContainAnyEditableParameter reuses
 * getEditableParameters, while the confirmation list takes a separate UI-model path for one
 * layout.
 */
package group.flowbird.transit.utils

import android.text.InputType
import lordeno.response.model.LayoutType
import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import lordeno.ui.CardViewContainer
import lordeno.ui.SingleParameter
import lordeno.ui.toParameterUiList
import java.util.regex.Pattern

/**
 * Null or empty input always passes. Other input is trimmed and must match the whole pattern, so "
 * 123 " passes for \d+. A blank "   " is not empty, so it is trimmed to "" and tested against the
 * pattern.
 */
fun String?.checkCorrespondenceRegex(regexPattern: Pattern): Boolean {
    return if (this.isNullOrEmpty()) {
        true
    } else {
        regexPattern.matcher(trim()).matches()
    }
}

fun List<Pair<Parameters, ParameterValue?>>.excludeParameterByCode(
    conditions: (code: String?) -> Boolean
): List<Pair<Parameters, ParameterValue?>> {
    // Keeps only the pairs whose code makes the predicate return true, so the caller's predicate
    // selects what stays.
    return filter { conditions(it.first.code) }
}

fun List<Pair<Parameters, ParameterValue?>>.excludeParametersByType(
    types: List<TypeProductParameter>
): List<Pair<Parameters, ParameterValue?>> {
    // Drops every pair whose parameter type is in the given list.
    return filter { !types.contains(it.first.type) }
}

fun List<Pair<Parameters, ParameterValue?>>.getEditableParameters(): List<Pair<Parameters, ParameterValue?>> {
    return this.filter { it.first.isEditable }
}

/**
 * Convert [Parameters.code] to [InputType]
 */
fun String.getInputTypeByCode(): Int? {
    // Matching is exact and case-sensitive, so "Phone" gives null.
    return when (this) {
        "phone" -> InputType.TYPE_CLASS_PHONE
        "confirmPassword", "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        else -> null
    }
}

/**
 * For [LayoutType.SOCCER_STADIUM], parse the list to [lordeno.ui.ParameterUi] and collect every
 * [SingleParameter] of the [CardViewContainer]s; otherwise keep the editable parameters shown on confirmation
 */
fun List<Pair<Parameters, ParameterValue?>>.getParametersForConfirmation(layoutType: LayoutType): List<Pair<Parameters, ParameterValue?>> {
    // For this layout the pairs are rebuilt into UI items, and only SingleParameters inside
    // CardViewContainers survive. Each value is taken from the UI item, not from the original
    // pair.
    return if (layoutType == LayoutType.SOCCER_STADIUM) {
        this.toParameterUiList()
            .filterIsInstance<CardViewContainer>()
            .flatMap { it.paramList }
            .filterIsInstance<SingleParameter>()
            .map { Pair(it.parameter, it.value) }
    } else {
        // Other layouts need both flags set for a pair to be kept.
        this.filter { it.first.isEditable && it.first.isShownOnConfirmation }
    }
}

fun String?.isBirthdayCode(): Boolean {
    // The comparison ignores case, and a null receiver gives false.
    return this.equals("BirthDate", true) || this.equals("birthday", true)
}

fun List<Pair<Parameters, ParameterValue?>>.isContainAnyEditableParameter(): Boolean {
    return this.getEditableParameters().isNotEmpty()
}
