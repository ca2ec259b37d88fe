/*
 * Gson target for one response entry pairing an action string with its stored data block.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;

public class DataBlockWithActionResponse {
    String action;
    StorageDataBlock datablock;

    public String getAction() {
        return action;
    }

    public StorageDataBlock getDatablock() {
        return datablock;
    }
}
