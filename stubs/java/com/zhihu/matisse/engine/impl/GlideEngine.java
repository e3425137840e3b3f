// Stand-in for Matisse's engine.impl.GlideEngine: the Glide-based ImageEngine (see ImageEngine:
// the stand-in picker never asks it to load anything).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
