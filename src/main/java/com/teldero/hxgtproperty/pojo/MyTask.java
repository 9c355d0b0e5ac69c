/*
 * Holds four pending-task counts as plain ints with getters and setters. Each count defaults to 0,
 * and nothing here sums them or checks that they are non-negative.
 */
package com.teldero.hxgtproperty.pojo;

/**
 * Program: HXGTProperty
 * <p>
 * Description: 我的任务列表
 */

public class MyTask {
    private int bx;// 未完成的报修任务数
    private int ts;// 未完成的投诉任务数
    private int xj;// 未完成的巡检任务数
    private int xg;// 未完成的巡更任务数

    public int getBx() {
        return bx;
    }

    public void setBx(int bx) {
        this.bx = bx;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public int getXj() {
        return xj;
    }

    public void setXj(int xj) {
        this.xj = xj;
    }

    public int getXg() {
        return xg;
    }

    public void setXg(int xg) {
        this.xg = xg;
    }
}
