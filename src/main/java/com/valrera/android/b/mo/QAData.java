/*
 * One question group: a heading string plus a list of question and content pairs.
 */
package com.valrera.android.b.mo;

import java.util.List;

public class QAData {

    public String questionItem;
    public List<DfdrKfConfigChildResListBean> dfdrKfConfigChildResList;

    public static class DfdrKfConfigChildResListBean {
        public String question;
        public String content;
    }
}
