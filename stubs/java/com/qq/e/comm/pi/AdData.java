// Stand-in for Tencent GDT's AdData (com.qq.e.comm.pi), which no registry serves: what an ad view shows.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();
}
