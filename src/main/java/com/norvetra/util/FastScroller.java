/*
 * Draws an index bar over a ListView and turns touches on it into jumps. setAdapter reads the
 * section titles from an adapter that is a SectionIndexer, onSizeChanged places the bar along the
 * right edge, and draw paints the bar, its letters and, while a section is chosen, a large preview
 * in the middle. The owning list must pass its draw, touch and size events here and call show()
 * before anything appears; a touch picks a section by its height and the list jumps through
 * setSelection to the indexer's position.
 */
package com.norvetra.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * The index bar an IndexableListView draws along its right edge: the sections of its adapter (a
 * SectionIndexer), and while a finger is on the bar the chosen section large in the middle, the
 * list jumping to it.
 */
public class FastScroller {
    /**
     * While hidden, draw paints nothing and a touch down is not taken.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_SHOWN = 1;

    private final float density;
    private final float scaledDensity;
    /**
     * Fixed dp sizes converted with the density: at density 2 the bar is 40 px wide with 20 px
     * margins.
     */
    private final float indexbarWidth;
    private final float indexbarMargin;
    private final float previewPadding;

    private final ListView listView;
    private SectionIndexer indexer;
    private String[] sections;
    private int state = STATE_HIDDEN;
    private int listViewWidth;
    private int listViewHeight;
    /**
     * -1 means no section is chosen and no preview is drawn; lifting the finger sets it back to
     * -1.
     */
    private int currentSection = -1;
    /**
     * True from a down on the bar until up or cancel; only then are moves taken.
     */
    private boolean isIndexing;
    private RectF indexbarRect;

    public FastScroller(Context context, ListView listView) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        this.indexbarWidth = 20 * density;
        this.indexbarMargin = 10 * density;
        this.previewPadding = 5 * density;
        setAdapter(listView.getAdapter());
        // A list not yet laid out has width 0, so the bar rect stays null until the owner calls
        // onSizeChanged, and draw and contains do nothing before that.
        if (listView.getWidth() > 0) {
            onSizeChanged(listView.getWidth(), listView.getHeight(), 0, 0);
        }
    }

    public void draw(Canvas canvas) {
        if (state == STATE_HIDDEN || indexbarRect == null) {
            return;
        }
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.BLACK);
        barPaint.setAlpha(64);
        // The bar is painted even without sections, so an adapter that is not a SectionIndexer
        // still gets an empty bar.
        canvas.drawRoundRect(indexbarRect, 5 * density, 5 * density, barPaint);

        if (sections == null || sections.length == 0) {
            return;
        }
        if (currentSection >= 0 && currentSection < sections.length) {
            Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            previewPaint.setColor(Color.BLACK);
            previewPaint.setAlpha(96);
            Paint previewTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            previewTextPaint.setColor(Color.WHITE);
            previewTextPaint.setTextSize(50 * scaledDensity);
            float previewTextWidth = previewTextPaint.measureText(sections[currentSection]);
            // The preview is a square whose side is the text height plus padding on both sides,
            // centred in the list.
            float previewSize = 2 * previewPadding + previewTextPaint.descent() - previewTextPaint.ascent();
            RectF previewRect = new RectF((listViewWidth - previewSize) / 2, (listViewHeight - previewSize) / 2,
                    (listViewWidth - previewSize) / 2 + previewSize, (listViewHeight - previewSize) / 2 + previewSize);
            canvas.drawRoundRect(previewRect, 5 * density, 5 * density, previewPaint);
            canvas.drawText(sections[currentSection], previewRect.left + (previewSize - previewTextWidth) / 2 - 1,
                    previewRect.top + previewPadding - previewTextPaint.ascent() + 1, previewTextPaint);
        }

        Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indexPaint.setColor(Color.WHITE);
        indexPaint.setTextSize(12 * scaledDensity);
        // The bar height less both margins is split evenly among the sections; paddingTop centres
        // each letter's text box in its slot, and subtracting ascent turns that top into a
        // baseline.
        float sectionHeight = (indexbarRect.height() - 2 * indexbarMargin) / sections.length;
        float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2;
        for (int i = 0; i < sections.length; i++) {
            float paddingLeft = (indexbarWidth - indexPaint.measureText(sections[i])) / 2;
            canvas.drawText(sections[i], indexbarRect.left + paddingLeft,
                    indexbarRect.top + indexbarMargin + sectionHeight * i + paddingTop - indexPaint.ascent(), indexPaint);
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down counts only when the bar is shown and the point is on it; returning true
                // then keeps the list from handling the gesture.
                if (state != STATE_HIDDEN && contains(ev.getX(), ev.getY())) {
                    isIndexing = true;
                    scrollToSection(sectionByPoint(ev.getY()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isIndexing) {
                    // A finger dragged off the bar keeps the gesture but stops changing the
                    // section.
                    if (contains(ev.getX(), ev.getY())) {
                        scrollToSection(sectionByPoint(ev.getY()));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isIndexing) {
                    // Up and cancel end indexing and clear the preview, yet return false so the
                    // list also receives the event.
                    isIndexing = false;
                    currentSection = -1;
                    listView.invalidate();
                }
                break;
        }
        return false;
    }

    private void scrollToSection(int section) {
        currentSection = section;
        // With no sections sectionByPoint gives -1, which only clears the preview and redraws
        // without moving the list.
        if (indexer != null && section >= 0) {
            listView.setSelection(indexer.getPositionForSection(section));
        }
        listView.invalidate();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        listViewWidth = w;
        listViewHeight = h;
        // The bar spans the list height less a margin at top and bottom: at density 1 a list 400
        // px wide and 500 px high gets a bar from x 370 to 390 and y 10 to 490.
        indexbarRect = new RectF(w - indexbarMargin - indexbarWidth, indexbarMargin, w - indexbarMargin, h - indexbarMargin);
    }

    public void show() {
        if (state == STATE_HIDDEN) {
            state = STATE_SHOWN;
            listView.invalidate();
        }
    }

    public void hide() {
        if (state == STATE_SHOWN) {
            state = STATE_HIDDEN;
            listView.invalidate();
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            Object[] objects = indexer.getSections();
            // Each section object is shown through String.valueOf; a null array gives zero
            // sections, so the bar shows no letters.
            sections = new String[objects == null ? 0 : objects.length];
            for (int i = 0; i < sections.length; i++) {
                sections[i] = String.valueOf(objects[i]);
            }
        } else {
            indexer = null;
            sections = null;
        }
    }

    public boolean contains(float x, float y) {
        // Only the bar's left edge, top and bottom are tested, so any x from the left edge
        // rightward counts.
        return indexbarRect != null && x >= indexbarRect.left && y >= indexbarRect.top
                && y <= indexbarRect.top + indexbarRect.height();
    }

    private int sectionByPoint(float y) {
        if (sections == null || sections.length == 0 || indexbarRect == null) {
            return -1;
        }
        // Points in the top or bottom margin snap to the first or last section.
        if (y < indexbarRect.top + indexbarMargin) {
            return 0;
        }
        if (y >= indexbarRect.top + indexbarRect.height() - indexbarMargin) {
            return sections.length - 1;
        }
        // With the bar above and 23 sections, each slot is (480 - 20) / 23 = 20 px, so y 75 gives
        // (75 - 10 - 10) / 20 = 2.75, section 2.
        return (int) ((y - indexbarRect.top - indexbarMargin) / ((indexbarRect.height() - 2 * indexbarMargin) / sections.length));
    }
}
