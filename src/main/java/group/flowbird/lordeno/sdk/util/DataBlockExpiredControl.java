/*
 * Pairs a data block key with its expiry end time in epoch milliseconds.
 */
package group.flowbird.lordeno.sdk.util;

class DataBlockExpiredControl {

    String key;
    Long date;
}
