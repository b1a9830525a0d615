/*
 * One entry of the participate_list array, pairing a channel_type string with an invite_cnt count.
 */
package com.renrito.network.api.data.eventcouponinvitefriendsinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParticipateList {
    @SerializedName("channel_type")
    @Expose
    private String channelType;
    @SerializedName("invite_cnt")
    @Expose
    private Integer inviteCnt;

    public String getChannelType() {
        return this.channelType;
    }

    /**
     * There are no setters, so values come only from deserialization; a missing invite_cnt leaves
     * null here.
     */
    public Integer getInviteCnt() {
        return this.inviteCnt;
    }
}
