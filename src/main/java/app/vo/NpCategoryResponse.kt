package app.vo

/**
 * A response of the NP category APIs (list init, recommend deals), so one request can collect them by key.
 */
interface NpCategoryResponse
