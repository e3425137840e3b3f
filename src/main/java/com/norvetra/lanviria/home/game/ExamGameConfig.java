/*
 * Shared static settings for the exam game: a two-second delay, question and answer counts, and
 * the tips text shown on the submit screen.
 */
package com.norvetra.lanviria.home.game;

import java.util.ArrayList;
import java.util.List;

public final class ExamGameConfig {

    /**
     * 2 * 1000 milliseconds, which is two seconds.
     */
    public static final long delayMillis = 2 * 1000;
    public static int questionCount = 10;
    public static int answerCount = 10;

    /**
     * ExamGameSubmitActivity joins these strings, one per line, into its tips text; when the list
     * is empty the tips view keeps its layout text.
     */
    public static List<String> tips = new ArrayList<>();
}
