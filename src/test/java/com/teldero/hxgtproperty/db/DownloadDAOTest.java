/*
 * Checks that DownloadDAO keeps per-thread download ranges for a URL, updates one thread's
 * progress without touching the others and deletes them all.
 */
package com.teldero.hxgtproperty.db;

import com.teldero.hxgtproperty.pojo.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadDAOTest {

    @Test
    public void keepsAndUpdatesThreadProgress() {
        String url = "http://127.0.0.1/files/app.apk";
        DownloadDAO dao = new DownloadDAO(RuntimeEnvironment.getApplication());
        // Clears any rows for this URL, so the emptiness check starts from a known state.
        dao.delete(url);
        assertTrue(dao.hasNoInfos(url));

        // Two thread ranges splitting 1000 bytes: 0 to 499 and 500 to 999, both with nothing done.
        dao.saveInfos(Arrays.asList(new DownloadInfo(0, 0, 499, 0, url), new DownloadInfo(1, 500, 999, 0, url)));
        // Records 120 bytes done for thread 1 only; thread 0 must stay at 0.
        dao.updataInfos(1, 120, url);

        assertFalse(dao.hasNoInfos(url));
        List<DownloadInfo> infos = dao.getInfos(url);
        assertEquals(2, infos.size());
        assertEquals(0, infos.get(0).getCompeleteSize());
        assertEquals(500, infos.get(1).getStartPos());
        assertEquals(120, infos.get(1).getCompeleteSize());
        dao.delete(url);
        assertTrue(dao.hasNoInfos(url));
    }
}
