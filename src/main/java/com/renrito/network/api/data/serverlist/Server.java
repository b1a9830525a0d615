/*
 * Server-list response: the Status fields plus a result_set holding a list of titled domain
 * groups, each wrapping a MobileHost of host names.
 */
package com.renrito.network.api.data.serverlist;

import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Status;

import java.util.ArrayList;

public class Server extends Status {
    /**
     * Gson uses a no-arg constructor when one exists, so the fields start at their defaults.
     */
    public Server() {
    }

    @SerializedName("result_set")
    private ResultSet resulSet;

    public ResultSet getResulSet() {
        return resulSet;
    }

    /**
     * Each entry pairs a title with a MobileHost, read from the keys title and domain by field
     * name.
     */
    public static class DomainList {
        final Server server;

        public DomainList(Server server) {
            this.server = server;
            // Starts with an empty MobileHost so that getMobileHost is non-null before any data
            // arrives.
            this.domain = new MobileHost();
        }

        String title;
        MobileHost domain;

        public String getTitle() {
            return title;
        }

        public MobileHost getMobileHost() {
            return domain;
        }

    }

    public static class ResultSet {
        final Server server;

        public ResultSet(Server server) {
            this.server = server;
        }

        /**
         * There is no initializer, so getDomainList returns null until the list is filled.
         */
        ArrayList<DomainList> domainList;

        public ArrayList<DomainList> getDomainList() {
            return domainList;
        }

    }


}
