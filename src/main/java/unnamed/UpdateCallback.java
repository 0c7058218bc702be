/*
 * Callback with one method that receives an UpdateAppBean.
 */
package unnamed;

import com.vector.update_app.UpdateAppBean;

public interface UpdateCallback {
    void onUpdateInfo(UpdateAppBean appBean);
}
