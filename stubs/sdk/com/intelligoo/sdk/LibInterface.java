// Stand-in for the intelligoo door SDK, which can't be had here: the result callback (see LibDevModel).
package com.intelligoo.sdk;

import android.os.Bundle;

public class LibInterface {

    public interface ManagerCallback {
        void setResult(int result, Bundle bundle);
    }
}
