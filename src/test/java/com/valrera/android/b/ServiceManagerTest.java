/*
 * Tests ServiceManager's choice of services by AB mode and its config fetches, plus
 * GameDataService's stored balance and DeepService's reports. serve() starts a loopback HttpServer
 * for HOST that records every requested path and answers with a success envelope. cached() checks
 * DataCenter under each bean's Class.toString() key. events() reads the messages logged under the
 * UnityNative tag.
 */
package com.valrera.android.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.b.database.DataCenter;
import com.valrera.android.b.mo.DeepConfig;
import com.valrera.android.b.mo.InitConfig;
import com.valrera.android.b.mo.LuckDrawConfig;
import com.valrera.android.b.mo.QABean;
import com.valrera.android.b.mo.RedPacketConfigV2;
import com.valrera.android.b.mo.WithdrawConfigV3;
import com.valrera.android.b.net.TestSupport;
import com.valrera.android.b.se.DeepService;
import com.valrera.android.b.se.GameDataService;
import com.valrera.android.b.se.InitConfigService;
import com.valrera.android.b.se.LuckDrawService;
import com.valrera.android.b.se.LuckDrawServiceV2;
import com.valrera.android.b.se.QAService;
import com.valrera.android.b.se.RedPacketService;
import com.valrera.android.b.se.RedPacketServiceV2;
import com.valrera.android.b.se.TimeService;
import com.valrera.android.b.se.WithdrawServiceV3;
import com.valrera.android.b.se.WithdrawServiceV4;
import com.valvavo.android.answer.TestAppApplication;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    private static final String HOST = "api.quizhost.example";
    /**
     * One day in milliseconds. It is added to the served timeStamp so server time is easy to tell
     * from local time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Written from the server thread and read by the test thread.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        // Some tests never call serve(), leaving server null.
        if (server != null) {
            server.stop(0);
        }
        TestSupport.unroute(HOST);
    }

    /** Serves every config path with a success envelope stamped one day ahead, but failPath with 500. */
    private void serve(String failPath) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            // Every path gets the same body; only the status differs. The body has no abMode
            // field.
            byte[] body = ("{\"code\":\"0\",\"msg\":\"success\",\"timeStamp\":"
                    + (System.currentTimeMillis() + DAY) + "}").getBytes(StandardCharsets.UTF_8);
            // A null failPath matches no path, so every request succeeds.
            exchange.sendResponseHeaders(path.equals(failPath) ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        TestSupport.route(HOST, server.getAddress().getPort());
    }

    private static boolean cached(Class<?> bean) {
        return DataCenter.getString(bean.toString(), null) != null;
    }

    private static List<String> events() {
        return ShadowLog.getLogsForTag("UnityNative").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void registersTheServicesOfTheStoredMode() throws Exception {
        // An install from before the stored mode: the mode comes from the cached init config, once.
        DataCenter.putString(InitConfig.class.toString(), "{\"abMode\":1}");
        // The first instance takes mode 1 from the cached init config.
        ServiceManager.getInstance();
        DataCenter.putString(InitConfig.class.toString(), "{\"abMode\":2}");
        TestAppApplication.dropStatics();
        // After the cache says 2 and statics are dropped, a fresh instance still reports mode 1,
        // so the mode was taken once and kept rather than read again.
        ServiceManager.getInstance();
        assertEquals(1, UnityNative.getABMode());
        // Mode 1 registers these eight services and none of the V2, V4 or LuckDrawServiceV2
        // variants.
        for (Class c : new Class[]{InitConfigService.class, TimeService.class, QAService.class, RedPacketService.class,
                GameDataService.class, DeepService.class, WithdrawServiceV3.class, LuckDrawService.class}) {
            assertNotNull(c.getSimpleName(), ServiceManager.getService(c));
        }
        assertNull(ServiceManager.getService(RedPacketServiceV2.class));
        assertNull(ServiceManager.getService(WithdrawServiceV4.class));
        assertNull(ServiceManager.getService(LuckDrawServiceV2.class));
    }

    @Test
    public void checkServiceFetchesAndCachesEachConfig() throws Exception {
        // Sets mode 2 directly under its stored key, skipping the init-config path.
        DataCenter.putInt(UnityNative.KEY_AB_MODE, 2);
        serve(null);
        ServiceManager.getInstance().checkService();
        com.my.app.TestSupport.waitFor(() -> cached(InitConfig.class) && cached(QABean.class) && cached(RedPacketConfigV2.class)
                && cached(WithdrawConfigV3.class) && cached(LuckDrawConfig.class));
        // check/conf and dfdr/kfConfig/v2 are answered without the network; gate/num/v4 is dropped.
        assertEquals(Set.of("/biz/config", "/ballBiz/rewardExplain", "/biz/configChou"), new TreeSet<>(paths));
        // Exactly three requests means each fetched path was asked for once.
        assertEquals(3, paths.size());
        // The served body has no abMode, so the stored "abMode":2 comes from the locally answered
        // check/conf.
        assertTrue(DataCenter.getString(InitConfig.class.toString(), "").contains("\"abMode\":2"));
        long serverNow = ServiceManager.getService(TimeService.class).getCurrentTime();
        // Server time tracks the served timeStamp, one day ahead; the one-minute margin covers
        // elapsed test time.
        assertTrue(serverNow > System.currentTimeMillis() + DAY - 60_000);
    }

    @Test
    public void failedFetchIsTriedThreeTimes() throws Exception {
        DataCenter.putInt(UnityNative.KEY_AB_MODE, 2);
        serve("/biz/config");
        ServiceManager.getInstance().checkService();
        // Waits for three tries of the failing path and for LuckDrawConfig, showing the other
        // fetches continue.
        com.my.app.TestSupport.waitFor(() -> paths.stream().filter("/biz/config"::equals).count() == 3 && cached(LuckDrawConfig.class));
        // The pause would let a fourth try show up before the count is checked.
        Thread.sleep(300);
        assertEquals(3, paths.stream().filter("/biz/config"::equals).count());
        // RedPacketConfigV2 stays uncached when only /biz/config fails, so its config depends on
        // that path.
        assertFalse(cached(RedPacketConfigV2.class));
    }

    @Test
    public void gameDataKeepsTheBalanceAcrossInstances() {
        GameDataService service = new GameDataService();
        // 1.5 rewarded minus 0.5 withdrawn leaves 1.0. A new instance reading 1.0 shows the
        // balance is stored rather than kept in the object.
        service.onReward(1, 1.5f);
        service.onWithdraw(0.5f);
        // The new user's 0.3 withdrawal is not taken from the balance.
        service.onWithdraw(0.3f);
        assertEquals(1.0f, new GameDataService().getAmount(), 0.0001f);
    }

    @Test
    public void deepServiceReportsOnlyWhenThresholdsAreMet() {
        // Deep mode 3 with an arpu threshold of 0.5.
        DataCenter.putString(DeepConfig.class.toString(),
                "{\"code\":\"0\",\"data\":{\"deepmode\":\"3\",\"arpu\":\"0.5\",\"arpu_ltv\":3}}");
        DeepService deep = new DeepService();
        // None of these reports: the key-1 call, 0.4 under the 0.5 threshold, and the CPM call.
        deep.onKeyARPU(1, 0.9f);
        deep.onKeyARPU(3, 0.4f);
        deep.onKeyCPM(5, 99f);
        assertTrue(events().stream().noneMatch(e -> e.startsWith("TKIO")));
        // Key 3 with 0.6, above 0.5, logs TKIO_KEY_EVENT_3.
        deep.onKeyARPU(3, 0.6f);
        assertTrue(events().contains("TKIO_KEY_EVENT_3"));
        // Past the first day after activation nothing is reported.
        SharedPreferencesUtil.getInstance().putLong(SharedPreferencesUtil.FIRST_TIME_ENTER_TIME,
                System.currentTimeMillis() - 2 * DAY);
        deep.onKeyARPU(5, 0.9f);
        assertTrue(events().stream().noneMatch(e -> e.equals("TKIO_KEY_EVENT_5")));
    }
}
