/*
 * Base for an Android HCE service that answers NFC reader APDUs. On each command it builds storage
 * access from the subclass's configuration, using its storage type and delta time, and hands the
 * command to HceApi together with one buffer. The buffer is static, so it carries state across
 * commands within a session and is shared by all instances.
 */
package group.flowbird.lordeno.sdk.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import group.flowbird.lordeno.sdk.StorageApi;
import group.flowbird.lordeno.sdk.config.LordenoConfiguration;
import group.flowbird.lordeno.storagemanager.StorageManager;
import group.flowbird.lordeno.storagemanager.StorageManagerFactory;

import java.nio.ByteBuffer;

public abstract class LordenoHostApduService extends HostApduService {

    private static ByteBuffer buffer = ByteBuffer.allocate(65000);

    public abstract LordenoConfiguration getConfiguration();

    @Override
    public void onDeactivated(int reason) {
        // Resets position and limit so the next reader session starts with an empty buffer,
        // without zeroing the bytes already in it.
        buffer.clear();
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        LordenoConfiguration lordenoHCEConfig = getConfiguration();
        StorageManager storageManager = StorageManagerFactory
                .getStorageManager(getApplicationContext(), lordenoHCEConfig.getStorageType());
        HceApi hceApi = new HceApi(new StorageApi(getApplicationContext(), storageManager),
                lordenoHCEConfig.getDeltaTime());
        return hceApi.analyzeApduCommand(commandApdu, buffer);
    }
}
