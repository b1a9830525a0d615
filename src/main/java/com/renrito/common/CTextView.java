/*
 * Draws its text as a single line cut to the view's width, in place of TextView's own drawing,
 * which onDraw never calls. Each text change or width change runs ellipsize, which copies the text
 * color and size into the view's paint and stores the leading part of the text that fits. onDraw
 * then draws that stored prefix one line height below the top padding.
 */
package com.renrito.common;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CTextView extends TextView {
    /**
     * This is the prefix actually drawn. It stays empty until ellipsize runs with a positive
     * width.
     */
    private String m_strDrawText = "";
    private TextPaint paint = null;

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void ellipsize(int width, String text) {
        TextPaint textPaint = getPaint();
        this.paint = textPaint;
        textPaint.setColor(getTextColors().getDefaultColor());
        this.paint.setTextSize(getTextSize());
        int startIndex = width;
        if (startIndex > 0) {
            // For example, a width of 200 with 10 px padding on each side leaves 180 px, and
            // breakText counts how many leading characters fit in that space.
            int len = paint.breakText(text, true, startIndex - getPaddingLeft() - getPaddingRight(), null);
            int startLen = len;
            if (startLen > text.length()) {
                startLen = text.length();
            }

            this.m_strDrawText = text.substring(0, startLen);
        }

        int textTop = getLineHeight() + getPaddingTop();
        int textBottom = textTop + getPaddingBottom();
    }

    protected final void onDraw(Canvas canvas) {
        // The paint stays null until the first ellipsize call, so nothing is drawn before then.
        if (null != this.paint) {
            canvas.drawText(this.m_strDrawText, getPaddingLeft(), (float) (getPaddingTop() + getLineHeight()), this.paint);
        }
    }

    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width != oldWidth) {
            ellipsize(width, getText().toString());
        }
    }

    protected final void onTextChanged(CharSequence str, int startIndex, int beforeCount, int count) {
        String text = str.toString();
        // Before layout getWidth returns 0, so ellipsize only sets up the paint and keeps the old
        // prefix until onSizeChanged sees a new width.
        int width = getWidth();
        getHeight();
        ellipsize(width, text);
    }
}
