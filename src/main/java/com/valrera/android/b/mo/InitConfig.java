/*
 * Start-up configuration response that extends BaseRespBean: a flat set of feature switches,
 * interval values and mode numbers, with no logic of its own.
 */
package com.valrera.android.b.mo;

public class InitConfig extends BaseRespBean{
    public boolean bannerOpen;
    public int interInterval;
    public int fullInterval;
    public boolean floatOpen;
    public int adInterval;
    public int rewardTip;
    public int marketcity;
    public int fakeFullInterval;
    public boolean desensitization;
    public int insertionCode;
    public boolean biddingOpen;
    public boolean avgCpm;
    /**
     * Kept as a raw String, separate from the insertionCode integer.
     */
    public String insertionConfig;
    public boolean isInsertion;
    public boolean isDrawInsertion;
    public boolean isAnswerInsertion;
    public boolean isTabInsertion;
    public boolean isTaskInsertion;
    public int logonLimit;
    public int abMode;
    public boolean anonn;
    public boolean isWithdrawalPrice;
    public boolean qtsOpen;
    /**
     * Stored as one String rather than a list, so any splitting is left to the reader.
     */
    public String channles;
    public boolean isBuffer;
    public boolean dTInterval;

    /**
     * Integer hour values, like deepCPMHour and deepARPUHour below, that stay zero until assigned.
     */
    public int deepHours;
    public int deepCPMHour;
    public int deepARPUHour;
    public boolean dayOnly;
    public boolean RTOpen;
    public boolean RTDTPop;
    public boolean RTCLPop;
    public boolean RTLDPop;
    public boolean optimizeLuckyDraw;
    public boolean optimizePop;
    public boolean GDTPOP;
    public int withdrawMode;
    public String busic;
}
