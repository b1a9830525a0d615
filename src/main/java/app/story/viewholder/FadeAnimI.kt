package app.story.viewholder

/**
 * Marks a story view holder whose image fades in when it loads.
 */
interface FadeAnimI
