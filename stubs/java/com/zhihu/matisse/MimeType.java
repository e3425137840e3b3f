// Stand-in for Matisse's MimeType: the image types a picker may offer.
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Only JPEG and PNG exist in this stub; Matisse's MimeType also has GIF, BMP, WEBP and video
 * types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        Set<MimeType> set = EnumSet.of(type, rest);
        return Collections.unmodifiableSet(set);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
