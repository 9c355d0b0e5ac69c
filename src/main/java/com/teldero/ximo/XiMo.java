/*
 * Opens a door by scanning for nearby devices through the intelligoo SDK and sending an open
 * command to the best match. openDoor starts a scan whose callback holds the caller's list of
 * known LibDevModel entries. When results arrive, onScanResult keeps only serial numbers found in
 * that list, picks the one with the strongest signal, and passes it to controlDevice. openCallback
 * then turns the control result into a success or failure on the OpenListener.
 */
package com.teldero.ximo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.intelligoo.sdk.LibDevModel;
import com.intelligoo.sdk.LibInterface;
import com.intelligoo.sdk.ScanCallback;

import java.util.ArrayList;
import java.util.List;

public class XiMo {
    private static final String TAG = "XiMo";
    private Context context;
    private OpenListener openListener;

    public XiMo(Context context, OpenListener listener) {
        this.context = context;
        this.openListener = listener;
    }

    public void openDoor(List<LibDevModel> list) {
        // The scan return code is only logged; the caller learns the outcome only through
        // OpenListener, from the scan or control callback.
        int result = LibDevModel.scanDevice(context, false, 1, new ScanCallbackSub(list));
        Log.e(TAG, "SCAN RESULT = " + result);
    }

    private class ScanCallbackSub extends ScanCallback {

        private List<LibDevModel> libDevModels;

        public ScanCallbackSub(List<LibDevModel> libDevModels) {
            this.libDevModels = libDevModels;
        }

        @Override
        public void onScanResult(ArrayList<String> deviceList, ArrayList<Integer> rssi) {
            // A null or empty scan fails at once without calling controlDevice.
            if (deviceList == null || deviceList.size() < 1) {
                openListener.onFail();
                return;
            }
            // Pick the known device with the strongest signal
            LibDevModel tempModel = null;
            // Starting at Integer.MIN_VALUE lets the first matched device always be taken.
            // Example: scanned A at -70 and B at -50, both known, gives B.
            int doorSignal = Integer.MIN_VALUE;
            for (int i = 0; i < deviceList.size(); i++) {
                String deviceSN = deviceList.get(i);

                for (LibDevModel libDevModel : libDevModels) {
                    // The break after the first matching devSn means only the first of several
                    // list entries with the same serial is considered.
                    if (deviceSN == null || !deviceSN.equals(libDevModel.devSn))
                        continue;
                    else {
                        // Strict > keeps the earlier scanned device on equal signal.
                        if (rssi.get(i) > doorSignal) {
                            tempModel = libDevModel;
                            doorSignal = rssi.get(i);
                        }
                        break;
                    }
                }
            }
            if (tempModel != null) {
                int ret = LibDevModel.controlDevice(context, 0, tempModel, null, openCallback);
                Log.e(TAG, "Control RESULT devSn = " + tempModel.devSn);
                Log.e(TAG, "Control RESULT = " + ret);
            } else {
                if (openListener != null) {
                    openListener.onFail();
                }
            }
        }

        @Override
        public void onScanResultAtOnce(String s, int i) {

        }
    }

    /**
     * A result of 0 maps to onSuccess and any other code to onFail.
     */
    private LibInterface.ManagerCallback openCallback = new LibInterface.ManagerCallback() {
        @Override
        public void setResult(int result, Bundle bundle) {
            Log.e(TAG, "open result = " + result);
            if (result == 0) {
                //open success;
                openListener.onSuccess();
            } else {
                openListener.onFail();
            }
        }
    };

    public interface OpenListener {
        void onSuccess();

        void onFail();
    }
}
