/*
 * Defines a closed set of error kinds, each carrying a readable message for the caller. Because
 * the constructor is private, only the nested subclasses below can extend it, so a when over
 * ErrorMsg can cover every case without an else branch.
 */
package lordeno.response

sealed class ErrorMsg private constructor(val message: String) {
    /**
     * NetworkConnection and EmptyResponse have no code in generateErrorModel, so they are only
     * built directly.
     */
    class NetworkConnection(message: String) : ErrorMsg(message)
    /**
     * UnknownError is the fallback that generateErrorModel returns for a null or unrecognised
     * code.
     */
    class UnknownError(message: String) : ErrorMsg(message)
    class Unauthorized(message: String) : ErrorMsg(message)
    class Forbidden(message: String) : ErrorMsg(message)
    class Database(message: String) : ErrorMsg(message)
    class NotImplemented(message: String) : ErrorMsg(message)
    class Parameters(message: String) : ErrorMsg(message)
    class JsonParse(message: String) : ErrorMsg(message)
    class EntityNotExist(message: String) : ErrorMsg(message)
    class EntityExist(message: String) : ErrorMsg(message)
    class SMJwtLib(message: String) : ErrorMsg(message)
    class SMCreateReference(message: String) : ErrorMsg(message)
    class MMGenerateQuery(message: String) : ErrorMsg(message)
    class MMPlugin(message: String) : ErrorMsg(message)
    class BasketSignature(message: String) : ErrorMsg(message)
    class AddProduct(message: String) : ErrorMsg(message)
    class BasketStatus(message: String) : ErrorMsg(message)
    class BusinessRules(message: String) : ErrorMsg(message)
    class ProposalNotFound(message: String) : ErrorMsg(message)
    class TransactionRegister(message: String) : ErrorMsg(message)
    class TSM(message: String) : ErrorMsg(message)
    class DataBlocNotExpired(message: String) : ErrorMsg(message)
    class RemoveDataBlock(message: String) : ErrorMsg(message)
    class EmptyResponse(message: String) : ErrorMsg(message)
}
