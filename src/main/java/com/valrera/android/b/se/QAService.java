package com.valrera.android.b.se;

import com.valrera.android.b.mo.QABean;

/**
 * The help questions and answers, from ACTION_QA (answered by the request helper's own config text).
 */
public class QAService extends BaseService<QABean> {

    @Override
    protected String getRequestAction() {
        return Constant.ACTION_QA;
    }
}
