/*
 * Response wrapper carrying a list of QAData question groups.
 */
package com.valrera.android.b.mo;

import java.util.List;

public class QABean extends BaseRespBean {

    public List<QAData> data;

}
