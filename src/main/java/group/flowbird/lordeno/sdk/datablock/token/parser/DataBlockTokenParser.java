/*
 * Looks up a string value by key inside a data block's token, and the result may be null.
 */
package group.flowbird.lordeno.sdk.datablock.token.parser;

import androidx.annotation.Nullable;

public interface DataBlockTokenParser {
    @Nullable
    String getStringByKey(String key);
}
