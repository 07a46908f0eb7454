/*
 * Response bean that extends BaseRespBean with a nested data object holding two income amounts and
 * a gate number, reached through plain getters and setters.
 */
package com.valrera.android.b.mo;

public class AnswerReward40Result extends BaseRespBean{
    private AnswerReward40Data data;

    public AnswerReward40Data getData() {
        return data;
    }

    public void setData(AnswerReward40Data data) {
        this.data = data;
    }

    /**
     * Payload nested in the response; getData returns null while the data field has never been
     * set.
     */
    public static class AnswerReward40Data {
        /**
         * Stored as a double, so income amounts are binary floating point, not exact decimals.
         */
        private double dtIncome;
        private int gateNumber;
        private double rationIncome;

        public double getDtIncome() {
            return dtIncome;
        }

        public void setDtIncome(double dtIncome) {
            this.dtIncome = dtIncome;
        }

        public int getGateNumber() {
            return gateNumber;
        }

        public void setGateNumber(int gateNumber) {
            this.gateNumber = gateNumber;
        }

        public double getRationIncome() {
            return rationIncome;
        }

        public void setRationIncome(double rationIncome) {
            this.rationIncome = rationIncome;
        }
    }
}
