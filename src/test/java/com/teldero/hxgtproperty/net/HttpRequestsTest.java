/*
 * Robolectric tests of HttpRequests against the test backend, plus a bare local server that
 * answers every request with a fixed body. Each call reports through observer into the shared
 * answer field, and await polls until it is set. Results are the parsed object on success or the
 * Throwable on failure. Tests that switch the base URL always switch it back in a finally block,
 * because HttpRequests is a singleton shared by later tests.
 */
package com.teldero.hxgtproperty.net;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.pojo.Authorize;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.DoorBean;
import com.teldero.hxgtproperty.pojo.RepairType;
import com.teldero.hxgtproperty.pojo.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    /**
     * Holds the latest success value or Throwable; null means no reply yet.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final Consumer<Object> none = o -> { };
    private Context context;
    private HttpRequests requests;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        requests = HttpRequests.getInstance();
        requests.setContext(context);
    }

    /**
     * Builds an observer that sends either outcome into answer, so await ends on success and
     * failure alike.
     */
    private <T> SimpleObserver<T> observer() {
        return new SimpleObserver<T>() {
            @Override
            public void onSuccess(T t) {
                answer.set(t);
            }

            @Override
            public void onFail(Throwable e) {
                answer.set(e);
            }
        };
    }

    /**
     * Returns whatever came first; awaitNext clears the field for a sequence of calls.
     */
    private Object await() {
        TestServer.await(() -> answer.get() != null);
        return answer.get();
    }

    private Object login(String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("pwd", pwd);
        requests.login(params, u -> { }, this.<UserBean>observer());
        return await();
    }

    @Test
    public void loginGivesTheUserWithCommunities() {
        // The backend's user 7 has password 123456 and two communities.
        UserBean user = (UserBean) login("123456");
        assertEquals(7, user.getUserid());
        assertEquals(2, user.getIclist().size());
        assertEquals("翠湖花园", user.getIclist().get(0).getIcname());
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessage() {
        Throwable e = (Throwable) login("654321");
        // The failure carries the server's msg text as its message.
        assertEquals("用户名或密码错误", e.getMessage());
    }

    @Test
    public void aNewBaseUrlTakesTheNextRequest() throws Exception {
        BackendServer other = new BackendServer(HttpRequests.KEY);
        // The second backend's user 7 has a different password, so a successful login proves the
        // request reached it and not the default server.
        other.backend().user(7).addProperty("pwd", "654321");
        // start returns the new server's base URL, which takes effect for the next request.
        HttpRequests.setBaseUrl(other.start());
        try {
            assertEquals(7, ((UserBean) login("654321")).getUserid());
        } finally {
            // Restored before stopping the other server, so no later request goes to a dead
            // address.
            HttpRequests.setBaseUrl(TestServer.get().baseUrl());
            other.stop();
        }
    }

    @Test
    public void doorTreeOfAPhaseIsStored() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", 7);
        params.put("icid", 1);
        params.put("phaseid", 12);
        DoorDAO doorDAO = new DoorDAO(context);
        // rebuildAllDoors stores the fetched tree before the observer sees the DoorBean, so the
        // DAO reads below happen after storage.
        requests.findDoorList(params, doorDAO::rebuildAllDoors, this.<DoorBean>observer());
        DoorBean doorBean = (DoorBean) await();
        assertEquals(12, doorBean.getPhaseid());
        List<Door> doors = doorDAO.findDoorsByPhaseId(12);
        assertEquals(1, doors.size());
        assertEquals("5栋", doors.get(0).getName());
        assertEquals(2, doors.get(0).getData().size());
        // Door key 1211 is stored with its key record, whose type is 5.
        Door key = doorDAO.findDoorkeysById(1211);
        assertNotNull(key);
        assertEquals(5, key.getDoorkey().getRketype());
        // Only the fetched phase has doors stored.
        assertTrue(doorDAO.findDoorsByPhaseId(11).isEmpty());
    }

    /** Runs calls against a server that gives every request the answer body. */
    private void answeredWith(String body, Runnable calls) throws IOException {
        // Port 0 lets the system pick a free port, read back below for the base URL.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so any endpoint gets the same body.
        bare.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Content length is the UTF-8 byte count, not the character count, since the body
            // holds Chinese text.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        bare.start();
        HttpRequests.setBaseUrl("http://127.0.0.1:" + bare.getAddress().getPort() + "/");
        try {
            calls.run();
        } finally {
            HttpRequests.setBaseUrl(TestServer.get().baseUrl());
            bare.stop(0);
        }
    }

    /**
     * Clears answer after reading, so the next await waits for the next call instead of returning
     * the old value.
     */
    private Object awaitNext() {
        Object next = await();
        answer.set(null);
        return next;
    }

    @Test
    public void successesWithoutDataOrListSucceed() throws IOException {
        Map<String, Object> params = new HashMap<>();
        // A body with status true and no data makes each of these calls succeed with true.
        answeredWith("{\"status\":true,\"msg\":\"成功\"}", () -> {
            requests.register(params, observer());
            assertEquals(true, awaitNext());
            requests.createAuthorize(params, observer());
            assertEquals(true, awaitNext());
            requests.deleteAuthorize(params, observer());
            assertEquals(true, awaitNext());
            requests.createPolice(params, new HashMap<>(), observer());
            assertEquals(true, awaitNext());
        });
        // A data object without a list makes list calls succeed with an empty list instead of
        // failing.
        answeredWith("{\"status\":true,\"msg\":\"成功\",\"data\":{}}", () -> {
            requests.findAuthorizeList(params, this.<List<Authorize>>observer());
            assertEquals(Collections.emptyList(), awaitNext());
            requests.findRepairTypeList(params, this.<List<RepairType>>observer());
            assertEquals(Collections.emptyList(), awaitNext());
        });
    }
}
