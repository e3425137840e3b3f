/*
 * Holds two static helpers that keep no state between calls. saveBitmap compresses a Bitmap into a
 * JPEG file, creating the folder first, and reports the outcome through its return value rather
 * than by throwing. appendVideos remuxes MP4 clips into one file without re-encoding. It takes the
 * track layout from the first clip, copies every sample of each clip into a MediaMuxer, and shifts
 * the timestamps so each clip follows the one before it.
 */
package com.lanviria.commonlibrary.video;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Writes video frames as JPEG files, and joins recorded clips into one MP4.
 */
public class BitmapSaver {

    /** Saves the bitmap as a JPEG file in the folder; returns its path, or "" when it failed. */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        // A null bitmap gives the same "" result as a failed write, so callers test for the empty
        // string rather than for null.
        if (bitmap == null) {
            return "";
        }
        File folder = new File(dir);
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws FileNotFoundException, which is an IOException, and the method returns "".
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Joins the MP4 clips, one after another, into destPath. The clips must share their video and
     * audio formats, as clips of one recording do.
     */
    public static void appendVideos(List<String> paths, String destPath) throws IOException {
        // Only the parent folder is made here; the muxer opens the output file itself.
        File dest = new File(destPath);
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        MediaMuxer muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // -1 means there is no such output track. A kind of track missing from the first clip
        // stays -1, and its samples are skipped in every clip.
        int videoTrack = -1;
        int audioTrack = -1;
        // The formats of the first clip define the output tracks.
        MediaExtractor first = new MediaExtractor();
        // paths must hold at least one entry; an empty list throws IndexOutOfBoundsException here.
        first.setDataSource(paths.get(0));
        for (int i = 0; i < first.getTrackCount(); i++) {
            MediaFormat format = first.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Only the first video track and the first audio track of the first clip are added to
            // the muxer.
            if (mime.startsWith("video/") && videoTrack < 0) {
                videoTrack = muxer.addTrack(format);
            } else if (mime.startsWith("audio/") && audioTrack < 0) {
                audioTrack = muxer.addTrack(format);
            }
        }
        first.release();
        // MediaMuxer accepts addTrack only before start, which is why the track layout comes from
        // a separate pass over the first clip.
        muxer.start();

        // One 1,048,576-byte buffer is reused for every sample, so each sample must fit in it.
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Start of the current clip on the output timeline, in microseconds.
        long offsetUs = 0;
        for (String path : paths) {
            // Holds the latest output timestamp written for this clip across all its tracks.
            // Because it starts at offsetUs, a clip with no samples still moves the timeline
            // forward by one step and never back.
            long clipEndUs = offsetUs;
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                // Every video track of a clip maps to the single video output and every audio
                // track to the single audio output; tracks of any other kind are skipped.
                int outTrack = mime.startsWith("video/") ? videoTrack : mime.startsWith("audio/") ? audioTrack : -1;
                if (outTrack < 0) {
                    continue;
                }
                // Tracks are read one at a time, in the clip's track order: select one, drain it,
                // then unselect it before the next.
                extractor.selectTrack(i);
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    // A negative size means the selected track has no more samples.
                    if (size < 0) {
                        break;
                    }
                    info.offset = 0;
                    info.size = size;
                    // Clip-local time plus the clip's offset: with offsetUs at 5,000,000, a sample
                    // at 40,000 us is written at 5,040,000 us.
                    info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                    // The sync flag is the only one carried over, and it becomes the muxer's
                    // key-frame flag; all other extractor flags are dropped.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(outTrack, buffer, info);
                    // The maximum is taken over all samples because the audio and video of a clip
                    // end at different times.
                    clipEndUs = Math.max(clipEndUs, info.presentationTimeUs);
                    extractor.advance();
                }
                extractor.unselectTrack(i);
            }
            // For the offset below: if this clip's latest sample was at 5,040,000 us, the next
            // clip starts at 5,073,333 us.
            extractor.release();
            // The next clip starts one frame (about 1/30 s) after the last sample of this one.
            offsetUs = clipEndUs + 33333;
        }
        // stop finalises the MP4; the file is not complete until it returns.
        muxer.stop();
        muxer.release();
    }
}
