/*
 * Reads, filters and classifies stored data blocks. Each field is fetched through getString, which
 * asks the parser from DataBlockTokenParserFactory for a key. The nested datablockData value is a
 * JSON string that Gson maps onto the private DataBlockData class, and each accessor parses it
 * again. isValid, isExpired and getExpiredEndDate require status VALIDATED and compare UTC
 * timestamps from parseDate with a Date supplied by the caller; expiry also requires a ticket
 * counter of zero or less. The expiry helpers build DataBlockExpiredControl records, sort them by
 * date in descending order and turn them into block keys.
 */
package group.flowbird.lordeno.sdk.util;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.datablock.token.parser.DataBlockTokenParserFactory;
import group.flowbird.lordeno.storagemanager.StoredObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DataBlockUtils {

    /**
     * One shared Gson instance serves the accessors; Gson instances may be used from several
     * threads.
     */
    private static final Gson gson = new GsonBuilder().create();

    protected static List<DataBlockExpiredControl> descSortList(List<DataBlockExpiredControl> dataBlockExpiredControlList) {
        // This is not a copy: the caller's list is sorted in place and the same list is returned.
        // The sort is stable, so equal dates keep their order.
        List<DataBlockExpiredControl> result = dataBlockExpiredControlList;
        Collections.sort(result, DataBlockUtils::compareByDateDescending);
        return result;
    }

    public static List<StorageDataBlock> filterDataBlocksByCustomerId(@Nullable String customerId, List<StorageDataBlock> dataBlocks) {
        // A null customer id disables filtering, and the input list itself is returned rather than
        // a new one.
        if (customerId == null) {
            return dataBlocks;
        }
        List<StorageDataBlock> result = new ArrayList<>();
        for (StorageDataBlock item : dataBlocks) {
            if (customerId.equals(getCustomerId(item))) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<StorageDataBlock> filterDataBlocksByCustomerIdAndNotDetermined(@Nullable String customerId, List<StorageDataBlock> dataBlocks) {
        if (customerId == null) {
            return dataBlocks;
        }
        List<StorageDataBlock> result = new ArrayList<>();
        String currentCustomerId;
        for (StorageDataBlock item : dataBlocks) {
            currentCustomerId = getCustomerId(item);
            // A block with no customer id, or an empty one, is kept for every customer.
            if (customerId.equals(currentCustomerId) || currentCustomerId == null || currentCustomerId.isEmpty()) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<StorageDataBlock> filterDataBlocksToExcludeMWalletTicket(List<StorageDataBlock> dataBlocks) {
        List<StorageDataBlock> result = new ArrayList<>();
        for (StorageDataBlock item : dataBlocks) {
            // Blocks of type EXTERNAL_FILE_IMPORTED are dropped; all others are kept in their
            // original order.
            if (!item.getType().equals("EXTERNAL_FILE_IMPORTED")) {
                result.add(item);
            }
        }
        return result;
    }

    public static StorageDataBlock fromStoredObject(StoredObject o) {
        return new StorageDataBlock(
                o.getId(),
                o.getDataBlockId(),
                new Gson().fromJson(o.getObject(), String.class),
                o.getType(),
                o.getCategory(),
                o.getOperatorId()
        );
    }

    public static String getBarCodeType(StorageDataBlock dataBlock) {
        String key = "datablockData";
        String datablockData = getString(dataBlock, key);
        DataBlockData data = gson.fromJson(datablockData, DataBlockData.class);
        return data.barCodeType;
    }

    private static String getCategory(StorageDataBlock dataBlock) {
        return getString(dataBlock, "category");
    }

    private static String getCustomerId(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData data = gson.fromJson(datablockData, DataBlockData.class);
        return data.customerId;
    }

    public static DataBlockAction getDataBlockAction(StorageDataBlock dataBlock) {
        String datablockDataString = getString(dataBlock, "datablockData");
        DataBlockData dataBlockData = gson.fromJson(datablockDataString, DataBlockData.class);
        return dataBlockData.action;
    }

    @Nullable
    private static String getDataBlockDataAsString(StorageDataBlock dataBlock) {
        return getString(dataBlock, "datablockData");
    }

    protected static List<DataBlockExpiredControl> getDataBlockExpiredControl(String customerId, List<StorageDataBlock> dataBlocks) {
        Date todayDate = new Date();
        List<DataBlockExpiredControl> dataBlockExpiredControlList = new ArrayList<>();
        // A null customer id means the blocks of every customer are examined.
        List<StorageDataBlock> entryWallet = filterDataBlocksByCustomerId(customerId, dataBlocks);
        for (StorageDataBlock item : entryWallet) {
            // Null means not validated or not expired, so only expired blocks get a record.
            Long expiredEndDate = getExpiredEndDate(item, todayDate);
            if (expiredEndDate != null) {
                DataBlockExpiredControl data = new DataBlockExpiredControl();
                data.key = item.getKey();
                data.date = expiredEndDate;
                dataBlockExpiredControlList.add(data);
            }
        }
        return dataBlockExpiredControlList;
    }

    public static List<String> getDescSortedExpiredDataBlockIds(String customerId, List<StorageDataBlock> dataBlocks) {
        List<String> result = new ArrayList<>();
        // Example: expired blocks ending at 1000, 3000 and 2000 ms yield their keys in the order
        // 3000, 2000, 1000.
        for (DataBlockExpiredControl item : descSortList(getDataBlockExpiredControl(customerId, dataBlocks))) {
            result.add(item.key);
        }
        return result;
    }

    private static Date getEndDate(StorageDataBlock dataBlock) throws ParseException {
        String key = "datablockData";
        String datablockData = getString(dataBlock, key);
        DataBlockData data = gson.fromJson(datablockData, DataBlockData.class);
        // A missing datablockData or endDate surfaces here as NullPointerException; every caller
        // catches it together with ParseException and treats the block as neither expired nor in
        // its period.
        return parseDate(data.endDate);
    }

    protected static Long getExpiredEndDate(StorageDataBlock dataBlock, Date todayDate) {
        String status = getStatus(dataBlock);
        if (!status.equals("VALIDATED")) {
            return null;
        }
        // The status must be exactly VALIDATED before the dates and counter are checked.
        return getExpiredEndDateByDateAndCounter(dataBlock, todayDate);
    }

    private static Long getExpiredEndDateByDateAndCounter(StorageDataBlock dataBlock, Date todayDate) {
        try {
            Date endDate = getEndDate(dataBlock);
            // The comparison is strict, so a block ending exactly at todayDate is not yet expired.
            // Example: end 1000, today 2000 and counter "0" return 1000; counter "3" returns null.
            if (endDate.compareTo(todayDate) < 0) {
                if (getTicketsCounter(dataBlock) <= 0) {
                    return endDate.getTime();
                }
            }
        } catch (ParseException | NullPointerException ignored) {}
        return null;
    }

    public static String getLightVersion(StorageDataBlock dataBlock) {
        String key = "lightVersion";
        return getString(dataBlock, key);
    }

    private static Date getStartDate(StorageDataBlock dataBlock) throws ParseException {
        String key = "datablockData";
        String datablockData = getString(dataBlock, key);
        DataBlockData data = gson.fromJson(datablockData, DataBlockData.class);
        return parseDate(data.startDate);
    }

    private static String getStatus(StorageDataBlock dataBlock) {
        String key = "datablockStatus";
        return getString(dataBlock, key);
    }

    private static String getString(StorageDataBlock dataBlock, String key) {
        return DataBlockTokenParserFactory.createParser(dataBlock).getStringByKey(key);
    }

    private static int getTicketsCounter(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData data = gson.fromJson(datablockData, DataBlockData.class);
        // A missing or non-numeric counter counts as 0, so such a block is treated as used up.
        String counter = data.counter;
        if (counter != null) {
            try {
                return Integer.parseInt(counter);
            } catch (NumberFormatException ignored) {}
        }
        return 0;
    }

    public static boolean isAbtDataBlock(StorageDataBlock dataBlock) {
        String datablockData = getString(dataBlock, "datablockData");
        DataBlockData data = gson.fromJson(datablockData, DataBlockData.class);
        // abt is a primitive, so a missing key reads as false.
        return data.abt;
    }

    public static Boolean isDataBlockDeleteAction(StorageDataBlock dataBlock) {
        DataBlockAction dataBlockAction = getDataBlockAction(dataBlock);
        // Unknown or missing action values deserialise to null, which matches neither DELETE nor
        // UPDATE.
        return dataBlockAction == DataBlockAction.DELETE;
    }

    public static Boolean isDataBlockUpdateAction(StorageDataBlock dataBlock) {
        DataBlockAction dataBlockAction = getDataBlockAction(dataBlock);
        return dataBlockAction == DataBlockAction.UPDATE;
    }

    /**
     * Same test as getExpiredEndDate, but as a boolean; any parse failure leaves the result false.
     */
    public static boolean isExpired(StorageDataBlock dataBlock, Date todayDate) {
        boolean isExpired = false;
        String status = getStatus(dataBlock);
        if (status.equals("VALIDATED")) {
            try {
                Date endDate = getEndDate(dataBlock);
                boolean afterEndDate = endDate.compareTo(todayDate) < 0;
                if (afterEndDate) {
                    isExpired = getTicketsCounter(dataBlock) <= 0;
                }
            } catch (ParseException | NullPointerException ignored) {}
        }
        return isExpired;
    }

    public static Boolean isExpiredDataBlock(StorageDataBlock dataBlock, Date todayDate) {
        // Unlike isExpired, this ignores the status and checks only the end date and the counter.
        return getExpiredEndDateByDateAndCounter(dataBlock, todayDate) != null;
    }

    /**
     * The margin widens the period on both sides, and both bounds are exclusive. Example: start
     * 10000, end 20000 and margin 500 accept times strictly between 9500 and 20500.
     */
    private static boolean isInValidityPeriod(StorageDataBlock dataBlock, Date todayDate, int marginInMillis) {
        boolean isIn = false;
        try {
            Date startDate = getStartDate(dataBlock);
            // Changing these Dates in place affects nothing else, because parseDate returns new
            // objects on each call.
            startDate.setTime(startDate.getTime() - marginInMillis);
            Date endDate = getEndDate(dataBlock);
            endDate.setTime(endDate.getTime() + marginInMillis);
            if (todayDate.after(startDate) && todayDate.before(endDate)) {
                isIn = true;
            }
        } catch (ParseException | NullPointerException ignored) {}
        return isIn;
    }

    public static boolean isService(StorageDataBlock dataBlock) {
        String category = getCategory(dataBlock);
        return category.equals("SERVICE");
    }

    public static boolean isValid(StorageDataBlock dataBlock, Date todayDate, int marginInMillis) {
        String status = getStatus(dataBlock);
        return status.equals("VALIDATED") && isInValidityPeriod(dataBlock, todayDate, marginInMillis);
    }

    private static int compareByDateDescending(DataBlockExpiredControl d1, DataBlockExpiredControl d2) {
        return d2.date.compareTo(d1.date);
    }

    private static Date parseDate(String date) throws ParseException, NullPointerException {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared; the text is read as UTC whatever the device's time zone.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(date);
    }

    public static String retrieveQrCodeDataFromDataBlockData(StorageDataBlock dataBlock) {
        String dataBlockData = getDataBlockDataAsString(dataBlock);
        // Returns an empty string when datablockData is absent, has no qr_code key, or holds JSON
        // null there.
        if (dataBlockData != null) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(dataBlockData, JsonObject.class);
            JsonElement qrCodeData = jsonObject.get("qr_code");
            if (qrCodeData != null && qrCodeData != JsonNull.INSTANCE) {
                return qrCodeData.getAsString();
            }
        }
        return "";
    }

    /**
     * Gson target for the datablockData JSON; each field maps to the key of the same name.
     */
    private class DataBlockData {

        boolean abt;

        DataBlockAction action;

        String barCodeType;

        /**
         * Kept as text and parsed by getTicketsCounter.
         */
        String counter;

        String customerId;

        /**
         * Timestamps in the pattern that parseDate expects.
         */
        String endDate;

        String startDate;

    }

    public enum DataBlockAction {
        UPDATE, DELETE
    }
}
