package com.valrera.android.b.se;

import com.valrera.android.b.mo.LuckDrawConfig;

/**
 * The lucky draw config of AB mode 1.
 */
public class LuckDrawService extends BaseService<LuckDrawConfig> {

    @Override
    protected String getRequestAction() {
        return Constant.ACTION_LUCK_DRAW_CONFIG;
    }
}
