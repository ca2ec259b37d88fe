/*
 * Builds a parser for a stored data block's token, and both branches return a JWT parser, so every
 * block type is read as a JWT.
 */
package group.flowbird.lordeno.sdk.datablock.token.parser;

import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;

public class DataBlockTokenParserFactory {

    public static DataBlockTokenParser createParser(StorageDataBlock storageDataBlock) {
        // getType() must be non-null, because equals is called on it.
        if (storageDataBlock.getType().equals("EXTERNAL_FILE_IMPORTED")) {
            return new JwtDataBlockTokenParser(storageDataBlock.getToken());
        } else {
            return new JwtDataBlockTokenParser(storageDataBlock.getToken());
        }
    }
}
