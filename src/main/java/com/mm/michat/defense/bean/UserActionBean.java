package com.mm.michat.defense.bean;

/**
 * How the user typed a message: input mode, typing time (ms), time from entering the page to the
 * first send (ms) and the shake speed measured meanwhile.
 */
public class UserActionBean {

    private int inputMode;
    private long inputTime;
    private long entryPageFirstSendEnd;
    private double speedShake;

    public UserActionBean() {
    }

    public int getInputMode() {
        return inputMode;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public long getInputTime() {
        return inputTime;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public long getEntryPageFirstSendEnd() {
        return entryPageFirstSendEnd;
    }

    public void setEntryPageFirstSendEnd(long entryPageFirstSendEnd) {
        this.entryPageFirstSendEnd = entryPageFirstSendEnd;
    }

    public double getSpeedShake() {
        return speedShake;
    }

    public void setSpeedShake(double speedShake) {
        this.speedShake = speedShake;
    }
}
