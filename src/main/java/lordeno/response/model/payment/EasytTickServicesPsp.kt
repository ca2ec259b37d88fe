/*
 * Enumerates the known PSP values plus an UNDEFINED entry.
 */
package lordeno.response.model.payment

enum class EasytTickServicesPsp {
    MPP,
    MERCANET,
    UNDEFINED
}
