/*
 * Callback that receives a UserSignResultBean through its single method.
 */
package unnamed;

import com.garrilix.common.bean.UserSignResultBean;

public interface UserSignResultCallback {
    void onSignResult(UserSignResultBean sign_gold);
}
