/*
 * Background service that keeps the app's translations current. It reads the stored translation
 * hash and asks the server whether that hash is still valid. Only when the hash is missing or
 * invalid does it download a zip archive, unpack it into per-language folders and parse each
 * strings.xml into Translation objects. Entry names get a prefix taken from the folder name. The
 * list is saved through SharedPreferencesManager, and the archive's checksum header becomes the
 * new stored hash. Progress goes to the caller's ResultReceiver, and onCreate must run first so
 * baseUrl is set before any request.
 */
package group.flowbird.mpp.translation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import group.flowbird.mpp.R;
import group.flowbird.mpp.utils.BkLog;
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer;

import app.helpers.CodeHelpers;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public class TranslationService extends IntentService {

    /**
     * Result codes sent through the ResultReceiver passed in the intent.
     */
    public final static int STATUS_RUNNING = 0;
    public final static int STATUS_FINISHED = 1;
    public final static int STATUS_ERROR = 2;

    /**
     * Query parameter identifying the app target, built once when the class loads and appended to
     * both server paths.
     */
    private static final String brandParam = "brand=".concat(UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString());

    /**
     * Both paths already contain "?", so further parameters must be added with "&", as
     * isUpdateRequired does.
     */
    private static final String ANDROID_TRANSLATE_PATH = "/translate".concat("/android?".concat(brandParam));
    private static final String CHECK_UPDATE_PATH = "/translate".concat("/checkupdate?".concat(brandParam));

    /**
     * Set from a string resource in onCreate; every request URL starts with it.
     */
    private String baseUrl;
    /**
     * Value of the X-Checksum header from the last HTTP 200 archive response. downloadTranslations
     * writes it and onHandleIntent reads it afterwards to store as the new hash; it starts as
     * null.
     */
    private String checksum;

    /**
     * Obtained only after translations were downloaded, right after initializeInstance is called.
     */
    SharedPreferencesManager prefsManager;

    /**
     * Returns true (update needed) unless the response is HTTP 200 with a boolean isValid field
     * set to true. A non-200 status or a missing or non-boolean field therefore counts as needing
     * an update, while a thrown IOException is left to the caller.
     */
    private boolean isUpdateRequired(final String hash) throws IOException {

        final String urlPath = baseUrl.concat(CHECK_UPDATE_PATH.concat("&type=android&hash=".concat(hash)));

        Log.d("TranslationService", urlPath);

        URL url = new URL(urlPath);
        // The connection is wrapped for Firebase Performance monitoring before use.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

        boolean isValid = false;

        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

            ObjectMapper objectMapper = new ObjectMapper();
            // A body that is not JSON makes readTree throw, which reaches the caller as an
            // IOException.
            JsonNode node = objectMapper.readTree(connection.getInputStream());
            JsonNode validation = node.get("isValid");

            if (validation != null && validation.isBoolean()) {

                isValid = validation.asBoolean();
            }
        }

        BkLog.d("TranslationService", String.format("stored translation hash is %s", isValid ? "valid" : "not valid"));
        return !isValid;
    }

    /**
     * Downloads the archive into the files directory, unzips it into files/extracted and parses
     * each top-level language folder's strings.xml into one combined list. Failures during the
     * HTTP and file-write part are caught and printed, leaving an empty list; errors from unzip or
     * from opening strings.xml are not caught here and reach the caller.
     */
    private ArrayList<Translation> downloadTranslations() throws IOException {

        ArrayList<Translation> translations = new ArrayList<>();
        String urlString = baseUrl.concat(ANDROID_TRANSLATE_PATH);

        BkLog.d("TranslationService", "downloadTranslationArchive, " + urlString);

        InputStream inStream = null;
        FileOutputStream outStream = null;
        // Set only after the archive was written completely; it stays null on any failure, which
        // skips extraction below.
        String fileName = null;

        try {
            URL url = new URL(urlString);

            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // always check HTTP response code first
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String archiveName;
                String disposition = connection.getHeaderField("Content-Disposition");

                // The name is the text between the first and second "=", e.g. "attachment;
                // filename=t.zip" gives "t.zip"; without such a header the fixed default name is
                // used.
                if (disposition != null && disposition.contains("=")) {

                    archiveName = disposition.split("=")[1];
                } else {

                    archiveName = "whoosh_translations.zip";
                }

                //read checksum
                checksum = connection.getHeaderField("X-Checksum");

                // opens input stream from the HTTP connection
                inStream = connection.getInputStream();

                // opens an output stream to save into file
                File archiveFile = new File(getFilesDir() + "/" + archiveName);
                // The canonical path check rejects names such as ../other.zip that would escape
                // the files directory; the IOException is caught below, so the method then returns
                // an empty list.
                if (!isInsideDirectory(getFilesDir(), archiveFile)) {
                    throw new IOException("Archive name outside of files directory: " + archiveName);
                }
                outStream = new FileOutputStream(archiveFile);

                int bytesRead;
                byte[] buffer = new byte[4096];

                // read blocks until at least one byte is available, so only end of stream (-1)
                // stops the copy.
                while ((bytesRead = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, bytesRead);
                }

                outStream.flush();
                connection.disconnect();

                BkLog.d("TranslationService", "downloadTranslationArchive, " + "success");

                // the archive is only used once it was downloaded completely
                fileName = archiveName;
            } else {

                // For a non-200 status the response message and body lines are collected only for
                // logging. Reading stops at the first empty line or at end of stream, and if
                // getInputStream throws for the error status nothing is logged.
                BufferedReader br = null;
                try {

                    StringBuilder sb = new StringBuilder();
                    String content = connection.getResponseMessage();

                    if (!TextUtils.isEmpty(content)) {
                        sb.append(content).append("\n");
                    }

                    br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    while (true) {
                        content = br.readLine();

                        if (!TextUtils.isEmpty(content)) {
                            sb.append(content).append("\n");
                        } else {
                            break;
                        }
                    }
                    Log.e("TranslationService", sb.toString());
                } catch (Exception ignored) {
                    // the error response is only logged, failing to read it is not reported
                } finally {
                    if (br != null) {
                        br.close();
                    }
                }

                connection.disconnect();
            }
        } catch (Exception e) {
            // Network and file-write failures are not rethrown; execution continues with fileName
            // still null.
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ignored) {
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (fileName != null && !(fileName.isEmpty())) {
            File src = new File(getFilesDir() + "/" + fileName);
            File extracted = new File(getFilesDir() + "/extracted");
            unzip(src, extracted);

            String[] dirs = extracted.list(DirectoryFilter.INSTANCE);
            if (dirs != null) {
                List<String> languages = Arrays.asList(dirs);
                ArrayList<String> arrayList = new ArrayList<>(languages);

                for (String language : arrayList) {

                    // Prefix example: folder values-fr-rCA gives fr-rCA, then frrCA, then
                    // "frrCA.". A folder without "-" keeps its whole name, because indexOf returns
                    // -1 and substring starts at 0.
                    String prefix = CodeHelpers.concatStrings(language.substring(language.indexOf("-") + 1).replace("-", ""), ".");
                    String stringsFileName = getFilesDir() + "/extracted/" + language + "/strings.xml";
                    ArrayList<Translation> languageTranslations = new ArrayList<>();
                    File f = new File(stringsFileName);
                    // A language folder without strings.xml contributes nothing, since its list
                    // stays empty.
                    if (f.exists()) {
                        InputStream is = new FileInputStream(f);
                        languageTranslations = (ArrayList<Translation>) new ResourcesParser().parse(is);
                        BkLog.d("TranslationService", String.format(Locale.US, "Parsed %d translations from %s", languageTranslations.size(), f.getPath()));
                    }

                    for (Translation t : languageTranslations) {

                        // Prefixing keeps equal names from different languages apart, e.g. title
                        // becomes frrCA.title.
                        t.setName(prefix + t.getName());
                    }
                    translations.addAll(languageTranslations);

                }
            }
            try {
                // File.delete returns false rather than throwing when it cannot delete, so only a
                // SecurityException reaches the catch.
                src.delete();
                extracted.delete();
            } catch (SecurityException e) {
                BkLog.d("TranslationService", CodeHelpers.newBuilderString("Unable to remove temporary files ").append(e.getMessage()).toString());
            }
        }

        return translations;
    }

    /**
     * Extracts every entry of zipFile below targetDirectory, creating folders as needed and
     * overwriting existing files. Each entry is checked with isInsideDirectory first, so an entry
     * like ../x stops the whole extraction with an IOException. A folder that cannot be created
     * ends it with FileNotFoundException.
     */
    public static void unzip(File zipFile, File targetDirectory) throws IOException {
        BkLog.d("TranslationService", "unzip, file = " + zipFile + " targetDirectory = " + targetDirectory);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {

            byte[] buffer = new byte[4096];
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                if (!isInsideDirectory(targetDirectory, file)) {
                    throw new IOException("Zip entry outside of target directory: " + ze.getName());
                }
                // A file entry needs only its parent folder to exist, and a directory entry needs
                // the entry itself. Testing isDirectory first avoids treating the false that
                // mkdirs returns for an existing folder as a failure.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }

                if (ze.isDirectory())
                    continue;
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    int size;
                    // ZipInputStream.read returns -1 at the end of the current entry, not the
                    // archive, so each file receives only its own bytes.
                    while ((size = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }
                }


            }
        }
    }


    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The separator is appended to base so that /data/filesX is not accepted as inside
     * /data/files, while a file equal to the directory itself counts as inside.
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * No-argument constructor for the system to instantiate the service; the name becomes the
     * worker thread's name.
     */
    public TranslationService() {
        this("TranslationService");
    }

    public TranslationService(String name) {
        super(name);
    }

    /**
     * Loads baseUrl, and on API 26 and later puts the service in the foreground with a
     * low-importance notification on a channel whose id is this class's name.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        baseUrl = getString(R.string.translateUrl);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = this.getClass().getName();

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            String name = getString(R.string.general_caching_translations_android);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            // Re-creating a channel that already exists does not fail, so this is safe on every
            // service start.
            notificationManager.createNotificationChannel(channel);

            // The notification shown with id 1 by startForeground below; auto-cancel lets a tap
            // dismiss it.
            Notification builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), android.R.drawable.stat_sys_download))
                    .setTicker(getString(R.string.general_save_message))
                    .setContentTitle(getString(R.string.general_save_message))
                    .setAutoCancel(true)
                    .build();

            // Issue the notification
            startForeground(1, builder);
        }

    }

    /**
     * Runs on the worker thread once per queued intent. The intent must carry a ResultReceiver
     * under "receiver". STATUS_RUNNING is sent first and STATUS_FINISHED last on both branches.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        BkLog.d("TranslationService", CodeHelpers.newBuilderString("onHandleIntent").append(intent == null ? " intent is null" : "").toString());
        if (intent != null) {
            final ResultReceiver receiver = intent.getParcelableExtra("receiver");
            receiver.send(STATUS_RUNNING, Bundle.EMPTY);

            //get current hash
            String hash = null;
            // Mode 0 is MODE_PRIVATE.
            SharedPreferences settings = getSharedPreferences("com.parkeon-mpp.androidapp.preferences", 0);
            if (settings != null && settings.contains("com.parkeon-mpp.androidapp.preferences_translations_hash")) {

                hash = settings.getString("com.parkeon-mpp.androidapp.preferences_translations_hash", "");
            }

            // With no stored hash, or an empty one, the service downloads. With a stored hash it
            // asks the server, and if that check throws IOException the download is skipped and
            // the current translations are kept.
            boolean needsUpdate = true;
            if (hash != null && !hash.isEmpty()) {

                try {
                    needsUpdate = isUpdateRequired(hash);
                } catch (IOException e) {
                    e.printStackTrace();
                    needsUpdate = false;
                }
            }

            //download translations when the stored hash is missing or not valid
            if (needsUpdate) {

                // Starts empty so a thrown IOException leaves nothing to save; the receiver then
                // gets STATUS_ERROR followed by STATUS_FINISHED.
                ArrayList<Translation> translations = new ArrayList<>();
                try {
                    translations = downloadTranslations();
                } catch (IOException e) {
                    BkLog.e("TranslationService", CodeHelpers.newBuilderString("Unable to get new translations ").append(e.getMessage()).toString());
                    receiver.send(STATUS_ERROR, Bundle.EMPTY);
                }

                // Translations and hash are saved only when something was parsed. An empty or
                // failed download keeps the old hash, so the next run asks the server again.
                if (!translations.isEmpty()) {
                    SharedPreferencesManager.initializeInstance(this);
                    prefsManager = SharedPreferencesManager.getInstance();
                    prefsManager.saveTranslations(translations);

                    if (checksum != null) {
                        BkLog.d("TranslationService", "saveHash");
                        SharedPreferences.Editor editor = getSharedPreferences("com.parkeon-mpp.androidapp.preferences", 0).edit();
                        editor.putString("com.parkeon-mpp.androidapp.preferences_translations_hash", checksum);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                    }
                }
                receiver.send(STATUS_FINISHED, Bundle.EMPTY);

            } else {
                receiver.send(STATUS_FINISHED, Bundle.EMPTY);
            }
        }
    }

}
