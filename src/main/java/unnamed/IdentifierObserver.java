/*
 * Content observer that, on every change notification, reports its stored source id and tag to the
 * client, or logs an error when the client is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {

    public IdentifierClient client;
    public int sourceId;
    public String sourceTag;

    public IdentifierObserver(IdentifierClient client, int sourceId, String sourceTag) {
        // With a null Handler, onChange is called directly on the thread that dispatches the
        // change instead of being posted to a looper.
        super(null);
        this.client = client;
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (this.client != null) {
            this.client.onIdsChanged(this.sourceId, this.sourceTag);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
