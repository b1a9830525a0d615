/*
 * Cart view event carrying whether to animate and the total price, as public mutable fields.
 */
package com.renrito.eventbus;

/**
 * 장바구니 담기 뷰 이벤트
 */
public class EventToastMessage$EventPutCartView extends EventToastMessage{

	public boolean animation;
	public long totalPrice;

	public EventToastMessage$EventPutCartView(boolean animation, long totalPrice) {
		this.animation = animation;
		this.totalPrice = totalPrice;
	}
}
