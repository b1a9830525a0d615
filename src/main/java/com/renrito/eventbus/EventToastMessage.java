/*
 * Empty base event type; subclasses add the fields they carry.
 */
package com.renrito.eventbus;

public class EventToastMessage {

    /// 기본 생성자
    public EventToastMessage() {
    }

}
