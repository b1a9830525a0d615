package com.renrito.category.npcategorylist.data

import kotlinx.serialization.Serializable

/**
 * 카테고리 딜 데이터 Path 요청형식
 *
 * @property apiVersion API 버전
 * @property categoryId 카테고리 id
 * @property isFreeShip 무료배송 필터 설정여부
 * @property os OS 구분값
 * @property page 로드할 데이터의 페이지
 * @property perPage 한 페이지당 출력되는 데이터 수
 * @property sort 상품 정렬 기준
 * @property uri 조회기준 uri
 */
@Serializable
class CategoryListDataDealDataInfoRequest (
    val apiVersion: String = "",
    val categoryId: String? = "",
    val isFreeShip: String = "",
    val os: String = "",
    val page: String = "",
    val perPage: String = "",
    val sort: String = "",
    val uri: String? = ""
)
