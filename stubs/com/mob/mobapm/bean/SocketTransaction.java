// Stand-in for MobTech APM's socket connection record (com.mob.mobapm.bean.SocketTransaction),
// whose class is missing beside the in-tree mobapm files. It holds what one connection recorded.
package com.mob.mobapm.bean;

public class SocketTransaction {
    public String host;
    public String ip;
    public int port;
    public long startTime = System.currentTimeMillis();
    public long connectTime;
    public boolean connected;
    public Throwable error;
}
