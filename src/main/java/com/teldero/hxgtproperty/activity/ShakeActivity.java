/*
 * Opens doors by shaking the phone. While the activity is in the foreground, a shake listener
 * starts the ripple animation and plays sound 0. Unless an attempt is already running, it loads
 * the stored door keys from DoorDAO, converts them to LibDevModel entries and hands them to XiMo.
 * XiMo reports back through openListener, which shows the success or failure text, switches to
 * sound 1 and clears both lock flags so the next shake can try again. When launched with an
 * "openNow" extra, the activity makes one attempt right away without waiting for a shake.
 */
package com.teldero.hxgtproperty.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.permission.PermissionHelper;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.BluetoothUtil;
import com.teldero.hxgtproperty.util.PlayerUtil;
import com.teldero.hxgtproperty.util.SensorUtil;
import com.teldero.hxgtproperty.util.ToastUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.RippleIntroView;
import com.teldero.ximo.XiMo;
import com.intelligoo.sdk.LibDevModel;

import java.util.ArrayList;
import java.util.List;

public class ShakeActivity extends BaseActivity {
  private static final String TAG = "ShakeActivity";
  private User user;
  private boolean lockshake = false;//锁定，晃一次只响一声
  /**
   * Set while an open attempt is in flight so further shakes don't start another one; only the
   * open callbacks clear it.
   */
  private boolean lockaction = false;
  private PlayerUtil playerUtil;
  @BindView(R.id.shake_result)
  TextView shakeResult;
  @BindView(R.id.shake_ripple)
  RippleIntroView shakeRipple;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shake);
    ButterKnife.bind(this);
    user = UserUtil.getUser(context);
    playerUtil = new PlayerUtil(context);

    // When Bluetooth is off, the immediate open is attempted only if turnOnBluetooth reports
    // success; if it returns false the "openNow" request is dropped and the user must shake
    // instead.
    if (!BluetoothUtil.isBluetoothEnabled()) {
      boolean result = BluetoothUtil.turnOnBluetooth();
      if (result && getIntent().hasExtra("openNow")) {
        shakeRipple.start();
        openDoor();
      }
    } else {
      if (getIntent().hasExtra("openNow")) {
        shakeRipple.start();
        openDoor();
      }
    }

    // Location permission is requested here but not awaited before opening; a refusal only
    // produces a toast in onRequestPermissionsResult.
    if (!PermissionHelper.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
      PermissionHelper.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }
  }

  @Override
  protected void handleMsg(Message msg) {

  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    if (!PermissionHelper.checkRequestResult(permissions, grantResults)) {
      ToastUtil.show(context, R.string.shake_location_permission);
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @OnClick({R.id.back})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  protected void onResume() {
    // Registering in onResume and unregistering in onPause limits shake handling to the time the
    // activity is in the foreground.
    SensorUtil.register(this, shakeListener);
    super.onResume();
  }

  @Override
  protected void onPause() {
    SensorUtil.unregister();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    playerUtil.release();
    super.onDestroy();
  }

  private XiMo.OpenListener openListener = new XiMo.OpenListener() {
    @Override
    public void onSuccess() {
      try {
        shakeRipple.stop();
        playerUtil.pause(0);
        playerUtil.play(1);
        shakeResult.setEnabled(true);
        shakeResult.setText(R.string.shake_success);
        shakeResult.setVisibility(View.VISIBLE);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        // Both callbacks reset the locks in finally, so even an exception while updating the views
        // cannot leave later shakes blocked.
        lockshake = false;
        lockaction = false;
      }
    }

    @Override
    public void onFail() {
      try {
        shakeRipple.stop();
        playerUtil.pause(0);
        playerUtil.play(1);
        shakeResult.setEnabled(false);
        shakeResult.setText(R.string.shake_fail);
        shakeResult.setVisibility(View.VISIBLE);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        lockshake = false;
        lockaction = false;
      }
    }
  };

  private SensorUtil.ShakeListener shakeListener = new SensorUtil.ShakeListener() {
    @Override
    public void onShake() {
      try {
        // The ripple restarts and an old result is hidden on every shake, even while an attempt is
        // running; the sound plays only once until a callback clears lockshake.
        shakeRipple.start();
        if (!lockshake) {
          lockshake = true;
          playerUtil.play(0);
        }
        if (shakeResult.getVisibility() == View.VISIBLE) {
          shakeResult.setVisibility(View.GONE);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Checking and setting lockaction under the activity's monitor keeps two near-simultaneous
      // shakes from both calling openDoor.
      synchronized (ShakeActivity.this) {
        if (!lockaction) {
          lockaction = true;
          openDoor();
        }
      }
    }
  };

  private List<LibDevModel> formatDoors(List<Door> doors) {
    List<LibDevModel> libDevModels = new ArrayList<>();
    // A null list yields an empty result, so XiMo is still called, just with no doors.
    if (doors != null) {
      for (Door door : doors) {
        LibDevModel libDevModel = new LibDevModel();
        libDevModel.devSn = door.getDoorkey().getDevicesn();
        libDevModel.devMac = door.getDoorkey().getDevicemac();
        // Only serial, MAC and key come from the stored door key; every other field gets the same
        // fixed value for every door.
        libDevModel.devType = 1;
        libDevModel.eKey = door.getDoorkey().getDevicekey();
        libDevModel.openType = 3;
        libDevModel.privilege = 1;
        libDevModel.useCount = 0;
        libDevModel.verified = 1;
        libDevModels.add(libDevModel);
      }
    }
    return libDevModels;
  }

  private void openDoor() {
    // Sets the lock itself so the "openNow" path in onCreate also blocks shake-triggered attempts
    // until a callback arrives.
    lockaction = true;
    DoorDAO doorDAO = new DoorDAO(context);
    List<Door> doors = doorDAO.findAllDoorKeys();

    // A new XiMo is created for each attempt, and every one reports to the shared openListener.
    XiMo xiMo = new XiMo(context, openListener);
    xiMo.openDoor(formatDoors(doors));
  }
}
