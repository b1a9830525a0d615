/*
 * Declares an empty NativeAd class with no members or constructor parameters.
 */
package co.vellezo.offerwall.data

class NativeAd
