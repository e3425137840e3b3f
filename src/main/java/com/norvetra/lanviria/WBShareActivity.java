package com.norvetra.lanviria;

import com.umeng.socialize.media.t;

public class WBShareActivity extends t {}
