package com.renrito.category.npcategorylist.ui.common

/**
 * Category levels from group down to small, plus not belonging.
 */
enum class CategoryDivisionType {
    /**
     * 그룹을 나타냄
     * */
    DIVISION_GROUP,

    /**
     * 대분류를 나타냄
     * */
    DIVISION_BIG,

    /**
     * 중분류를 나타냄
     * */
    DIVISION_MEDIUM,

    /**
     * 소분류를 나타냄
     * */
    DIVISION_SMALL,

    /**
     * 속하지 않음
     * */
    NONE_OF_DIVISION
}
