/*
 * Carries one partner id string, which defaults to an empty string.
 */
package com.renrito.network.api.data.wpick

class PartnerMallId {
    var partnerIdEnc = "";
}
