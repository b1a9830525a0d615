package offerwall

/**
 * 프로모션 위젯 버튼 콘텐트 타입
 * - Icon : RC Icon
 * - Text : RC Text
 */
enum class ContentType {
	Icon, Text
}
