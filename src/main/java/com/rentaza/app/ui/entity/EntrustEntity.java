/*
 * Holds a single record of identifiers, names, a licence plate, a status and a date, all twelve as
 * Strings, with getters and setters that copy values in and out unchanged. Fields use capitalised
 * names such as SysNo, so the setters assign them without this, and the accessor names follow the
 * usual bean form (getSysNo, setSysNo). Status and InDate each have a paired Str field, and
 * nothing here derives one from the other, so both must be set separately.
 */
package com.rentaza.app.ui.entity;

public class EntrustEntity {
    /**
     * Every field starts as null, so a getter on a field never set returns null.
     */
    private String SysNo;
    private String VehicleSysNo;
    private String VehicleName;
    private String CustomsSysNo;
    private String ShipTypeSysNo;
    private String ShipTypeName;
    private String AccountBookSysNo;
    private String LicensePlate;
    private String Status;
    private String StatusStr;
    private String InDate;
    private String InDateStr;

    public String getSysNo() {
        return SysNo;
    }

    public void setSysNo(String sysNo) {
        SysNo = sysNo;
    }

    public String getVehicleSysNo() {
        return VehicleSysNo;
    }

    public void setVehicleSysNo(String vehicleSysNo) {
        VehicleSysNo = vehicleSysNo;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getCustomsSysNo() {
        return CustomsSysNo;
    }

    public void setCustomsSysNo(String customsSysNo) {
        CustomsSysNo = customsSysNo;
    }

    public String getShipTypeSysNo() {
        return ShipTypeSysNo;
    }

    public void setShipTypeSysNo(String shipTypeSysNo) {
        ShipTypeSysNo = shipTypeSysNo;
    }

    public String getShipTypeName() {
        return ShipTypeName;
    }

    public void setShipTypeName(String shipTypeName) {
        ShipTypeName = shipTypeName;
    }

    public String getAccountBookSysNo() {
        return AccountBookSysNo;
    }

    public void setAccountBookSysNo(String accountBookSysNo) {
        AccountBookSysNo = accountBookSysNo;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Setting Status leaves StatusStr untouched, and the same holds for InDate and InDateStr.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusStr() {
        return StatusStr;
    }

    public void setStatusStr(String statusStr) {
        StatusStr = statusStr;
    }

    public String getInDate() {
        return InDate;
    }

    public void setInDate(String inDate) {
        InDate = inDate;
    }

    public String getInDateStr() {
        return InDateStr;
    }

    public void setInDateStr(String inDateStr) {
        InDateStr = inDateStr;
    }
}
