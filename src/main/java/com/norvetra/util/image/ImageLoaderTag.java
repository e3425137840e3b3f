package com.norvetra.util.image;

/**
 * Declares no members. It is package-private, so it can be referenced only inside
 * com.norvetra.util.image.
 */
interface ImageLoaderTag {
}
