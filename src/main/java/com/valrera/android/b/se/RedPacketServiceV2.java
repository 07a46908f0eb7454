package com.valrera.android.b.se;

import com.valrera.android.b.mo.RedPacketConfigV2;

/**
 * The red packet reward config of AB mode 2.
 */
public class RedPacketServiceV2 extends BaseService<RedPacketConfigV2> {

    @Override
    protected String getRequestAction() {
        return Constant.ACTION_REDPACKET_V4_CONFIG;
    }
}
