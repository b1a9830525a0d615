/*
 * Holds one collected log event's fields and renders them as multi-line text in toString, using
 * the platform line separator. A non-empty screen name is rendered alone; otherwise category,
 * action, label and value are rendered.
 */
package com.renrito.eventbus;

import android.text.TextUtils;

/**
 * 수집한 Log값의 Data를 묶어서 처리하기 위한 Class
 *
 */
public class EventAnalytics {
    public String screenName;   //화면 명
    public String category;     //로그 대분류 명
    public String action;       //로그 행위
    public String label;        //로그 레이블
    public long value;          // 값에 관한 처리가 필요해서 추가한 데이터

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        String newLine = System.getProperty("line.separator");

        buffer.append(getClass().getName());
        buffer.append(" {");
        buffer.append(newLine);

        // When screenName is set, category, action, label and value are left out of the text even
        // if they hold data.
        if(!TextUtils.isEmpty(screenName)) {
            buffer.append("\t screenName: ");
            buffer.append(screenName);
            buffer.append(newLine);
        } else {

            if(!TextUtils.isEmpty(category)) {
                buffer.append(" category: ");
                buffer.append(category);
                buffer.append(newLine);
            }

            // Action is appended without an emptiness check, so a null action appears as "null".
            buffer.append("\t action: ");
            buffer.append(action);
            buffer.append(newLine);

            if(!TextUtils.isEmpty(label)) {
                buffer.append("\t label: ");
                buffer.append(label);
                buffer.append(newLine);
            }

            // Only positive values are printed; for example, value 0 or -5 is omitted.
            if(0 < value) {
                buffer.append("\t value: ");
                buffer.append(value);
                buffer.append(newLine);
            }
        }

        buffer.append("}");
        return buffer.toString();
    }
}
