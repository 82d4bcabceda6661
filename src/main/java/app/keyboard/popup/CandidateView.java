/*
 * Draws a scrollable strip of suggestion words and turns touches on them into picks on the
 * keyboard service. drawSuggestions lays out up to 32 words from left to right and records where
 * each one starts and how wide it is. It also paints the words and, from touchX and the scroll
 * offset, finds the word under the finger. onTouchEvent stores the finger position and
 * invalidates, so the next draw sets touchedIndex; a later release, or a drag to the top edge,
 * hands that index to service.pickCandidate. The gesture listener's onScroll moves the view and
 * sets scrolling, which makes each draw leave touchedIndex at -1 until the next press.
 */
package app.keyboard.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solletor.khmer.keyboard.R;
import com.solletor.khmer.keyboard.digikeyboardServiceDigitalKhmer.DigiKeyboardServiceDigital;

import java.util.ArrayList;
import java.util.List;

public final class CandidateView extends View {
    public static final ArrayList EMPTY_SUGGESTIONS = new ArrayList();
    /**
     * Widths of the laid-out words, filled by drawSuggestions; the length of 32 here and in
     * wordStarts caps how many words are laid out.
     */
    public final int[] wordWidths;
    /**
     * Left edge of each laid-out word in content coordinates, so a scrolled view must add
     * getScrollX before comparing a touch with it.
     */
    public final int[] wordStarts;
    /**
     * Words to show, each read as a String; when null, a draw paints nothing and leaves
     * contentWidth at 0.
     */
    public ArrayList suggestions;
    public Rect padding;
    /**
     * Finger x in view coordinates while a touch is down, -1 otherwise; drawSuggestions adds the
     * scroll offset before hit-testing.
     */
    public int touchX = -1;
    public int selectedIndex = -1;
    public int pressedIndex = -1;
    /**
     * The word last drawn under the finger; -1 until a draw finds one, so a tap on no word picks
     * nothing.
     */
    public int touchedIndex = -1;
    /**
     * Set by onScroll and cleared on the next press; while true, a draw highlights nothing and a
     * release picks nothing.
     */
    public boolean scrolling;
    public final Drawable selectionBand;
    public final int recommendedColor;
    public final int otherColor;
    public final Paint paint;
    public final int normalColor;
    public final GestureDetector gestureDetector;
    public final int verticalPadding;
    /**
     * Total width of all laid-out words, recomputed on each draw; it is both the scroll range and
     * the upper clamp in onScroll.
     */
    public int contentWidth;
    /**
     * Scroll offset asked for by onScroll; drawSuggestions brings getScrollX to this value.
     */
    public int scrollTargetX;
    public DigiKeyboardServiceDigital service;

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The detector sees each event first; when it reports the event as handled, none of the
        // tap logic below runs for it.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        this.touchX = x;
        // A new press clears the scrolling state from the previous gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            this.scrolling = false;
        } else if (action == MotionEvent.ACTION_UP) {
            // touchedIndex comes from the draw that followed the last DOWN or MOVE, so a release
            // picks only what was last drawn under the finger.
            if (!this.scrolling) {
                int index = this.touchedIndex;
                if (index >= 0) {
                    this.service.pickCandidate(index);
                }
            }
            // Clearing the touch means the next draw shows no highlight.
            this.touchedIndex = -1;
            this.touchX = -1;
            invalidate();
            requestLayout();
            return true;
        } else if (action != MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            // dragging above the bar picks the touched word
            if (y <= 0) {
                int index = this.touchedIndex;
                if (index >= 0) {
                    this.service.pickCandidate(index);
                    // The next draw recomputes touchedIndex from touchX, so it can be set again.
                    this.touchedIndex = -1;
                }
            }
        }
        // Redraw so drawSuggestions reruns the hit test for the new touchX.
        invalidate();
        return true;
    }

    @Override
    public final int computeHorizontalScrollRange() {
        // Returns the width found by the last draw: 0 before any draw or when there are no
        // suggestions.
        return this.contentWidth;
    }

    public List<String> getSuggestions() {
        // Returns the live list, not a copy, and null when none has been set.
        return this.suggestions;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas != null) {
            super.onDraw(canvas);
        }
        // drawSuggestions accepts a null canvas and then only lays out and hit-tests.
        drawSuggestions(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width the parent allows, with 50 px as the wanted width. The height fits one
        // line of text plus padding: a 30 px font, 10 px verticalPadding and 4 px of band padding
        // above and below ask for 48 px.
        int width = View.resolveSize(50, widthMeasureSpec);
        Rect rect = new Rect();
        this.selectionBand.getPadding(rect);
        setMeasuredDimension(width, View.resolveSize(((int) this.paint.getTextSize()) + this.verticalPadding + rect.top + rect.bottom, heightMeasureSpec));
    }

    public void setService(DigiKeyboardServiceDigital service) {
        this.service = service;
    }

    public CandidateView(Context context) {
        super(context);
        this.wordWidths = new int[32];
        this.wordStarts = new int[32];
        // The enabled, focused, window-focused and pressed states make the band draw its pressed
        // look behind the touched word.
        int[] states = new int[4];
        states[0] = android.R.attr.state_enabled;
        states[1] = android.R.attr.state_focused;
        states[2] = android.R.attr.state_window_focused;
        states[3] = android.R.attr.state_pressed;
        Drawable drawable = context.getDrawable(R.drawable.selection_band_overlay);
        this.selectionBand = drawable;
        drawable.setState(states);
        Resources resources = context.getResources();
        setBackgroundColor(context.getColor(R.color.candidate_background));
        this.normalColor = context.getColor(R.color.candidate_normal);
        this.recommendedColor = context.getColor(R.color.candidate_recommended);
        this.otherColor = context.getColor(R.color.candidate_other);
        this.verticalPadding = resources.getDimensionPixelSize(R.dimen.candidate_vertical_padding);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(this.normalColor);
        paint.setAntiAlias(true);
        paint.setTextSize(resources.getDimensionPixelSize(R.dimen.candidate_font_height));
        paint.setStrokeWidth(0.0f);
        this.gestureDetector = new GestureDetector(null, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                scrolling = true;
                // Clamps the new offset to the range 0 to contentWidth minus width. With 800 px of
                // words, a 480 px view, scrollX 300 and distanceX 50, it gives min(320, 350) =
                // 320. When the words are narrower than the view, the upper bound is negative and
                // the max gives 0.
                float targetX = Math.min((float) contentWidth - getWidth(), getScrollX() + distanceX);
                scrollTargetX = (int) Math.max(0.0f, targetX);
                scrollTo(scrollTargetX, getScrollY());
                invalidate();
                return true;
            }
        });
        setHorizontalFadingEdgeEnabled(true);
        // Without this, onDraw would not be called and no words would be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public final void drawSuggestions(Canvas canvas) {
        this.contentWidth = 0;
        if (this.suggestions == null) {
            return;
        }
        // Read once from the background and cached, so a later background change leaves it as it
        // is. Its top is where the band and the dividers start.
        if (this.padding == null) {
            this.padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) {
                getBackground().getPadding(this.padding);
            }
        }
        ArrayList list = this.suggestions;
        int count = Math.min(32, list.size());
        int height = getHeight();
        Rect rect = this.padding;
        Paint paint = this.paint;
        int touch = this.touchX;
        int scrollX = getScrollX();
        boolean isScrolling = this.scrolling;
        // Centres the text vertically. With a 60 px height, a 30 px font and an ascent of -28, the
        // baseline is 15 + 28 = 43.
        int baseline = (int) ((height - this.paint.getTextSize()) / 2.0f - this.paint.ascent());
        // Found anew on each pass: a finger past the last word, or on no word, picks nothing.
        this.touchedIndex = -1;
        int wordStart = 0;
        int index = 0;
        while (index < count) {
            String word = (String) list.get(index);
            // Each cell is the text width plus 140 px, and the text starts 20 px into it.
            int wordWidth = (int) paint.measureText(word) + 140;
            this.wordStarts[index] = wordStart;
            this.wordWidths[index] = wordWidth;
            paint.setColor(this.normalColor);
            // Converts the finger to content coordinates. A touch at 100 with scrollX 300 tests
            // point 400, which falls in a word that starts at 350 and is 150 wide.
            int touchPosition = touch + scrollX;
            int wordEnd = wordStart + wordWidth;
            if (touch != -1 && touchPosition >= wordStart && touchPosition < wordEnd && !isScrolling) {
                // highlight the word under the finger
                if (canvas != null) {
                    canvas.translate(wordStart, 0.0f);
                    this.selectionBand.setBounds(0, rect.top, wordWidth, height);
                    this.selectionBand.draw(canvas);
                    canvas.translate(-wordStart, 0.0f);
                }
                this.touchedIndex = index;
            } else if (canvas != null) {
                // Word 0 keeps normalColor, word 1 is bold in recommendedColor, and later words
                // use otherColor.
                if (index == 1) {
                    paint.setFakeBoldText(true);
                    paint.setColor(this.recommendedColor);
                } else if (index != 0) {
                    paint.setColor(this.otherColor);
                }
                canvas.drawText(word, wordStart + 20, baseline, paint);
                paint.setColor(this.otherColor);
                // The divider sits at the cell's right edge in otherColor. Bold is reset
                // afterwards so it does not carry over to the next word.
                float lineX = wordEnd + 0.5f;
                canvas.drawLine(lineX, rect.top, lineX, height + 1, paint);
                paint.setFakeBoldText(false);
            }
            wordStart += wordWidth;
            index++;
        }
        // Kept for computeHorizontalScrollRange and for the clamp in onScroll.
        this.contentWidth = wordStart;
        // Moves the view toward scrollTargetX; the last scrollTo leaves the view at scrollTargetX
        // on this pass.
        if (this.scrollTargetX != getScrollX()) {
            int currentScrollX = getScrollX();
            int targetScrollX = this.scrollTargetX;
            if (targetScrollX > currentScrollX) {
                int nextScrollX = currentScrollX + 20;
                if (nextScrollX >= targetScrollX) {
                    requestLayout();
                }
                scrollTo(nextScrollX, getScrollY());
                invalidate();
            }
            currentScrollX -= 20;
            if (currentScrollX <= targetScrollX) {
                requestLayout();
            }
            scrollTo(currentScrollX, getScrollY());
            invalidate();
            scrollTo(targetScrollX, getScrollY());
            invalidate();
        }
    }
}
