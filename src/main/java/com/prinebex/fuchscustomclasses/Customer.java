/*
 * A Serializable record of one customer, filled through the full constructor, the short
 * three-argument constructor, or the setters. Serialization needs every field value to be
 * serializable, and the list fields use ArrayList, HashMap and String, which are. Getters return
 * the stored objects themselves and setters store the references they are given, so changes to a
 * returned list show up in this Customer.
 */
package com.prinebex.fuchscustomclasses;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Customer implements Serializable {
    private String company;
    /**
     * Exposed as getCompanyID and setCompanyID, whose names differ from the field's.
     */
    private int company_id;
    private String occupation;
    private String afm;
    private String telephone;
    private String email;
    private String fax;
    /**
     * Kept as a String; nothing here parses it as a number.
     */
    private String discount;
    private int opencreditlimit;
    private int fpastatus;
    private int paymentstatus;
    private String carriercode;
    private String carrierdscr;
    private String routecode;
    private String primaryAddress;
    private String deliveryAddress;
    private String postAddress;
    private String remarks;
    /**
     * cardDetails, bills and specialPrices are not set by any constructor, so they stay null until
     * their setters are called.
     */
    private ArrayList<HashMap<String, String>> cardDetails;
    /**
     * Holds a fractional amount as a double, unlike the int credit and status fields.
     */
    private double remains;
    private String customer_code;
    /**
     * Both date fields are plain Strings and are stored without parsing or checking.
     */
    private String lastcreditdate;
    private String lastdebitdate;
    private String city;
    private String country;
    private int salesman_id;
    private String paymentdescription;
    private String routedescription;
    private String postcode;
    private String area;
    private String mobilePhone;
    private ArrayList<HashMap<String, String>> persons;
    private ArrayList<HashMap<String, String>> bills;
    private ArrayList<HashMap<String, String>> specialPrices;
    /**
     * Set only by the short constructor and setPending; it is false otherwise.
     */
    private boolean pending;

    /**
     * Leaves every field at its default: null for objects, 0 for numbers, false for pending.
     */
    public Customer(){

    }
    /**
     * The parameters do not follow field order: company_id comes before company, and mobile fills
     * mobilePhone. Many parameters are adjacent Strings, so arguments in the wrong order still
     * compile. cardDetails, bills, specialPrices and pending are not set here.
     */
    public Customer(int company_id, String company, String occupation, String afm, String telephone, String email, String fax, String discount, String remarks, int opencreditlimit, int fpastatus, int paymentstatus, String carriercode, String carrierdscr, String routecode,
                    String primaryAddress, String deliveryAddress, String postAddress, double remains, String lastdebitdate, String lastcreditdate, String customer_code, int salesman_id, String city, String country, String paymentdescription, String routedescription, String postcode, String area, String mobile, ArrayList<HashMap<String,String>> persons) {
        this.company_id = company_id;
        this.company = company;
        this.occupation = occupation;
        this.afm = afm;
        this.telephone = telephone;
        this.email = email;
        this.fax = fax;
        this.discount = discount;
        this.opencreditlimit = opencreditlimit;
        this.fpastatus = fpastatus;
        this.paymentstatus = paymentstatus;
        this.carriercode = carriercode;
        this.carrierdscr = carrierdscr;
        this.routecode = routecode;
        this.remarks = remarks;
        this.primaryAddress = primaryAddress;
        this.deliveryAddress = deliveryAddress;
        this.postAddress = postAddress;
        this.remains = remains;
        this.lastdebitdate = lastdebitdate;
        this.lastcreditdate = lastcreditdate;
        this.customer_code = customer_code;
        this.salesman_id = salesman_id;
        this.city = city;
        this.country = country;
        this.paymentdescription = paymentdescription;
        this.routedescription = routedescription;
        this.postcode = postcode;
        this.area = area;
        this.mobilePhone = mobile;
        this.persons = persons;
    }

    /**
     * Sets only the name, the code and the pending flag. Any positive isPending counts as pending,
     * so 1 gives true, while 0 or a negative value gives false.
     */
    public Customer(String company, String customer_code, int isPending){
        this.company = company;
        this.customer_code = customer_code;
        this.setPending(isPending > 0);
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
    /**
     * Returns company_id, which stays 0 when the object came from the short or no-arg constructor.
     */
    public int getCompanyID() {
        return company_id;
    }

    public void setCompanyID(int companyID) {
        this.company_id = companyID;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getAfm() {
        return afm;
    }

    public void setAfm(String afm) {
        this.afm = afm;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The credit limit and the two status fields are ints with no range checks.
     */
    public int getOpencreditlimit() {
        return opencreditlimit;
    }

    public void setOpencreditlimit(int opencreditlimit) {
        this.opencreditlimit = opencreditlimit;
    }

    public int getFpastatus() {
        return fpastatus;
    }

    public void setFpastatus(int fpastatus) {
        this.fpastatus = fpastatus;
    }

    public int getPaymentstatus() {
        return paymentstatus;
    }

    public void setPaymentstatus(int paymentstatus) {
        this.paymentstatus = paymentstatus;
    }

    public String getCarriercode() {
        return carriercode;
    }

    public void setCarriercode(String carriercode) {
        this.carriercode = carriercode;
    }

    public String getCarrierdscr() {
        return carrierdscr;
    }

    public void setCarrierdscr(String carrierdscr) {
        this.carrierdscr = carrierdscr;
    }

    public String getRoutecode() {
        return routecode;
    }

    public void setRoutecode(String routecode) {
        this.routecode = routecode;
    }

    public String getPrimaryAddress() {
        return primaryAddress;
    }

    public void setPrimaryAddress(String primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    /**
     * Returns the stored list itself; it is null unless setCardDetails was called.
     */
    public ArrayList<HashMap<String, String>> getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(ArrayList<HashMap<String, String>> cardDetails) {
        this.cardDetails = cardDetails;
    }

    /**
     * Returns remains exactly as stored, with no rounding.
     */
    public double getRemains() {
        return remains;
    }

    public void setRemains(double remains) {
        this.remains = remains;
    }

    public String getLastcreditdate() {
        return lastcreditdate;
    }

    public void setLastcreditdate(String lastcreditdate) {
        this.lastcreditdate = lastcreditdate;
    }

    public String getLastdebitdate() {
        return lastdebitdate;
    }

    public void setLastdebitdate(String lastdebitdate) {
        this.lastdebitdate = lastdebitdate;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Stays 0 unless the full constructor or setSalesman_id set it.
     */
    public int getSalesman_id() {
        return salesman_id;
    }

    public void setSalesman_id(int salesman_id) {
        this.salesman_id = salesman_id;
    }

    public String getPaymentdescription() {
        return paymentdescription;
    }

    public void setPaymentdescription(String paymentdescription) {
        this.paymentdescription = paymentdescription;
    }

    public String getRoutedescription() {
        return routedescription;
    }

    public void setRoutedescription(String routedescription) {
        this.routedescription = routedescription;
    }

    /**
     * Filled by the full constructor's last parameter or by setPersons; it is null otherwise.
     */
    public ArrayList<HashMap<String, String>> getPersons() {
        return persons;
    }

    public void setPersons(ArrayList<HashMap<String, String>> persons) {
        this.persons = persons;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Filled from the full constructor's "mobile" parameter.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Null until setBills is called, since no constructor sets it.
     */
    public ArrayList<HashMap<String, String>> getBills() {
        return bills;
    }

    public void setBills(ArrayList<HashMap<String, String>> bills) {
        this.bills = bills;
    }

    /**
     * Null until setSpecialPrices is called, since no constructor sets it.
     */
    public ArrayList<HashMap<String, String>> getSpecialPrices() {
        return specialPrices;
    }

    public void setSpecialPrices(ArrayList<HashMap<String, String>> specialPrices) {
        this.specialPrices = specialPrices;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Sets the flag directly; the short constructor routes its int through here as a boolean.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }




}
