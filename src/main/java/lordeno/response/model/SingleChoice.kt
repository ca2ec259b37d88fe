package lordeno.response.model

/**
 * Classe utilizzata per rappresentare il valore una scelta all'interno di una lista di un parametro.
 * La scelta è unica e fa riferimento al valore del parametro [value].
 */
data class SingleChoice(val value: String) : ParameterValue()
