/*
 * Converts between the storage layer's StoredObject records and StorageDataBlock beans, and adds
 * data-block rules on top of plain storage. Reads map every StoredObject through
 * DataBlockUtils.fromStoredObject. Writes pass the block's token, key, id, type, category and
 * operator to StorageManager. Status filtering parses each block's token, and the expiry cleanups
 * ask DataBlockUtils whether a block is expired at the current date. Every call goes straight to
 * the StorageManager, so results reflect its state at call time.
 */
package group.flowbird.lordeno.sdk;

import android.content.Context;

import androidx.annotation.Nullable;

import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.datablock.token.parser.DataBlockTokenParserFactory;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;
import group.flowbird.lordeno.storagemanager.StorageManager;
import group.flowbird.lordeno.storagemanager.StoredObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Data block storage on top of a {@link StorageManager}; blocks are addressed by their key
 * (id and operator, see DatabaseUtil.prepareKey).
 */
public class StorageApi {
    private final Context context;
    /**
     * All reads and writes go through this manager; this class keeps no copy of the blocks.
     */
    private final StorageManager storageManager;

    public StorageApi(Context context, StorageManager storageManager) {
        this.context = context;
        this.storageManager = storageManager;
    }

    /**
     * Keeps the input order, and an empty array gives an empty array. A conversion that throws
     * aborts the whole mapping.
     */
    private static StorageDataBlock[] map(StoredObject[] objects) {
        List<StorageDataBlock> result = new ArrayList<>();
        for (StoredObject object : objects) {
            result.add(DataBlockUtils.fromStoredObject(object));
        }
        return result.toArray(new StorageDataBlock[0]);
    }

    public StorageDataBlock[] fetchAllDataBlocks() {
        return map(storageManager.fetchAll());
    }

    @Nullable
    public StorageDataBlock fetchDataBlock(String key) {
        StoredObject object = storageManager.fetch(key);
        // When the manager returns null, null is returned instead of converting, so callers can
        // use this to test whether a key is present.
        return object == null ? null : DataBlockUtils.fromStoredObject(object);
    }

    /**
     * @return the key of the stored block
     */
    public String storeDataBlock(StorageDataBlock dataBlock) {
        // Only the token can change later, through updateDataBlock; the other fields passed here
        // stay as first stored.
        return storageManager.store(dataBlock.getToken(), dataBlock.getKey(), dataBlock.getId(), dataBlock.getType(), dataBlock.getCategory(), dataBlock.getOperatorId());
    }

    public void updateDataBlock(String key, String token) {
        // Replaces only the token; type, category, id and operator keep their stored values.
        storageManager.update(key, token);
    }

    public void removeDataBlock(String key) {
        // Checking first makes removal of an unknown key a no-op instead of handing delete a key
        // it does not hold.
        if (storageManager.fetch(key) != null) {
            storageManager.delete(key);
        }
    }

    /**
     * Stored blocks of the given types and providers (null: any) whose status is one of statuses
     * (null or empty: any).
     */
    public StorageDataBlock[] fetchDataBlocksBy(@Nullable String[] types, @Nullable String[] statuses, @Nullable String[] providers) {
        // The storage query receives null for its second filter; statuses are matched below
        // against each block's parsed token instead.
        StorageDataBlock[] dataBlocks = map(storageManager.fetchBy(types, null, providers));
        if (statuses == null || statuses.length == 0) {
            return dataBlocks;
        }
        // The match is exact and case-sensitive. With statuses {"ACTIVE"}, a block whose token
        // says "ACTIVE" is kept, and one saying "active" or any status not in the list is dropped.
        List<String> wanted = Arrays.asList(statuses);
        List<StorageDataBlock> result = new ArrayList<>();
        for (StorageDataBlock dataBlock : dataBlocks) {
            // Every block's token is parsed on each call, so the cost grows with the number of
            // stored blocks.
            if (wanted.contains(DataBlockTokenParserFactory.createParser(dataBlock).getStringByKey("datablockStatus"))) {
                result.add(dataBlock);
            }
        }
        return result.toArray(new StorageDataBlock[0]);
    }

    public StorageDataBlock[] fetchDataBlocksByOperator(String operatorId) {
        return map(storageManager.fetchByOperatorId(operatorId));
    }

    public StorageDataBlock[] fetchDataBlocksByOperatorIdAndByType(String type, String operatorId) {
        return map(storageManager.fetchByOperatorIdAndByType(operatorId, type));
    }

    /**
     * Removes every expired block.
     *
     * @return the keys of the expired blocks that could not be removed
     */
    public String[] removeAllExpiredDataBlocks() {
        List<String> undeleted = new ArrayList<>();
        // One timestamp serves the whole pass, so every block is judged against the same instant.
        Date now = new Date();
        for (StorageDataBlock dataBlock : fetchAllDataBlocks()) {
            if (DataBlockUtils.isExpired(dataBlock, now)) {
                // A failed delete does not stop the loop: its key is reported back and the
                // remaining blocks are still processed.
                try {
                    storageManager.delete(dataBlock.getKey());
                } catch (RuntimeException e) {
                    undeleted.add(dataBlock.getKey());
                }
            }
        }
        return undeleted.toArray(new String[0]);
    }

    /**
     * @return {@code true} if the block was expired and has been removed
     */
    public boolean removeExpiredDataBlock(String key) {
        StorageDataBlock dataBlock = fetchDataBlock(key);
        // An absent or unexpired block returns false without touching storage. A failure in delete
        // is not caught and reaches the caller.
        if (dataBlock == null || !DataBlockUtils.isExpired(dataBlock, new Date())) {
            return false;
        }
        storageManager.delete(key);
        return true;
    }

    /**
     * Removes expired blocks, oldest first and blocks of {@code dataBlockTypeRemovedFirst} before
     * the others, until at most {@code numberOfDataBlocksAllowedInStorage} remain.
     *
     * @return the number of blocks left in storage
     */
    public int removeOldExpiredDataBlocks(String dataBlockTypeRemovedFirst, int numberOfDataBlocksAllowedInStorage) {
        StorageDataBlock[] all = fetchAllDataBlocks();
        // count starts at the total of all blocks, expired or not, and drops by one per delete.
        int count = all.length;
        List<StorageDataBlock> first = new ArrayList<>();
        List<StorageDataBlock> others = new ArrayList<>();
        // A null type sends every block to the second group.
        for (StorageDataBlock dataBlock : all) {
            (dataBlockTypeRemovedFirst != null && dataBlockTypeRemovedFirst.equals(dataBlock.getType()) ? first : others).add(dataBlock);
        }
        // The preferred type's group is drained first; the other group is touched only if count is
        // still above the limit.
        for (List<StorageDataBlock> group : Arrays.asList(first, others)) {
            List<String> keys = DataBlockUtils.getDescSortedExpiredDataBlockIds(null, group);
            // The list is in descending order, so walking from the end deletes the oldest expired
            // blocks first. Example: 10 blocks, limit 7, three expired of the preferred type and
            // two others. The three are deleted, count reaches 7 and the other group's loop stops
            // at once. If expired blocks run out first, more than the limit remain.
            for (int i = keys.size() - 1; i >= 0 && count > numberOfDataBlocksAllowedInStorage; i--) {
                storageManager.delete(keys.get(i));
                count--;
            }
        }
        return count;
    }
}
