/*
 * Data object holding a datablocks array, to which addLocalDataBlocksAndErrors adds errors.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import group.flowbird.lordeno.sdk.bean.datablock.DataBlock;

public class DataBlockWithError {
    DataBlock[] datablocks;
}
