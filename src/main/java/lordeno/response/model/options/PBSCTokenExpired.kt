package lordeno.response.model.options

/**
 * Token expiry type for PBSC.
 */
class PBSCTokenExpired : TokenExpiredType()
