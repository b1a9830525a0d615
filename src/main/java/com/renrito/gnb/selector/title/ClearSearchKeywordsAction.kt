/*
 * Invoked as a function, it clears search history by emitting an empty list through
 * SearchKeywordManager's subject.
 */
package com.renrito.gnb.selector.title

/**
 * 검색이력 전체 삭제
 */
internal object ClearSearchKeywordsAction : () -> Unit {

    override fun invoke() {
        SearchKeywordManager.getSubject().onNext(ArrayList())
    }
}
