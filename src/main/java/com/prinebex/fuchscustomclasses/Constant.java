/*
 * Holds the REST endpoint URLs the app calls, as public static strings.
 */
package com.prinebex.fuchscustomclasses;

public class Constant {

    /**
     * These fields are not final, so any code can reassign them at runtime. Some end in "?" or
     * "&", so callers can append parameters directly.
     */
    public static String Login_Salesman = "https://sales-api.example/rest/login?";
    public static String Get_Categories = "https://sales-api.example/rest/getCategories";
    public static String Get_Products = "https://sales-api.example/rest/getProducts";
    public static String Get_Customers = "https://sales-api.example/rest/getCustomers";
    public static String Get_Customers_Cards = "https://sales-api.example/rest/getCustomersCards";
    public static String Get_Customers_Special_Prices = "https://sales-api.example/rest/getCustomersSpecialPrices";
    public static String Get_Customers_Bills = "https://sales-api.example/rest/getCustomersBills";
    public static String Update_Customer = "https://sales-api.example/rest/updateCustomer&";
    public static String Login = "https://sales-api.example/rest/login&";
    public static String Get_New_Customer_Arrays = "https://sales-api.example/rest/getNewCustomerArrays";
    public static String Add_Customer = "https://sales-api.example/rest/addCustomer";
    public static String Get_Pending_Customers = "https://sales-api.example/rest/getPendingCustomers";
}
