/*
 * Caps input at a maximum length as LengthFilter does, but appends ".." to any replacement text
 * that the length limit produces.
 */
package app.util3;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 글자수 초과 시 처리 필터
 */
public final class EllipsisLengthFilter extends InputFilter.LengthFilter {

    public EllipsisLengthFilter(int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        CharSequence csq = super.filter(source, start, end, dest, dstart, dend);

        // LengthFilter returns null when the edit fits unchanged; otherwise it returns the kept
        // part, possibly empty.
        if (null != csq) {
            csq = csq + "..";
        }

        return csq;
    }
}
