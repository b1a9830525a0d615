/*
 * Declares an empty type with no fields or members.
 */
package com.renrito.network.api.data.wpick

class WPickStoreIndicator
