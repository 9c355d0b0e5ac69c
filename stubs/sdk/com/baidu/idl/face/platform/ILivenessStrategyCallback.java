// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), a vendor service that can't be
// had here: the callback that receives LivenessStrategy's verdict on each camera frame.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {

    /** base64ImageMap holds the frame as a base64 JPEG under "bestImage0" when status is OK. */
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
