/*
 * Holds the transaction id for a bio server change-confirmation request and identifies that
 * request by a fixed command constant.
 */
package com.dalleria.oms.bioserver.context;

import com.dalleria.oms.asm.command.DeregisterIn;

public class RequestServiceChangeConfirmContext extends BioServerContext {

    public static final String COMMAND_CHANGE_CONFIRM = "requestServiceChangeConfirm";

    private String trId;

    public String getTrId() {
        return trId;
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    @Override
    public String toString() {
        // A null trId is appended as the text null, followed by a closing quote and brace.
        return DeregisterIn.decode("") + trId + '\'' + '}';
    }

    @Override
    public String getCommand() {
        return COMMAND_CHANGE_CONFIRM;
    }
}
