package com.valrera.android.b.se;

import com.valrera.android.b.mo.InitConfig;

/**
 * The app's switches, from ACTION_CHECKCONFIG (answered by the request helper's own config text).
 */
public class InitConfigService extends BaseService<InitConfig> {

    @Override
    protected String getRequestAction() {
        return Constant.ACTION_CHECKCONFIG;
    }
}
