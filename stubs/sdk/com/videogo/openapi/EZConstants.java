// Stand-in for the EZVIZ open SDK (com.videogo), which can't be had here: the PTZ enums.
package com.videogo.openapi;

public class EZConstants {

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandZoomIn, EZPTZCommandZoomOut
    }
}
