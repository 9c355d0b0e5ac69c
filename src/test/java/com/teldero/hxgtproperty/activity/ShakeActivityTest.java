/*
 * Robolectric tests of shake-to-open: setup caches the phase 11 door list through HttpRequests
 * into DoorDAO, and each test fixes which devices are in range with their signal levels. The test
 * then builds ShakeActivity, feeds one accelerometer event and waits for the result text to become
 * visible. Only doors from the cached list count: the strongest of those must be opened, while
 * unknown devices are ignored even when their signal is stronger.
 */
package com.teldero.hxgtproperty.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.intelligoo.sdk.LibDevModel;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.net.HttpRequests;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.DoorBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    /**
     * Application context, also used to read the expected result strings.
     */
    private Context context;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        // Any sound the activity plays gets media info of 150 ms with no preparation delay, so the
        // shadow media player accepts every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // The shadow sensor manager has no accelerometer until one is added here, so a listener
        // registered by the activity can receive the shake event.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", 7);
        params.put("icid", 1);
        params.put("phaseid", 11);
        // Set from the request's callback, which may run on another thread; polled by the wait
        // below.
        AtomicBoolean cached = new AtomicBoolean();
        HttpRequests.getInstance().setContext(context);
        // rebuildAllDoors stores the fetched tree for phase 11 before onSuccess marks it done,
        // which gives the activity its known doors.
        HttpRequests.getInstance().findDoorList(params, new DoorDAO(context)::rebuildAllDoors, new SimpleObserver<DoorBean>() {
            @Override
            public void onSuccess(DoorBean doorBean) {
                cached.set(true);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
        // Blocks until the door list is stored, so no shake starts against an empty door table.
        TestServer.await(cached::get);
    }

    @After
    public void tearDown() {
        // Clears the in-range list, so it cannot leak into another test's devices.
        System.clearProperty(LibDevModel.IN_RANGE);
    }

    /** Shakes the phone in front of these devices and returns the result text once shown. */
    private TextView shake(String inRange) {
        // Comma-separated id:signal pairs that LibDevModel reads; it must be set before the
        // activity is built.
        System.setProperty(LibDevModel.IN_RANGE, inRange);
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        // A failure here points at the Bluetooth precondition rather than at the door choice.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // One reading of 25 on x against the 9.8 of gravity on z.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25f, 3f, 9.8f}).build());
        TextView result = activity.findViewById(R.id.shake_result);
        // The result appears asynchronously, so the test polls until the view turns visible
        // instead of reading it at once.
        TestServer.await(() -> result.getVisibility() == View.VISIBLE);
        return result;
    }

    @Test
    public void aShakeOpensTheStrongestKnownDoorInRange() {
        // HX009999 is strongest at -30 but is not in the cached list; of the known doors, -55
        // beats -70 and -80, so HX001121 is picked.
        TextView result = shake("HX009999:-30,HX001111:-70,HX001121:-55,HX001101:-80");
        assertEquals("HX001121", LibDevModel.lastOpened());
        assertEquals(context.getString(R.string.shake_success), result.getText().toString());
        // On success the result view stays enabled; the failure case expects it disabled.
        assertTrue(result.isEnabled());
        // No logged message may contain this token.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("71C9A3E5")));
    }

    @Test
    public void aShakeOpensNoneWhenNoKnownDoorIsInRange() {
        // HX002101 belongs to no cached door and HX009999 is unknown too, so nothing is opened and
        // the failure text is shown.
        TextView result = shake("HX009999:-30,HX002101:-40");
        assertNull(LibDevModel.lastOpened());
        assertEquals(context.getString(R.string.shake_fail), result.getText().toString());
        assertFalse(result.isEnabled());
    }
}
