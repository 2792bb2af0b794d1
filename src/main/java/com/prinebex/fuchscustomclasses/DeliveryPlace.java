/*
 * Holds one customer delivery location plus details of an optional agency, as plain fields behind
 * getters and setters, and flattens them into a JSONObject with toJSON. The constructor fills only
 * the primary names, address, supervisor contacts and type labels. Every ID, the post code, the
 * agency block and the same-address flag keep their defaults until their setters run. toJSON reads
 * everything back through the getters, so changing what a getter returns changes the JSON. The
 * fields are only String, int and boolean, so with Serializable an instance can be passed whole
 * through Java serialization.
 */
package com.prinebex.fuchscustomclasses;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryPlace implements Serializable {

    /**
     * Display title; DeliveryPlaceListAdapter shows it as the row heading, and toJSON exports it
     * under the key "fullTitle".
     */
    private String fullTitle;
    private String fullAddress;
    /**
     * Post code of the delivery address; it is not a constructor argument, so it stays null until
     * setDeliveryPostCode is called.
     */
    private String deliveryPostCode;
    private String city;
    /**
     * Numeric area identifier, kept apart from the display name in areaFullName; it stays 0 until
     * setAreaID is called, because the constructor takes only the name.
     */
    private int areaID;
    private String areaFullName;
    private int countryID;
    private String countryFullName;
    /**
     * DeliveryPlaceListAdapter shows the supervisor name and phone in each row; the email and fax
     * are only carried and exported.
     */
    private String supervisor;
    private String supervisorPhone;
    private String supervisorEmail;
    private String supervisorFax;
    /**
     * Each type is kept twice: as a text label set by the constructor and as a numeric ID set only
     * through its setter. toJSON writes both.
     */
    private String deliveryType;
    private int deliveryTypeID;
    private String paymentType;
    private int paymentTypeID;
    /**
     * toJSON never writes this flag, so it is carried only by the object itself, through Java
     * serialization or direct getter calls.
     */
    private boolean samePrimaryAddress;
    /**
     * The constructor sets none of the agency fields, so all agency strings start null and all
     * agency IDs start at 0 until their setters run.
     */
    private String agencyName;
    private String agencyAddress;
    private String agencyAddressPostCode;
    private String agencyCity;
    private String agencyArea;
    private int agencyAreaID;
    private String agencyCountry;
    private int agencyCountryID;
    private String agencySupervisor;
    private String agencySupervisorPhone;
    private String agencySupervisorEmail;
    private String agencySupervisorFax;
    private int agencyNameID;
    /**
     * deliveryPositionID and paymentPositionID are also left out of toJSON and travel only with
     * the object itself.
     */
    private int deliveryPositionID;
    private int paymentPositionID;

    public boolean isSamePrimaryAddress() {
        return samePrimaryAddress;
    }

    public void setSamePrimaryAddress(boolean samePrimaryAddress) {
        this.samePrimaryAddress = samePrimaryAddress;
    }

    /**
     * Takes eleven strings and assigns them to the title, address, city, area and country names,
     * the supervisor contacts and the payment and delivery labels. payment_type comes before
     * delivery_type in the argument list, so swapping them at a call site mislabels both.
     */
    public DeliveryPlace(String full_title, String full_address, String city, String area_full_name, String country_full_name, String supervisor, String supervisor_phone, String supervisor_email, String supervisor_fax, String payment_type, String delivery_type) {
        this.fullTitle = full_title;
        this.fullAddress = full_address;
        this.city = city;
        this.areaFullName = area_full_name;
        this.countryFullName = country_full_name;
        this.supervisor = supervisor;
        this.supervisorPhone = supervisor_phone;
        this.supervisorEmail = supervisor_email;
        this.supervisorFax = supervisor_fax;
        this.paymentType = payment_type;
        this.deliveryType = delivery_type;
    }

    /**
     * Builds a new JSONObject on each call by putting each getter's value under a fixed key. With
     * org.json, putting a null value removes the key, so unset strings such as a missing post code
     * do not appear, while unset ints appear as 0. If any put throws, the method prints the stack
     * trace and returns null, so callers must check the result for null.
     */
    public JSONObject toJSON(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fullTitle", getFullTitle());
            // The full address is written under the key "address", not "fullAddress", so anything
            // reading this JSON must use that name.
            jsonObject.put("address", getFullAddress());
            jsonObject.put("city", getCity());
            jsonObject.put("areaID", getAreaID());
            jsonObject.put("areaFullName", getAreaFullName());
            jsonObject.put("countryID", getCountryID());
            jsonObject.put("countryFullName", getCountryFullName());
            jsonObject.put("supervisor", getSupervisor());
            jsonObject.put("supervisorPhone", getSupervisorPhone());
            jsonObject.put("supervisorEmail", getSupervisorEmail());
            jsonObject.put("supervisorFax", getSupervisorFax());
            jsonObject.put("paymentType", getPaymentType());
            jsonObject.put("paymentTypeID", getPaymentTypeID());
            jsonObject.put("deliveryType", getDeliveryType());
            jsonObject.put("deliveryTypeID", getDeliveryTypeID());
            jsonObject.put("agencyName", getAgencyName());
            jsonObject.put("agencyAddress", getAgencyAddress());
            jsonObject.put("agencyAddressPostCode", getAgencyAddressPostCode());
            jsonObject.put("agencyCity", getAgencyCity());
            jsonObject.put("agencyArea", getAgencyArea());
            jsonObject.put("agencyAreaID", getAgencyAreaID());
            jsonObject.put("agencyCountry", getAgencyCountry());
            jsonObject.put("agencyCountryID", getAgencyCountryID());
            jsonObject.put("agencySupervisor", getAgencySupervisor());
            jsonObject.put("agencySupervisorPhone", getAgencySupervisorPhone());
            jsonObject.put("agencySupervisorEmail", getAgencySupervisorEmail());
            jsonObject.put("agencySupervisorFax", getAgencySupervisorFax());
            jsonObject.put("agencyNameID", getAgencyNameID());
            jsonObject.put("deliveryPostCode", getDeliveryPostCode());

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }


    public String getFullTitle() {
        return fullTitle;
    }

    public void setFullTitle(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String full_address) {
        this.fullAddress = full_address;
    }

    public String getDeliveryPostCode() {
        return this.deliveryPostCode;
    }

    public void setDeliveryPostCode(String deliveryPostCode) {
        this.deliveryPostCode = deliveryPostCode;
    }



    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int area_id) {
        this.areaID = area_id;
    }

    public String getAreaFullName() {
        return areaFullName;
    }

    public void setAreaFullName(String area_full_name) {
        this.areaFullName = area_full_name;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int country_id) {
        this.countryID = country_id;
    }

    public String getCountryFullName() {
        return countryFullName;
    }

    public void setCountryFullName(String country_full_name) {
        this.countryFullName = country_full_name;
    }



    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getSupervisorPhone() {
        return supervisorPhone;
    }

    public void setSupervisorPhone(String supervisor_phone) {
        this.supervisorPhone = supervisor_phone;
    }

    public String getSupervisorEmail() {
        return supervisorEmail;
    }

    public void setSupervisorEmail(String supervisor_email) {
        this.supervisorEmail = supervisor_email;
    }

    public String getSupervisorFax() {
        return supervisorFax;
    }

    public void setSupervisorFax(String supervisor_fax) {
        this.supervisorFax = supervisor_fax;
    }




    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String payment_type) {
        this.paymentType = payment_type;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String delivery_type) {
        this.deliveryType = delivery_type;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyAddress() {
        return agencyAddress;
    }

    public void setAgencyAddress(String agencyAddress) {
        this.agencyAddress = agencyAddress;
    }

    public String getAgencyAddressPostCode() {
        return agencyAddressPostCode;
    }

    public void setAgencyAddressPostCode(String agencyAddressPostCode) {
        this.agencyAddressPostCode = agencyAddressPostCode;
    }

    public String getAgencyCity() {
        return agencyCity;
    }

    public void setAgencyCity(String agencyCity) {
        this.agencyCity = agencyCity;
    }

    public String getAgencyArea() {
        return agencyArea;
    }

    public void setAgencyArea(String agencyArea) {
        this.agencyArea = agencyArea;
    }

    public int getAgencyAreaID() {
        return agencyAreaID;
    }

    public void setAgencyAreaID(int agencyAreaID) {
        this.agencyAreaID = agencyAreaID;
    }

    public String getAgencyCountry() {
        return agencyCountry;
    }

    public void setAgencyCountry(String agencyCountry) {
        this.agencyCountry = agencyCountry;
    }

    public int getAgencyCountryID() {
        return agencyCountryID;
    }

    public void setAgencyCountryID(int agencyCountryID) {
        this.agencyCountryID = agencyCountryID;
    }

    public String getAgencySupervisor() {
        return agencySupervisor;
    }

    public void setAgencySupervisor(String agencySupervisor) {
        this.agencySupervisor = agencySupervisor;
    }

    public String getAgencySupervisorPhone() {
        return agencySupervisorPhone;
    }

    public void setAgencySupervisorPhone(String agencySupervisorPhone) {
        this.agencySupervisorPhone = agencySupervisorPhone;
    }

    public String getAgencySupervisorEmail() {
        return agencySupervisorEmail;
    }

    public void setAgencySupervisorEmail(String agencySupervisorEmail) {
        this.agencySupervisorEmail = agencySupervisorEmail;
    }

    public String getAgencySupervisorFax() {
        return agencySupervisorFax;
    }

    public void setAgencySupervisorFax(String agencySupervisorFax) {
        this.agencySupervisorFax = agencySupervisorFax;
    }

    public int getDeliveryTypeID() {
        return deliveryTypeID;
    }

    public void setDeliveryTypeID(int deliveryTypeID) {
        this.deliveryTypeID = deliveryTypeID;
    }

    public int getPaymentTypeID() {
        return paymentTypeID;
    }

    public void setPaymentTypeID(int paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }

    public int getAgencyNameID() {
        return agencyNameID;
    }

    public void setAgencyNameID(int agencyNameID) {
        this.agencyNameID = agencyNameID;
    }

    public int getDeliveryPositionID() {
        return deliveryPositionID;
    }

    public void setDeliveryPositionID(int deliveryPositionID) {
        this.deliveryPositionID = deliveryPositionID;
    }

    public int getPaymentPositionID() {
        return paymentPositionID;
    }

    public void setPaymentPositionID(int paymentPositionID) {
        this.paymentPositionID = paymentPositionID;
    }
}
