package offerwall.api

/**
 * Common base of the SDK's API objects.
 */
internal abstract class BannerListAction
