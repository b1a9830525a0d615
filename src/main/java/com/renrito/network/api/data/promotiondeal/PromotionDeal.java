package com.renrito.network.api.data.promotiondeal;

import com.renrito.network.api.data.PageStatus;

/** A page of a promotion's deal groups (ParsePromotionDeal); the result set is null until deals come. */
public class PromotionDeal extends PageStatus {
    private ResultSet resultSet;

    public ResultSet getResultSet() { return resultSet; }
    public void setResultSet(ResultSet resultSet) { this.resultSet = resultSet; }
}
