// Stand-in for MobTech APM's HTTP transaction record (com.mob.mobapm.core.Transaction), whose
// class is missing beside the in-tree mobapm files. It holds what one HTTP exchange recorded.
package com.mob.mobapm.core;

public class Transaction {
    public int statusCode;
    public long startTime = System.currentTimeMillis();
    public long endTime;
    public long bytesReceived;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
