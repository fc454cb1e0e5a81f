/*
 * Pairs a MasterSysNo string with a list of strings held in SONOList, exposed through plain
 * accessors.
 */
package com.rentaza.app.ui.entity;

import java.util.List;

public class SubmitLoadEntity {
    private String MasterSysNo;
    private List<String> SONOList;

    public String getMasterSysNo() {
        return MasterSysNo;
    }

    public void setMasterSysNo(String masterSysNo) {
        MasterSysNo = masterSysNo;
    }

    public List<String> getSONOList() {
        return SONOList;
    }

    /**
     * Stores the given list reference, so later changes to that list show through the getter.
     */
    public void setSONOList(List<String> SONOList) {
        this.SONOList = SONOList;
    }
}
