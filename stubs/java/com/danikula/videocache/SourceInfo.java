// Stand-in for AndroidVideoCache's SourceInfo: what is known about a cached video source (its
// url, length and mime type in the library). Nothing in the app builds or reads one, so it holds
// nothing here.
package com.danikula.videocache;

public class SourceInfo {
}
