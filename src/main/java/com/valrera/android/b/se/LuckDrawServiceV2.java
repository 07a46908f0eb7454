package com.valrera.android.b.se;

import com.valrera.android.b.mo.LuckDrawConfig;

/**
 * The lucky draw config of AB mode 2.
 */
public class LuckDrawServiceV2 extends BaseService<LuckDrawConfig> {

    @Override
    protected String getRequestAction() {
        return Constant.ACTION_LUCK_DRAW_CONFIG;
    }
}
