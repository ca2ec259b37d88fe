/*
 * Gson target for a data object whose datablocks array holds action entries.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

public class DataBlockWithErrorResponse {
    DataBlockWithActionResponse[] datablocks;

    public DataBlockWithActionResponse[] getDataBlocks() {
        return datablocks;
    }
}
