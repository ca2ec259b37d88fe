/*
 * Converts stored data blocks into two forms: a parallel array of their raw tokens, or readable
 * DataBlock objects whose content is decoded from each token. The array methods keep input order
 * and length, so an empty input gives an empty array.
 */
package group.flowbird.lordeno.sdk.util.map;

import group.flowbird.lordeno.sdk.bean.datablock.DataBlock;
import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.util.map.token.DataBlockJwtTokenMapper;
import group.flowbird.lordeno.sdk.util.map.token.IDataBlockTokenMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBlockMapper {
    /**
     * A new JWT-based mapper is created for each decoded block; it holds no fields.
     */
    private static IDataBlockTokenMapper getDataBlockTokenMapper() {
        return new DataBlockJwtTokenMapper();
    }

    public static String[] mapDataBlockToken(StorageDataBlock[] dataBlocks) {
        List<String> tokens = new ArrayList<>();
        for (StorageDataBlock dataBlock : dataBlocks) {
            tokens.add(dataBlock.getToken());
        }

        return tokens.toArray(new String[0]);
    }

    public static DataBlock mapStorageDataBlock(StorageDataBlock dataBlock) {
        // Content is the token's middle dot-separated segment, decoded from URL-safe Base64 as
        // UTF-8; id, type, category and operator id are copied unchanged.
        String content = getDataBlockTokenMapper().mapToken(dataBlock.getToken());

        return new DataBlock(dataBlock.getId(), content, dataBlock.getType(), dataBlock.getCategory(), dataBlock.getOperatorId());
    }

    public static DataBlock[] mapStorageDataBlocks(StorageDataBlock[] dataBlocks) {
        List<DataBlock> mappedDataBlocks = new ArrayList<>();
        for (StorageDataBlock dataBlock : dataBlocks) {
            mappedDataBlocks.add(mapStorageDataBlock(dataBlock));
        }

        return mappedDataBlocks.toArray(new DataBlock[0]);
    }
}
