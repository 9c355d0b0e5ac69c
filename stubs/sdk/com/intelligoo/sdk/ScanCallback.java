// Stand-in for the intelligoo door SDK, which can't be had here: the scan callback (see LibDevModel).
package com.intelligoo.sdk;

import java.util.ArrayList;

public abstract class ScanCallback {

    public abstract void onScanResult(ArrayList<String> deviceList, ArrayList<Integer> rssi);

    public abstract void onScanResultAtOnce(String s, int i);
}
