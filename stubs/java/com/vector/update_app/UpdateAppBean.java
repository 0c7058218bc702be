// Stand-in for the update-app library (com.vector.update_app), which no registry here serves: the
// bean that describes an app update, which the app only passes on.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
}
