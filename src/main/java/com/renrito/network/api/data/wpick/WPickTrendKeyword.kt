/*
 * Declares an empty class with no fields or behavior.
 */
package com.renrito.network.api.data.wpick

class WPickTrendKeyword
