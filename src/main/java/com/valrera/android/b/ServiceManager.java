/*
 * Keeps one instance of each service class in a static map keyed by the class's fully qualified
 * name, and runs their config checks on a background thread. Creating the singleton calls init,
 * which registers three services for every mode and then a set chosen by the A/B mode read from
 * UnityNative. getService looks a service up by its class, so callers get null for a class that
 * was never registered or whose construction failed. checkService walks the map once per process,
 * calling checkConfigUpdate and then waitForUpdate on each service in registration order.
 */
package com.valrera.android.b;

import com.valrera.android.a.utils.UnityNative;
import com.valrera.android.b.se.BaseService;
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
import com.valrera.android.b.ut.XSSDKDebug;

import java.util.LinkedHashMap;
import java.util.Map;

public class ServiceManager {

    /**
     * LinkedHashMap keeps insertion order, and checkService relies on that order. Putting a class
     * name that is already present replaces the instance but keeps the entry's first position.
     */
    private static Map<String, BaseService> serviceMap = new LinkedHashMap<>();

    public static ServiceManager serviceManager;

    //是否去检查过服务
    private static volatile boolean hasCheck = false;


    /**
     * Synchronized so concurrent first calls build one instance, and init (and its registrations)
     * runs once.
     */
    public static synchronized ServiceManager getInstance() {
        if (serviceManager == null) {
            serviceManager = new ServiceManager();
        }
        return serviceManager;
    }

    private ServiceManager() {
        init();
    }

    /**
     * Unchecked cast from the stored BaseService; returns null when the class is absent, e.g.
     * getService(RedPacketServiceV2.class) in mode 1.
     */
    public static <T extends BaseService> T getService(Class<T> tClass) {
        return (T) serviceMap.get(tClass.getName());
    }


    /**
     * 注意顺序：注册顺序即检查服务时的顺序
     */
    public void init() {
        // Runs before getABMode is read in loadAsMode, so the mode it sees is the one after this
        // call.
        UnityNative.abModeCompatOldVersion();
        registerService(InitConfigService.class);
        registerService(TimeService.class);
        registerService(QAService.class);
        // A mode other than 1 or 2 leaves only InitConfigService, TimeService and QAService
        // registered.
        loadAsMode(UnityNative.getABMode());
    }


    /**
     * Both modes register GameDataService and DeepService; they differ in the red packet, withdraw
     * and luck draw versions. Calling this again with the other mode adds that set beside the
     * first, because the class names are different keys.
     */
    public void loadAsMode(int mode) {
        if (mode == 1) {
            registerService(RedPacketService.class);
            registerService(GameDataService.class);
            registerService(DeepService.class);
            registerService(WithdrawServiceV3.class);
            registerService(LuckDrawService.class);
        } else if (mode == 2) {
            registerService(RedPacketServiceV2.class);
            registerService(GameDataService.class);
            registerService(DeepService.class);
            registerService(WithdrawServiceV4.class);
            registerService(LuckDrawServiceV2.class);
        }
    }


    private <T extends BaseService> void registerService(Class<T> serviceClass) {
        try {
            // newInstance needs an accessible no-argument constructor; any exception is swallowed,
            // leaving the class out of the map.
            serviceMap.put(serviceClass.getName(), serviceClass.newInstance());
        } catch (Exception e) {

        }
    }


    public void checkService() {
        // Each call starts a new thread, so the checks never block the caller.
        new Thread() {
            public void run() {
                try {
                    if (!hasCheck) {
                        hasCheck = true;
                        for (Map.Entry<String, BaseService> entry : serviceMap.entrySet()
                        ) {
                            BaseService baseService = entry.getValue()
                                    ;
                            baseService.checkConfigUpdate();
                            baseService.waitForUpdate();
                        }
                    }
                } catch (Exception e) {
                    // An exception from one service stops the loop, so services registered after
                    // it are not checked, and hasCheck stays true.
                    XSSDKDebug.onError("ERROR_ServiceManager_checkService", e);
                }

            }
        }.start();
    }


}
