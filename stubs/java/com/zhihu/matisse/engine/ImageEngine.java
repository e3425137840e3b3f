// Stand-in for Matisse's engine.ImageEngine: the image loader a picker draws its thumbnails with.
// The stand-in picker uses the system's picker, which draws its own, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
