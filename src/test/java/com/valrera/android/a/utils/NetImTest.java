/*
 * Tests NetIm.downloadApk against an ApkServer holding 100 000 seeded bytes. The callback turns
 * each progress and result call into a string in a shared list, which tests poll with waitFor and
 * compare as a whole.
 */
package com.valrera.android.a.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class NetImTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApkServer server;
    /**
     * Callbacks arrive on the download thread while the test thread reads, hence a copy-on-write
     * list.
     */
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private final NetIm.NetCallBack callBack = new NetIm.NetCallBack() {
        @Override
        public void onResultCall(boolean result) {
            reports.add("result " + result);
        }

        @Override
        public void onProgress(long size, long totalSize) {
            reports.add(size + "/" + totalSize);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new ApkServer(ApkServer.bytes(100_000));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private File download(NetIm netIm, String md5) throws Exception {
        File file = folder.newFile();
        netIm.downloadApk(file.getPath(), server.url(), md5, callBack);
        return file;
    }

    /**
     * Polls every 20 ms up to 500 times, about 10 seconds, then asserts so a timeout fails the
     * test.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private String last() {
        return reports.get(reports.size() - 1);
    }

    @Test
    public void bodyCutShortFailsEvenWhenItsBytesMatchTheMd5() throws Exception {
        // The header promises 200 000 bytes but only 100 000 are sent. The given MD5 is of those
        // 100 000, so only the short length can make the result false.
        server.declared = 200_000;
        download(new NetIm(), ApkServer.md5(server.body));
        waitFor(() -> !reports.isEmpty() && last().startsWith("result"));
        assertEquals("result false", last());
    }

    @Test
    public void abortStopsTheDownloadAndReportsNothingMore() throws Exception {
        // The server stops after 8192 bytes until the latch opens, so progress "8192/100000" marks
        // the pause.
        server.hold = new CountDownLatch(1);
        NetIm netIm = new NetIm();
        File file = download(netIm, ApkServer.md5(server.body));
        waitFor(() -> reports.contains("8192/100000"));
        // Abort happens before the rest is released, so no later bytes should be read.
        netIm.abort();
        server.hold.countDown();
        // restWritten is set once the server finishes or fails its writes. The extra sleep then
        // gives any late callback time to show up.
        waitFor(() -> server.restWritten != null);
        Thread.sleep(300);
        // Only the first progress report exists, with no result call, and the file holds just the
        // 8192 bytes written before the abort.
        assertEquals("[8192/100000]", reports.toString());
        assertEquals(8192, file.length());
    }
}
