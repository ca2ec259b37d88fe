package lordeno.response.model.options

/**
 * Token expiry type for MPP.
 */
class MppTokenExpired : TokenExpiredType()
