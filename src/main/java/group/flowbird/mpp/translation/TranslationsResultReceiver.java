/*
 * ResultReceiver that forwards the service's status codes to a Receiver callback set later;
 * results arriving while none is set are dropped.
 */
package group.flowbird.mpp.translation;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class TranslationsResultReceiver extends ResultReceiver {
    private Receiver receiver;

    // Constructor takes a handler
    public TranslationsResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (receiver != null) {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Can be swapped or cleared at any time; each result goes to whichever Receiver is set when it
     * arrives.
     */
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }


    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
