// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), a vendor service that can't be
// had here: the verdict LivenessStrategy gives on a camera frame.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Detect_NoFace
}
