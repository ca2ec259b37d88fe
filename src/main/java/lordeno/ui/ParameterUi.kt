/*
 * Sealed root of the UI items: single parameters, dividers and card containers.
 */
package lordeno.ui

sealed class ParameterUi
