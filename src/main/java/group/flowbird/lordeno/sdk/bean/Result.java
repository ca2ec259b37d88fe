/*
 * Holds a result code and a message. Factories build the success result and the two not-expired
 * results, whose messages name the affected block ids.
 */
package group.flowbird.lordeno.sdk.bean;

/**
 * The "result" member of a ticketing response: a code ("10000" means success) and a message.
 */
public class Result {
    /**
     * Codes are compared as strings, so the leading zeros of the not-expired codes are part of the
     * value.
     */
    public static final String CODE_OK = "10000";
    public static final String CODE_DATABLOCK_NOT_EXPIRED = "05001";
    public static final String CODE_DATABLOCKS_NOT_EXPIRED = "05002";

    private String code;
    private String message;

    public Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static Result ok() {
        // The success result carries no message.
        return new Result(CODE_OK, null);
    }

    public static Result datablockNotExpired(String dataBlockId) {
        return new Result(CODE_DATABLOCK_NOT_EXPIRED, "The datablock " + dataBlockId + " is not expired yet, hence it can't be removed");
    }

    public static Result datablocksNotExpired(String[] dataBlockIds) {
        // Ids are joined with ", ", so {"a", "b"} ends the message with "a, b".
        return new Result(CODE_DATABLOCKS_NOT_EXPIRED, "Some of the datablocks haven't been removed: " + String.join(", ", dataBlockIds));
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
