/*
 * Keeps a local SQLite copy of products, categories and customers, plus each customer's ledger
 * entries, bills, special prices and contact persons, and converts rows to and from Product,
 * Category and Customer objects or string-keyed maps. SQLiteOpenHelper calls onCreate on the first
 * open to build the seven tables, and calls onUpgrade when DATABASE_VERSION rises; onUpgrade drops
 * every table and rebuilds it. Each create method writes one record with insertWithOnConflict in
 * replace mode and falls back to an update on a constraint exception. Each get method runs a
 * SELECT and copies the columns back by name, and each clear method deletes every row of one
 * table. Customer rows carry a pending flag that splits full records (0) from pending ones (1).
 */
package com.prinebex.fuchscustomclasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Log tag taken from the class name and used for the SQL query logging. Several other log
     * calls use the literal "TAG" or another string, so filtering the log by this tag does not
     * show them.
     */
    private static final String TAG = DatabaseHelper.class.getName();

    // Database Version
    private static final int DATABASE_VERSION = 3;

    // Database Name
    private static final String DATABASE_NAME = "FuchsDB";

    // Table Names
    private static final String TABLE_PRODUCTS = "products";
    /**
     * Table names are concatenated straight into SQL text by every query and DDL statement, so
     * they must stay plain identifiers without spaces or quotes.
     */
    private static final String TABLE_CUSTOMERS = "customers";
    private static final String TABLE_CATEGORIES = "categories";
    private static final String TABLE_CUSTOMERS_CARD = "customerscard";
    private static final String TABLE_CUSTOMERS_SPECIAL_PRICES = "customerspecialprices";
    private static final String TABLE_CUSTOMERS_BILL = "customerbills";
    private static final String TABLE_PERSONS = "persons";

    // Hashmap Key Names For Items
    private static final String HASHMAP_KEY_ITEM_NAME = "name";

    /**
     * These keys equal the special-price column names. A map returned by getCustomerSpecialPrices
     * therefore holds the same four keys that createCustomerSpecialPrices reads, and can be passed
     * back unchanged.
     */
    private static final String HASHMAP_KEY_LASTMODIFIEDDATE = "lastmodifieddate";
    private static final String HASHMAP_KEY_PRICE = "price";

    /**
     * This is the same string as the card and bill customer keys, so the single map key
     * "customer_id" feeds all three tables.
     */
    private static final String HASHMAP_KEY_SPECIALS_CUSTOMER_ID = "customer_id";


    // Hashmap Key Names For Cards
    private static final String HASHMAP_KEY_CARDS_CUSTOMER_ID = "customer_id";
    /**
     * createCustomerCard reads all six card keys, while getCustomersCard returns only the five
     * keys after the customer id, so the maps it returns carry no customer id.
     */
    private static final String HASHMAP_KEY_TRANSACTION_DATE = "transactiondate";
    private static final String HASHMAP_KEY_TRADECODE = "tradecode";
    private static final String HASHMAP_KEY_JUSTIFICATION = "justification";
    private static final String HASHMAP_KEY_DEBITVAL = "debitval";
    private static final String HASHMAP_KEY_CREDITVAL  = "creditval";

    // Hashmap Key Names for Bills
    private static final String HASHMAP_KEY_BILL_CUSTOMER_ID = "customer_id";
    /**
     * getCustomersBill fills all five bill keys, including the customer id, so its maps match what
     * createCustomerBill reads.
     */
    private static final String HASHMAP_KEY_BILL_NUMBER = "bill_number";
    private static final String HASHMAP_KEY_BILLVALUE = "bill_value";
    private static final String HASHMAP_KEY_EXPIRATIONDATE  = "expiration_date";
    private static final String HASHMAP_KEY_DATEOFISSUE  = "dateofissue";

    // Hashmap Keys for Persons
    private static final String HASHMAP_KEY_PERSON_ID = "id";
    /**
     * Person maps hold five keys: "id" plus these four. createCustomerPersons takes the customer
     * id from the Customer object, not from the map.
     */
    private static final String HASHMAP_KEY_PERSON_NAME = "person_name";
    private static final String HASHMAP_KEY_PERSON_EMAIL = "email";
    private static final String HASHMAP_KEY_PERSON_MOBILE = "mobile";
    private static final String HASHMAP_KEY_PERSON_PRIVATEPHONE = "privatephone";


    // Products Table - column names
    private static final String KEY_PRODUCT_ID = "product_id";
    /**
     * Column names shared by createProduct and the three product readers. Adding or renaming a
     * column also needs a higher DATABASE_VERSION, because onCreate runs only once per database
     * file and only onUpgrade rebuilds an existing table.
     */
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_CODE = "code";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_WHSPRICE = "whsprice";
    private static final String KEY_STOCK_REMAIN = "stock_remain";
    private static final String KEY_STOCK_DESM = "stock_desm";
    private static final String KEY_STOCK_ANAM = "stock_anam";
    private static final String KEY_STOCK_DIATHESIMA = "stock_diathesima";
    private static final String KEY_STOCK_NEWREMAIN = "stock_newremain";
    private static final String KEY_VOLUME = "volume";
    private static final String KEY_ADESCR = "aDescr";
    private static final String KEY_BDESCR = "bDescr";
    private static final String KEY_ACTIVE_STATE = "active_state";
    private static final String KEY_ON_ORDER_STATE = "on_order_state";
    private static final String KEY_SORT_ORDER = "sort_order";
    private static final String KEY_MODEL = "model";

    /**
     * These seven columns are written and read like the rest. minWhsPrice and suggestedPrice are
     * FLOAT columns read back with getDouble.
     */
    private static final String KEY_SPECS = "specs";
    private static final String KEY_APPROVALS = "approvals";
    private static final String KEY_RECOMMENDATIONS = "recommendations";
    private static final String KEY_MINWHSPRICE = "minWhsPrice";
    private static final String KEY_SUGGESTEDPRICE = "suggestedPrice";
    private static final String KEY_RESTRID = "restrid";
    private static final String KEY_RESTRDESCR = "restr_descr";


    // Customers Table - column names
    private static final String KEY_COMPANY_ID = "company_id";
    /**
     * company_code is declared INTEGER and read back with getString. A numeric code stored as 1042
     * comes back as the text "1042".
     */
    private static final String KEY_COMPANY_CODE = "company_code";
    private static final String KEY_COMPANY_NAME = "company_name";
    private static final String KEY_OCCUPATION = "occupation";
    private static final String KEY_AFM = "afm";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_FAX = "fax";
    private static final String KEY_DISCOUNT = "discount";
    private static final String KEY_REMARKS = "remarks";
    private static final String KEY_OPENCREDITLIMIT = "opencreditlimit";
    private static final String KEY_FPA_STATUS = "fpastatus";
    private static final String KEY_PAYMENTSTATUS = "paymentstatus";
    private static final String KEY_PAYMENTDESCRIPTION = "paymentcodedescription";
    private static final String KEY_FIELD1 = "field1";
    private static final String KEY_FIELD2 = "field2";
    private static final String KEY_FIELD3 = "field3";
    private static final String KEY_CARRIER_CODE = "carriercode";
    private static final String KEY_CARRIER_DESCR = "carrierdescr";
    private static final String KEY_ROUTE_CODE = "routeCode";
    private static final String KEY_PRIMARY_ADDRESS = "primaryAddress";
    private static final String KEY_DELIVERY_ADDRESS = "deliveryAddress";
    private static final String KEY_POST_ADDRESS = "postAddress";
    private static final String KEY_REMAINS = "remains";
    private static final String KEY_LASTDEBITDATE = "lastdebitdate";
    private static final String KEY_LASTCREDITDATE = "lastcreditdate";
    private static final String KEY_CITY = "city";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_ROUTE_DESCRIPTION = "routeDescription";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_POSTCODE = "postcode";
    private static final String KEY_AREA = "area";
    /**
     * The pending column is declared BOOLEAN, which SQLite stores as a number. createCustomer
     * writes 0, createPendingCustomer writes the customer's isPending as 1 or 0, and the two list
     * queries select on "= 0" and "= 1".
     */
    private static final String KEY_PENDINGFLAG = "pending";
    private static final String KEY_SALESMANID = "salesman_id";

    // Categories Table - column names
    private static final String KEY_CATEGORY_CATEGORY_ID = "category_id";
    /**
     * getSubcategoriesForCategory matches on this column: a category whose parent_id is p is a
     * child of the category whose category_id is p.
     */
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_CATEGORY_IMAGE = "category_image";
    private static final String KEY_CATEGORY_TITLE = "title";

    // Customers Card Table - column names
    private static final String KEY_CARD_CUSTOMER_ID = "customer_id";
    /**
     * transactiondate is declared DATETIME, which gives NUMERIC affinity, so date text that is not
     * a plain number stays text. getCustomersCard sorts on it as stored.
     */
    private static final String KEY_TRANSACTION_DATE = "transactiondate";
    private static final String KEY_TRADECODE = "tradecode";
    private static final String KEY_JUSTIFICATION = "justification";
    private static final String KEY_DEBITVAL = "debitval";
    private static final String KEY_CREDITVAL = "creditval";

    // Customer bills Table - column names
    private static final String KEY_BILL_CUSTOMER_ID = "customer_id";
    /**
     * bill_number is TEXT and, together with customer_id, forms the bills primary key.
     */
    private static final String KEY_BILL_NUMBER = "bill_number";
    private static final String KEY_DATEOFISSUE = "dateofissue";
    private static final String KEY_EXPIRATION_DATE = "expiration_date";
    private static final String KEY_BILL_VALUE = "bill_value";

    // Customers Special prices Table - column names
    private static final String KEY_SPECIALS_CUSTOMER_ID = "customer_id";
    /**
     * The item name is part of the special-price key, so each customer holds at most one price per
     * item name.
     */
    private static final String KEY_ITEM_NAME = "name";
    private static final String KEY_PRICE = "price";
    private static final String KEY_SPECIAL_LASTMODIFIEDDATE = "lastmodifieddate";

    // Persons Table - column names
    private static final String KEY_PERSON_CUSTOMER_ID = "customer_id";
    /**
     * The person id is stored but is not part of the persons key, so two rows may share an id.
     */
    private static final String KEY_PERSON_ID = "id";
    private static final String KEY_PERSON_NAME = "person_name";
    private static final String KEY_PERSON_EMAIL = "email";
    private static final String KEY_PERSON_MOBILE = "mobile";
    private static final String KEY_PERSON_PRIVATEPHONE = "privatephone";

    // Table Create Statements
    // Products table create statement
    private static final String CREATE_TABLE_PRODUCTS = "CREATE TABLE "
            + TABLE_PRODUCTS + "(" +
            KEY_PRODUCT_ID + " INTEGER PRIMARY KEY," +
            KEY_CATEGORY_ID + " INTEGER," +
            KEY_NAME + " TEXT," +
            KEY_CODE + " TEXT," +
            KEY_WEIGHT + " FLOAT," +
            KEY_DESCRIPTION + " TEXT," +
            KEY_WHSPRICE + " FLOAT," +
            KEY_STOCK_REMAIN + " INTEGER," +
            KEY_STOCK_DESM + " INTEGER,"  +
            KEY_STOCK_ANAM + " INTEGER,"  +
            KEY_STOCK_DIATHESIMA + " INTEGER,"  +
            KEY_STOCK_NEWREMAIN + " INTEGER," +
            KEY_VOLUME + " TEXT," +
            KEY_ADESCR + " TEXT,"  +
            KEY_BDESCR + " TEXT,"  +
            KEY_ACTIVE_STATE + " INTEGER,"  +
            KEY_ON_ORDER_STATE + " INTEGER," +
            KEY_SORT_ORDER + " TEXT,"  +
            KEY_MODEL + " TEXT,"  +
            KEY_SPECS + " TEXT,"  +
            KEY_APPROVALS + " TEXT,"  +
            KEY_RECOMMENDATIONS + " TEXT,"  +
            KEY_MINWHSPRICE + " FLOAT,"  +
            KEY_SUGGESTEDPRICE + " FLOAT," +
            KEY_RESTRID + " INTEGER,"  +
            KEY_RESTRDESCR + " TEXT" +
            ")";

    // Customers table create statement
    private static final String CREATE_TABLE_CUSTOMERS = "CREATE TABLE "
            + TABLE_CUSTOMERS + "(" +
            KEY_COMPANY_ID + " INTEGER PRIMARY KEY," +
            KEY_COMPANY_NAME + " TEXT," +
            KEY_OCCUPATION + " TEXT," +
            KEY_AFM + " INTEGER," +
            KEY_TELEPHONE + " TEXT," +
            KEY_EMAIL + " TEXT," +
            KEY_FAX + " TEXT," +
            KEY_DISCOUNT + " FLOAT," +
            KEY_REMARKS + " TEXT," +
            KEY_OPENCREDITLIMIT + " INTEGER," +
            KEY_FPA_STATUS + " INTEGER," +
            KEY_PAYMENTSTATUS + " INTEGER," +
            KEY_FIELD1 + " TEXT,"  +
            KEY_FIELD2 + " TEXT,"  +
            KEY_FIELD3 + " TEXT,"  +
            KEY_CARRIER_CODE +  " TEXT," +
            KEY_CARRIER_DESCR + " TEXT,"  +
            KEY_ROUTE_CODE + " TEXT," +
            KEY_PRIMARY_ADDRESS + " TEXT,"  +
            KEY_DELIVERY_ADDRESS +  " TEXT," +
            KEY_POST_ADDRESS + " TEXT,"  +
            KEY_REMAINS + " FLOAT, " +
            KEY_LASTDEBITDATE + " TEXT, "+
            KEY_LASTCREDITDATE + " TEXT, " +
            KEY_COMPANY_CODE + " INTEGER," +
            KEY_CITY + " TEXT," +
            KEY_COUNTRY +  " TEXT," +
            KEY_SALESMANID + " INTEGER," +
            KEY_PAYMENTDESCRIPTION +  " TEXT," +
            KEY_ROUTE_DESCRIPTION + " TEXT," +
            KEY_POSTCODE + " TEXT," +
            KEY_AREA + " TEXT,"+
            KEY_MOBILE + " TEXT,"+
            KEY_PENDINGFLAG + " BOOLEAN" +
            ")";

    // Categories table create statement
    private static final String CREATE_TABLE_CATEGORIES = "CREATE TABLE "
            + TABLE_CATEGORIES + "(" +
            KEY_CATEGORY_CATEGORY_ID + " INTEGER PRIMARY KEY," +
            KEY_PARENT_ID + " INTEGER," +
            KEY_CATEGORY_IMAGE + " TEXT," +
            KEY_CATEGORY_TITLE + " TEXT" +
            ")";

    // Customers Card Statement
    private static final String CREATE_TABLE_CUSTOMERS_CARD = "CREATE TABLE "
            + TABLE_CUSTOMERS_CARD + "(" +
            KEY_CARD_CUSTOMER_ID + " INTEGER," +
            KEY_TRANSACTION_DATE + " DATETIME," +
            KEY_TRADECODE + " TEXT," +
            KEY_JUSTIFICATION + " TEXT," +
            KEY_DEBITVAL + " FLOAT, " +
            KEY_CREDITVAL  + " FLOAT " +
            ")";

    // Customers bill statement
    private static final String CREATE_TABLE_BILLS = "CREATE TABLE "
            + TABLE_CUSTOMERS_BILL + "(" +
            KEY_BILL_CUSTOMER_ID + " INTEGER," +
            KEY_BILL_NUMBER + " TEXT," +
            KEY_DATEOFISSUE + " TEXT," +
            KEY_EXPIRATION_DATE + " TEXT," +
            KEY_BILL_VALUE + " FLOAT, " +
            "PRIMARY KEY (" + KEY_BILL_CUSTOMER_ID + " , " +  KEY_BILL_NUMBER +
            ")" +
            ")";

    // Customers special prices statement
    private static final String CREATE_TABLE_SPECIAL_PRICES = "CREATE TABLE "
            + TABLE_CUSTOMERS_SPECIAL_PRICES + "(" +
            KEY_SPECIALS_CUSTOMER_ID + " INTEGER," +
            KEY_ITEM_NAME + " TEXT," +
            KEY_PRICE + " FLOAT," +
            KEY_SPECIAL_LASTMODIFIEDDATE + " TEXT, " +
            "PRIMARY KEY (" + KEY_SPECIALS_CUSTOMER_ID + ", " +  KEY_ITEM_NAME +
            ")" +
            ")";

    // Customers person statement
    private static final String CREATE_TABLE_PERSONS = "CREATE TABLE "
            + TABLE_PERSONS + "(" +
            KEY_PERSON_ID + " INTEGER," +
            KEY_PERSON_CUSTOMER_ID + " INTEGER," +
            KEY_PERSON_NAME + " TEXT," +
            KEY_PERSON_EMAIL + " TEXT," +
            KEY_PERSON_MOBILE + " TEXT, " +
            KEY_PERSON_PRIVATEPHONE  + " TEXT, " +
            "PRIMARY KEY (" + KEY_PERSON_NAME + " , " +  KEY_PERSON_CUSTOMER_ID +
            ")" +
            ")";



    /**
     * Nothing opens here. SQLiteOpenHelper creates or upgrades the FuchsDB file on the first
     * getReadableDatabase or getWritableDatabase call, and every data method below makes one.
     */
    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created. In products, product_id is an
        // INTEGER PRIMARY KEY, which SQLite uses as the rowid, so a replace on that id overwrites
        // the row for that product.
        db.execSQL(CREATE_TABLE_PRODUCTS);
        // company_id is likewise the rowid of customers. An insert that leaves it out gets an id
        // assigned by SQLite, which createPendingCustomer relies on.
        db.execSQL(CREATE_TABLE_CUSTOMERS);
        db.execSQL(CREATE_TABLE_CATEGORIES);
        // The card table has no primary key or unique column, so replace mode never finds a
        // conflict there and every insert adds a new row.
        db.execSQL(CREATE_TABLE_CUSTOMERS_CARD);
        // persons is keyed on (person_name, customer_id), so two persons with the same name under
        // one customer end up as a single row.
        db.execSQL(CREATE_TABLE_PERSONS);
        // bills is keyed on (customer_id, bill_number).
        db.execSQL(CREATE_TABLE_BILLS);
        // Special prices are keyed on (customer_id, name). No table references another, so the
        // order of these seven statements does not matter.
        db.execSQL(CREATE_TABLE_SPECIAL_PRICES);
    }

    /**
     * SQLiteOpenHelper calls this when DATABASE_VERSION (now 3) is above the version stored in the
     * file, for example going from 2 to 3. oldVersion and newVersion are not consulted: all seven
     * tables are dropped and rebuilt through onCreate, so every locally stored row is lost and
     * must be loaded again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // drop old tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMERS_CARD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PERSONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMERS_BILL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMERS_SPECIAL_PRICES);
        // create new table
        onCreate(db);
    }

    /*
    * Close database connection
    * */
    public void closeDB() {
        // getReadableDatabase opens the database if it is not already open, so this call may open
        // it only to close it. After the close, the next data method reopens it through the
        // helper.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    /*
    * Create a Product Record
    */
    public long createProduct(Product prod) {
        // Every Product field is copied into its column, including product_id, so the row keeps
        // the caller's id instead of a generated one.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRODUCT_ID, prod.getProduct_id());
        values.put(KEY_CATEGORY_ID, prod.getCategory_id());
        values.put(KEY_NAME, prod.getName());
        values.put(KEY_CODE, prod.getCode());
        values.put(KEY_WEIGHT, prod.getWeight());
        values.put(KEY_VOLUME, prod.getVolume());
        values.put(KEY_DESCRIPTION, prod.getDescription());
        values.put(KEY_WHSPRICE, prod.getWhsprice());
        values.put(KEY_STOCK_REMAIN, prod.getStockRemain());
        values.put(KEY_STOCK_DESM, prod.getStockDesm());
        values.put(KEY_STOCK_ANAM, prod.getStockAnam());
        values.put(KEY_STOCK_DIATHESIMA, prod.getStockDiathesima());
        values.put(KEY_STOCK_NEWREMAIN, prod.getStockNewRemain());
        values.put(KEY_ADESCR, prod.getNameA());
        values.put(KEY_BDESCR, prod.getNameB());
        values.put(KEY_ACTIVE_STATE, prod.getActiveState());
        values.put(KEY_ON_ORDER_STATE, prod.getOnOrderState());
        values.put(KEY_SORT_ORDER, prod.getSortOrder());
        values.put(KEY_MODEL, prod.getModel());

        values.put(KEY_SPECS, prod.getSpecs());
        values.put(KEY_APPROVALS, prod.getApprovals());
        values.put(KEY_RECOMMENDATIONS, prod.getRecommendations());
        values.put(KEY_MINWHSPRICE, prod.getMinWhsPrice());
        values.put(KEY_SUGGESTEDPRICE, prod.getSuggestedPrice());
        values.put(KEY_RESTRID, prod.getRestrid());
        values.put(KEY_RESTRDESCR, prod.getRestrDescr());


        // insert row
        long product_id_returned = 0;
        try {
            // CONFLICT_REPLACE deletes any existing row with the same product_id and inserts this
            // one, so a single call both creates and refreshes a product. The value returned is
            // the rowid, which equals product_id: 42 for product 42.
            product_id_returned = db.insertWithOnConflict(TABLE_PRODUCTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteConstraintException se) {
            //produce an update
            product_id_returned = db.update(TABLE_PRODUCTS, values, KEY_PRODUCT_ID + "=" + prod.getProduct_id(), null);
        }

        // Holds the rowid from the insert or, after the constraint fallback, the number of rows
        // the update changed (1 if the product existed). Callers therefore get either an id or a
        // count.
        return product_id_returned;
    }

    /*
    * Get a product
    * */
    public Product getProduct(int product_id) {
        // The int id is concatenated into the WHERE clause. Because product_id is the primary key,
        // at most one row matches, and only the first row is read.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS + " WHERE " + KEY_PRODUCT_ID + " = " + product_id;

        // Every reader in this class logs its query at error level.
        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        // moveToFirst puts the cursor on the matching row. Each column below is then located with
        // getColumnIndex by name, so the column order in the CREATE statement does not matter.
        if (c != null)
            c.moveToFirst();

        Product pr = new Product();
        pr.setProduct_id(c.getInt(c.getColumnIndex(KEY_PRODUCT_ID)));
        pr.setCategory_id(c.getInt(c.getColumnIndex(KEY_CATEGORY_ID)));
        pr.setName(c.getString(c.getColumnIndex(KEY_NAME)));
        pr.setCode(c.getString(c.getColumnIndex(KEY_CODE)));
        // weight is a FLOAT column read as double. With Android's cursor, a NULL value reads as
        // 0.0.
        pr.setWeight(c.getDouble(c.getColumnIndex(KEY_WEIGHT)));
        pr.setVolume(c.getString(c.getColumnIndex(KEY_VOLUME)));
        pr.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
        // whsprice is a FLOAT column but is read with getString, so setWhsprice receives its text
        // form: a stored 12.5 comes back as "12.5".
        pr.setWhsprice(c.getString(c.getColumnIndex(KEY_WHSPRICE)));
        pr.setStockRemain(c.getInt(c.getColumnIndex(KEY_STOCK_REMAIN)));
        pr.setStockDesm(c.getInt(c.getColumnIndex(KEY_STOCK_DESM)));
        pr.setStockAnam(c.getInt(c.getColumnIndex(KEY_STOCK_ANAM)));
        pr.setStockDiathesima(c.getInt(c.getColumnIndex(KEY_STOCK_DIATHESIMA)));
        pr.setStockNewRemain(c.getInt(c.getColumnIndex(KEY_STOCK_NEWREMAIN)));
        pr.setNameA(c.getString(c.getColumnIndex(KEY_ADESCR)));
        pr.setNameB(c.getString(c.getColumnIndex(KEY_BDESCR)));
        pr.setActiveState(c.getInt(c.getColumnIndex(KEY_ACTIVE_STATE)));
        pr.setOnOrderState(c.getInt(c.getColumnIndex(KEY_ON_ORDER_STATE)));
        pr.setModel(c.getString(c.getColumnIndex(KEY_MODEL)));
        pr.setSortOrder(c.getString(c.getColumnIndex(KEY_SORT_ORDER)));

        pr.setSpecs(c.getString(c.getColumnIndex(KEY_SPECS)));
        pr.setApprovals(c.getString(c.getColumnIndex(KEY_APPROVALS)));
        pr.setRecommendations(c.getString(c.getColumnIndex(KEY_RECOMMENDATIONS)));
        // Both prices are read with getDouble, while whsprice above is read as text.
        pr.setSuggestedPrice(c.getDouble(c.getColumnIndex(KEY_SUGGESTEDPRICE)));
        pr.setMinWhsPrice(c.getDouble(c.getColumnIndex(KEY_MINWHSPRICE)));
        pr.setRestrid(c.getInt(c.getColumnIndex(KEY_RESTRID)));
        pr.setRestrDescr(c.getString(c.getColumnIndex(KEY_RESTRDESCR)));
        // The cursor is closed once all fields are copied into the Product; the database itself
        // stays open.
        c.close();
        return pr;
    }

    /*
    * Get just the name of a product
    * */
    public String getProductName(int product_id) {
        // Selects whole rows, but only the name column is used.
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d(TAG, product_id + "");
        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS + " WHERE " + KEY_PRODUCT_ID + " = " + product_id;

        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null)
            c.moveToFirst();

        // Starts from the empty string. When the cursor sits on a match, result becomes the name
        // column, which is null if no name was stored.
        String result = "";
        if (c != null) {
            result = c.getString(c.getColumnIndex(KEY_NAME));
        }
        c.close();

        return result;
    }

    /*
    * Get all products
    * */
    public List<Product> getAllProducts() {
        // Sorted by sort_order, then model. sort_order is TEXT, so it sorts as text: "10" comes
        // before "9", and NULL sort orders come first in SQLite's ascending order.
        List<Product> products = new ArrayList<Product>();
        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS + " ORDER BY " + KEY_SORT_ORDER + " ASC, " + KEY_MODEL;
        Log.e(TAG, selectQuery);

        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty result, so an empty table yields an empty list
        // without any column being read.
        if (c.moveToFirst()) {
            do {
                Product pr = new Product();
                pr.setProduct_id(c.getInt(c.getColumnIndex(KEY_PRODUCT_ID)));
                pr.setCategory_id(c.getInt(c.getColumnIndex(KEY_CATEGORY_ID)));
                pr.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                pr.setCode(c.getString(c.getColumnIndex(KEY_CODE)));
                pr.setWeight(c.getDouble(c.getColumnIndex(KEY_WEIGHT)));
                pr.setVolume(c.getString(c.getColumnIndex(KEY_VOLUME)));
                pr.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                pr.setWhsprice(c.getString(c.getColumnIndex(KEY_WHSPRICE)));
                pr.setStockRemain(c.getInt(c.getColumnIndex(KEY_STOCK_REMAIN)));
                pr.setStockDesm(c.getInt(c.getColumnIndex(KEY_STOCK_DESM)));
                pr.setStockAnam(c.getInt(c.getColumnIndex(KEY_STOCK_ANAM)));
                pr.setStockDiathesima(c.getInt(c.getColumnIndex(KEY_STOCK_DIATHESIMA)));
                pr.setStockNewRemain(c.getInt(c.getColumnIndex(KEY_STOCK_NEWREMAIN)));
                pr.setNameA(c.getString(c.getColumnIndex(KEY_ADESCR)));
                pr.setNameB(c.getString(c.getColumnIndex(KEY_BDESCR)));
                pr.setActiveState(c.getInt(c.getColumnIndex(KEY_ACTIVE_STATE)));
                pr.setOnOrderState(c.getInt(c.getColumnIndex(KEY_ON_ORDER_STATE)));
                pr.setModel(c.getString(c.getColumnIndex(KEY_MODEL)));
                pr.setSortOrder(c.getString(c.getColumnIndex(KEY_SORT_ORDER)));

                pr.setSpecs(c.getString(c.getColumnIndex(KEY_SPECS)));
                pr.setApprovals(c.getString(c.getColumnIndex(KEY_APPROVALS)));
                pr.setRecommendations(c.getString(c.getColumnIndex(KEY_RECOMMENDATIONS)));
                pr.setSuggestedPrice(c.getDouble(c.getColumnIndex(KEY_SUGGESTEDPRICE)));
                pr.setMinWhsPrice(c.getDouble(c.getColumnIndex(KEY_MINWHSPRICE)));
                pr.setRestrid(c.getInt(c.getColumnIndex(KEY_RESTRID)));
                pr.setRestrDescr(c.getString(c.getColumnIndex(KEY_RESTRDESCR)));

                // adding to list
                products.add(pr);
            } while (c.moveToNext());
        }

        c.close();
        return products;
    }

    /*
    * Return a Hashmap with the products names, using their ids as keys
    * */
    public HashMap<String, String> getAllProductNames() {
        // Maps each product id, as a string, to its name; product 42 becomes the key "42". Keys
        // cannot repeat because product_id is the primary key, and the map's iteration order
        // follows HashMap, not the query's ORDER BY.
        HashMap<String, String> names = new HashMap<>();
        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS + " ORDER BY " + KEY_SORT_ORDER + " ASC, " + KEY_MODEL;
        Log.e(TAG, selectQuery);

        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // getInt followed by String.valueOf gives the id without decimals, e.g. "42"
                // rather than "42.0".
                names.put(String.valueOf(c.getInt(c.getColumnIndex(KEY_PRODUCT_ID))), c.getString(c.getColumnIndex(KEY_NAME)));
            } while (c.moveToNext());
        }
        c.close();
        return names;
    }

    /*
    * Get only a few products (Selected for a certain category)
    * */
    public List<Product> getAllProductsForCategoryWithID(String category_id) {
        List<Product> products = new ArrayList<Product>();
        String selectQuery = "SELECT  * FROM " + TABLE_PRODUCTS + " WHERE " + KEY_CATEGORY_ID + "=?" + " ORDER BY " + KEY_SORT_ORDER + " ASC, " + KEY_MODEL;

        Log.e(TAG, selectQuery);
        // The category id is bound as an argument rather than concatenated. SQLite applies the
        // INTEGER affinity of category_id to the bound text, so "5" matches rows stored as 5.
        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(category_id)});
        if (c.moveToFirst()) {
            do {
                Product pr = new Product();
                pr.setProduct_id(c.getInt(c.getColumnIndex(KEY_PRODUCT_ID)));
                pr.setCategory_id(c.getInt(c.getColumnIndex(KEY_CATEGORY_ID)));
                pr.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                pr.setCode(c.getString(c.getColumnIndex(KEY_CODE)));
                pr.setWeight(c.getDouble(c.getColumnIndex(KEY_WEIGHT)));
                pr.setVolume(c.getString(c.getColumnIndex(KEY_VOLUME)));
                pr.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                pr.setWhsprice(c.getString(c.getColumnIndex(KEY_WHSPRICE)));
                pr.setStockRemain(c.getInt(c.getColumnIndex(KEY_STOCK_REMAIN)));
                pr.setStockDesm(c.getInt(c.getColumnIndex(KEY_STOCK_DESM)));
                pr.setStockAnam(c.getInt(c.getColumnIndex(KEY_STOCK_ANAM)));
                pr.setStockDiathesima(c.getInt(c.getColumnIndex(KEY_STOCK_DIATHESIMA)));
                pr.setStockNewRemain(c.getInt(c.getColumnIndex(KEY_STOCK_NEWREMAIN)));
                pr.setNameA(c.getString(c.getColumnIndex(KEY_ADESCR)));
                pr.setNameB(c.getString(c.getColumnIndex(KEY_BDESCR)));
                pr.setActiveState(c.getInt(c.getColumnIndex(KEY_ACTIVE_STATE)));
                pr.setOnOrderState(c.getInt(c.getColumnIndex(KEY_ON_ORDER_STATE)));
                pr.setModel(c.getString(c.getColumnIndex(KEY_MODEL)));
                pr.setSortOrder(c.getString(c.getColumnIndex(KEY_SORT_ORDER)));

                pr.setSpecs(c.getString(c.getColumnIndex(KEY_SPECS)));
                pr.setApprovals(c.getString(c.getColumnIndex(KEY_APPROVALS)));
                pr.setRecommendations(c.getString(c.getColumnIndex(KEY_RECOMMENDATIONS)));
                pr.setSuggestedPrice(c.getDouble(c.getColumnIndex(KEY_SUGGESTEDPRICE)));
                pr.setMinWhsPrice(c.getDouble(c.getColumnIndex(KEY_MINWHSPRICE)));
                pr.setRestrid(c.getInt(c.getColumnIndex(KEY_RESTRID)));
                pr.setRestrDescr(c.getString(c.getColumnIndex(KEY_RESTRDESCR)));

                // adding to list
                products.add(pr);
            } while (c.moveToNext());
        }

        c.close();
        return products;
    }

    /*
    * Remove all products from the Database
    * */
    public void clearProducts() {
        // Deleting with a null WHERE removes every row but keeps the table, so createProduct can
        // run again without onCreate. The row count that delete returns is ignored.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows in the table t
        db.delete(TABLE_PRODUCTS, null, null);
    }



    /*
    * Create a Category Record
    */
    public long createCategory(Category cat) {
        // category_image is never written here. Rows inserted by this method have a null image,
        // and because replace mode deletes the old row before inserting, an existing image is
        // dropped as well.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORY_CATEGORY_ID, cat.getCategory_id());
        values.put(KEY_PARENT_ID, cat.getParent_id());
        values.put(KEY_CATEGORY_TITLE, cat.getTitle());
        
        //TODO: Add image field

        // insert row
        long category_id_returned = 0;
        try {
            // Replace on category_id, the rowid, so the value returned is the category id; after
            // the constraint fallback it is the updated row count instead.
            category_id_returned = db.insertWithOnConflict(TABLE_CATEGORIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteConstraintException se) {
            //produce an update
            category_id_returned = db.update(TABLE_CATEGORIES, values, KEY_CATEGORY_CATEGORY_ID + "=" + cat.getCategory_id(), null);
        }

        return category_id_returned;
    }

    /*
    * Get a category
    * */
    public Category getCategory(long category_id) {
        // The long id is concatenated into the query, and only the first row is read.
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORIES + " WHERE " + KEY_CATEGORY_CATEGORY_ID + " = " + category_id;

        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null)
            c.moveToFirst();

        Category cat = new Category();

        cat.setCategory_id(c.getInt(c.getColumnIndex(KEY_CATEGORY_CATEGORY_ID)));
        cat.setTitle(c.getString(c.getColumnIndex(KEY_CATEGORY_TITLE)));
        // parent_id is read with getInt, so a NULL parent comes back as 0 with Android's cursor.
        cat.setParent_id(c.getInt(c.getColumnIndex(KEY_PARENT_ID)));

        c.close();
        return cat;
    }

    /*
    * Get all categories
    * */
    public List<Category> getAllCategories() {
        List<Category> categories = new ArrayList<Category>();
        // There is no ORDER BY, so categories come back in whatever order SQLite scans the table.
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORIES;
        Log.e(TAG, selectQuery);

        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Category cat = new Category();

                cat.setCategory_id(c.getInt(c.getColumnIndex(KEY_CATEGORY_CATEGORY_ID)));
                cat.setTitle(c.getString(c.getColumnIndex(KEY_CATEGORY_TITLE)));
                cat.setParent_id(c.getInt(c.getColumnIndex(KEY_PARENT_ID)));

                // adding to list
                categories.add(cat);
            } while (c.moveToNext());
        }
        c.close();
        return categories;
    }

    /*
    * Get the Subcategories for a certain Category (Based on parent_id)
    * */
    public List<Category> getSubcategoriesForCategory(int parent_id) {
        List<Category> categories = new ArrayList<Category>();
        // Matches only rows whose parent_id equals the given int. Rows with a NULL parent_id never
        // match, because "= p" is not true for NULL.
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORIES + " WHERE " + KEY_PARENT_ID + " = " + parent_id;

        Log.e(TAG, selectQuery);
        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Category cat = new Category();

                cat.setCategory_id(c.getInt(c.getColumnIndex(KEY_CATEGORY_CATEGORY_ID)));
                cat.setTitle(c.getString(c.getColumnIndex(KEY_CATEGORY_TITLE)));
                cat.setParent_id(c.getInt(c.getColumnIndex(KEY_PARENT_ID)));

                // adding to list
                categories.add(cat);
            } while (c.moveToNext());
        }
        c.close();
        return categories;
    }

    /*
    * Remove all categories from the Database
    * */
    public void clearCategories() {
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows in the table t
        db.delete(TABLE_CATEGORIES, null, null);
    }

    /*
    * Create an entry for a customer card
    * */
    public boolean createCustomerCard(HashMap<String, String> cardDetail) {
        // Every value is taken from the map as a string. A missing key puts null, which stores
        // NULL in that column.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CARD_CUSTOMER_ID, cardDetail.get(HASHMAP_KEY_CARDS_CUSTOMER_ID));
        values.put(KEY_TRANSACTION_DATE, cardDetail.get(HASHMAP_KEY_TRANSACTION_DATE));
        values.put(KEY_TRADECODE, cardDetail.get(HASHMAP_KEY_TRADECODE));
        values.put(KEY_JUSTIFICATION, cardDetail.get(HASHMAP_KEY_JUSTIFICATION));
        // Debit and credit arrive as strings but the columns are FLOAT, so numeric text is
        // converted on storage. "-12.40" is stored as -12.4 and getCustomersCard returns it as
        // "-12.4".
        values.put(KEY_DEBITVAL, cardDetail.get(HASHMAP_KEY_DEBITVAL));
        values.put(KEY_CREDITVAL, cardDetail.get(HASHMAP_KEY_CREDITVAL));

        boolean cardInserted = false;
        long card_id_returned = 0;
        try {
            // The card table has no key, so this insert never replaces anything: each call appends
            // one row, and cardInserted becomes true once it returns.
            card_id_returned = db.insertWithOnConflict(TABLE_CUSTOMERS_CARD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            cardInserted = true;
        } catch (SQLiteConstraintException e) {
            //produce an update
            card_id_returned = db.update(TABLE_CUSTOMERS_CARD, values, KEY_CARD_CUSTOMER_ID + "=?", new String[]{String.valueOf(cardDetail.get(HASHMAP_KEY_CARDS_CUSTOMER_ID))});
        }
        // The rowid or update count is only logged; the boolean is what callers receive.
        Log.d("TAG", "CARD ID RETURNED " + card_id_returned );

        // True when the insert path finished. False only after the constraint fallback ran the
        // update.
        return cardInserted;
    }

    /*
    * Get Card for a Customer, return the data as a list of hashmaps with a row per hashmap
    * */
    public ArrayList<HashMap<String, String>> getCustomersCard(long customer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Newest entries first, by transactiondate descending. Dates stored as text sort character
        // by character, so this gives time order only for formats whose text order matches time
        // order, such as year-month-day.
        String selectQuery = "SELECT  * FROM " + TABLE_CUSTOMERS_CARD + " WHERE " + KEY_CARD_CUSTOMER_ID + " = " + customer_id + " ORDER BY " + KEY_TRANSACTION_DATE + " DESC ";

        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        ArrayList<HashMap<String, String>> cardDetails = new ArrayList<>();
        // A customer with no entries gets an empty list.
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> cardDetail = new HashMap<>();
                // Numbers come back through getString, so the FLOAT debit and credit values arrive
                // as their text form.
                cardDetail.put(HASHMAP_KEY_TRANSACTION_DATE, c.getString(c.getColumnIndex(KEY_TRANSACTION_DATE)));
                cardDetail.put(HASHMAP_KEY_TRADECODE, c.getString(c.getColumnIndex(KEY_TRADECODE)));
                cardDetail.put(HASHMAP_KEY_JUSTIFICATION, c.getString(c.getColumnIndex(KEY_JUSTIFICATION)));
                cardDetail.put(HASHMAP_KEY_DEBITVAL, c.getString(c.getColumnIndex(KEY_DEBITVAL)));
                cardDetail.put(HASHMAP_KEY_CREDITVAL, c.getString(c.getColumnIndex(KEY_CREDITVAL)));

                // adding to list
                cardDetails.add(cardDetail);
            } while (c.moveToNext());
        }
        // Logs how many entries were found.
        Log.i("TAG", "card details ======= " + cardDetails.size());

        c.close();
        return cardDetails;
    }

    /*
    * Remove all cards
    * */
    public void clearCustomersCard() {
        // Empties the whole card table for all customers at once.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows in the table t
        db.delete(TABLE_CUSTOMERS_CARD, null, null);
    }

    /*
    * Create an entry for a customer bill
    * */
    public boolean createCustomerBill(HashMap<String, String> bill) {
        // The bills key is (customer_id, bill_number). Sending customer 7 with bill "A1" twice
        // leaves one row holding the values from the second call.
        SQLiteDatabase db = this.getWritableDatabase();
        boolean billInserted = false;

        ContentValues values = new ContentValues();
        values.put(KEY_BILL_CUSTOMER_ID, bill.get(HASHMAP_KEY_BILL_CUSTOMER_ID));
        values.put(KEY_BILL_NUMBER, bill.get(HASHMAP_KEY_BILL_NUMBER));
        values.put(KEY_DATEOFISSUE, bill.get(HASHMAP_KEY_DATEOFISSUE));
        values.put(KEY_EXPIRATION_DATE, bill.get(HASHMAP_KEY_EXPIRATIONDATE));
        values.put(KEY_BILL_VALUE, bill.get(HASHMAP_KEY_BILLVALUE));

        //insert row
        try {
            // Replace mode handles a repeated bill by deleting the old row and inserting the new
            // one, so the catch runs only on some other constraint failure.
            db.insertWithOnConflict(TABLE_CUSTOMERS_BILL, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            billInserted = true;
        } catch (SQLiteConstraintException e) {
            //produce an update
            db.update(TABLE_CUSTOMERS_BILL, values, KEY_BILL_CUSTOMER_ID + "=?" + " AND " + KEY_BILL_NUMBER + "=?",
                    new String[]{String.valueOf(bill.get(HASHMAP_KEY_BILL_CUSTOMER_ID)), String.valueOf(bill.get(HASHMAP_KEY_BILL_NUMBER))});

        }

        // Logs whether the insert path finished; the result is otherwise not logged.
        Log.d("TAG", "BILL INSERTED " + billInserted);

        return billInserted;
    }

    /*
    * Get Bills for a Customer, return the data as a list of hashmaps with a row per hashmap
    * */
    public ArrayList<HashMap<String, String>> getCustomersBill(int customer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The int id is concatenated, there is no ORDER BY, and the bills come back in scan order.
        String selectQuery = "SELECT  * FROM " + TABLE_CUSTOMERS_BILL + " WHERE " + KEY_BILL_CUSTOMER_ID + " = " + customer_id;

        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        ArrayList<HashMap<String, String>> bills = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> bill = new HashMap<>();
                // customer_id is INTEGER but is read with getString, so 7 comes back as "7".
                bill.put(HASHMAP_KEY_BILL_CUSTOMER_ID, c.getString(c.getColumnIndex(KEY_BILL_CUSTOMER_ID)));
                bill.put(HASHMAP_KEY_BILL_NUMBER, c.getString(c.getColumnIndex(KEY_BILL_NUMBER)));
                bill.put(HASHMAP_KEY_DATEOFISSUE, c.getString(c.getColumnIndex(KEY_DATEOFISSUE)));
                bill.put(HASHMAP_KEY_EXPIRATIONDATE, c.getString(c.getColumnIndex(KEY_EXPIRATION_DATE)));
                bill.put(HASHMAP_KEY_BILLVALUE, c.getString(c.getColumnIndex(KEY_BILL_VALUE)));

                // adding to list
                bills.add(bill);

            } while (c.moveToNext());
        }
        // Logs the number of bills found, under the same message text used for the card reader.
        Log.i("TAG", "card details ======= " + bills.size());

        c.close();
        return bills;
    }

    /*
    * Remove all bills
    * */
    public void clearCustomersBill() {
        // Removes all bills for all customers.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows in the table t
        db.delete(TABLE_CUSTOMERS_BILL, null, null);
    }



    /*
    * Create an special price for a customer item
    * */
    public boolean createCustomerSpecialPrices(HashMap<String, String> specialPrice) {
        // specialPriceInserted stays false if the insert throws a constraint exception and the
        // update fallback runs.
        SQLiteDatabase db = this.getWritableDatabase();
        boolean specialPriceInserted = false;
        // Logs the two key parts, customer id and item name, before writing.
        Log.d("TAG", "Customer id " + specialPrice.get(HASHMAP_KEY_SPECIALS_CUSTOMER_ID) + " and name: " + specialPrice.get(HASHMAP_KEY_ITEM_NAME));

        ContentValues values = new ContentValues();
        // The customer id arrives as text and is converted by the column's INTEGER affinity. The
        // fallback update binds it as text too, and the same affinity makes "7" match 7.
        values.put(KEY_SPECIALS_CUSTOMER_ID, specialPrice.get(HASHMAP_KEY_SPECIALS_CUSTOMER_ID));
        values.put(KEY_ITEM_NAME, specialPrice.get(HASHMAP_KEY_ITEM_NAME));
        values.put(KEY_PRICE, specialPrice.get(HASHMAP_KEY_PRICE));
        values.put(KEY_SPECIAL_LASTMODIFIEDDATE, specialPrice.get(HASHMAP_KEY_LASTMODIFIEDDATE));

        //insert row
        try {
            // A second price for the same customer and item name replaces the first, along with
            // its lastmodifieddate.
            db.insertWithOnConflict(TABLE_CUSTOMERS_SPECIAL_PRICES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            specialPriceInserted = true;
        } catch (SQLiteConstraintException e) {
            //produce an update
            db.update(TABLE_CUSTOMERS_SPECIAL_PRICES, values, KEY_SPECIALS_CUSTOMER_ID + "=?" + " AND " + KEY_ITEM_NAME + "=?",
                    new String[]{String.valueOf(specialPrice.get(HASHMAP_KEY_SPECIALS_CUSTOMER_ID)), String.valueOf(specialPrice.get(HASHMAP_KEY_ITEM_NAME))});

        }


        // True when the insert path finished, false after the update fallback.
        return specialPriceInserted;
    }

    /*
    * Get Special Prices for a Customer, return the data as a list of hashmaps with a row per hashmap
    * */
    public ArrayList<HashMap<String, String>> getCustomerSpecialPrices(int customer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Logs the requested customer id at debug level, separately from the error-level query log
        // below.
        Log.d("TAG", "customer id ===> " + customer_id);
        // The int id is concatenated; there is no ORDER BY.
        String selectQuery = "SELECT  * FROM " + TABLE_CUSTOMERS_SPECIAL_PRICES + " WHERE " + KEY_SPECIALS_CUSTOMER_ID + " = " + customer_id;

        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        ArrayList<HashMap<String, String>> specialPrices = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> specialPrice = new HashMap<>();
                // The returned maps hold the same four keys createCustomerSpecialPrices reads,
                // with price as text, e.g. "3.5" for a stored 3.50.
                specialPrice.put(HASHMAP_KEY_SPECIALS_CUSTOMER_ID, c.getString(c.getColumnIndex(KEY_SPECIALS_CUSTOMER_ID)));
                specialPrice.put(HASHMAP_KEY_ITEM_NAME, c.getString(c.getColumnIndex(KEY_ITEM_NAME)));
                specialPrice.put(HASHMAP_KEY_PRICE, c.getString(c.getColumnIndex(KEY_PRICE)));
                specialPrice.put(HASHMAP_KEY_LASTMODIFIEDDATE, c.getString(c.getColumnIndex(KEY_SPECIAL_LASTMODIFIEDDATE)));

                // adding to list
                specialPrices.add(specialPrice);

            } while (c.moveToNext());
        }
        // Logs how many special prices were found.
        Log.i("TAG", "card details ======= " + specialPrices.size());

        c.close();
        return specialPrices;
    }

    /*
    * Remove all special prices
    * */
    public void clearSpecialPrices() {
        // Removes all special prices for all customers.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows in the table t
        db.delete(TABLE_CUSTOMERS_SPECIAL_PRICES, null, null);
    }

    /*
    * Create an entry for a customer persons
    * */
    public boolean createCustomerPersons(Customer cust) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The list is read with size(), so the Customer must hold a non-null list. An empty list
        // inserts nothing and the method returns false.
        ArrayList<HashMap<String, String>> personsDetails = cust.getPersons();

        boolean personInserted = false;

        // One row per person map, written in list order, so a later person with the same name
        // replaces an earlier one.
        for (int i = 0; i < personsDetails.size(); i++) {
            HashMap<String, String> personData = personsDetails.get(i);
            ContentValues values = new ContentValues();
            // Each person gets the customer's company id, whatever the map contains.
            values.put(KEY_PERSON_CUSTOMER_ID, cust.getCompanyID());
            values.put(KEY_PERSON_ID, personData.get(HASHMAP_KEY_PERSON_ID));
            values.put(KEY_PERSON_NAME, personData.get(HASHMAP_KEY_PERSON_NAME));
            values.put(KEY_PERSON_EMAIL, personData.get(HASHMAP_KEY_PERSON_EMAIL));
            values.put(KEY_PERSON_MOBILE, personData.get(HASHMAP_KEY_PERSON_MOBILE));
            values.put(KEY_PERSON_PRIVATEPHONE, personData.get(HASHMAP_KEY_PERSON_PRIVATEPHONE));

            // insert row
            try {
                // The persons key is (person_name, customer_id). A person whose name already
                // exists under this customer replaces the earlier row, and the earlier row's id
                // goes with it.
                db.insertWithOnConflict(TABLE_PERSONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                personInserted = true;
            } catch (SQLiteConstraintException e) {
                //produce an update
                Log.d("TAG", "COMING HERE");
                // The fallback update concatenates the company id and binds the person name,
                // touching only that customer's row with that name.
                db.update(TABLE_PERSONS, values, KEY_PERSON_CUSTOMER_ID + "=" + cust.getCompanyID() + " AND " + KEY_PERSON_NAME + "=?",
                        new String[]{String.valueOf(personData.get(HASHMAP_KEY_PERSON_NAME))});
            }

        }

        // True if at least one insert finished. With three persons, where two inserts succeed and
        // one falls back to an update, the result is true.
        return personInserted;
    }

    /*
    * Get Persons for a Customer, return the data as a list of hashmaps with a row per hashmap
    * */
    public ArrayList<HashMap<String, String>> getCustomersPersons(long customer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The long id is concatenated; there is no ORDER BY.
        String selectQuery = "SELECT  * FROM " + TABLE_PERSONS + " WHERE " + KEY_PERSON_CUSTOMER_ID + " = " + customer_id;

        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        ArrayList<HashMap<String, String>> personsDetails = new ArrayList<>();
        if (c.moveToFirst()) {
            do {
                HashMap<String, String> personDetail = new HashMap<>();
                // id is an INTEGER column read with getString, so 12 comes back as "12".
                personDetail.put(HASHMAP_KEY_PERSON_ID, c.getString(c.getColumnIndex(KEY_PERSON_ID)));
                personDetail.put(HASHMAP_KEY_PERSON_NAME, c.getString(c.getColumnIndex(KEY_PERSON_NAME)));
                personDetail.put(HASHMAP_KEY_PERSON_EMAIL, c.getString(c.getColumnIndex(KEY_PERSON_EMAIL)));
                personDetail.put(HASHMAP_KEY_PERSON_MOBILE, c.getString(c.getColumnIndex(KEY_PERSON_MOBILE)));
                personDetail.put(HASHMAP_KEY_PERSON_PRIVATEPHONE, c.getString(c.getColumnIndex(KEY_PERSON_PRIVATEPHONE)));

                // adding to list
                personsDetails.add(personDetail);
            } while (c.moveToNext());
        }
        // Logs how many persons were found, under the card message text.
        Log.i("TAG", "card details ======= " + personsDetails.size());

        c.close();
        return personsDetails;
    }

    /*
    * Remove all persons
    * */
    public void clearCustomersPersons() {
        // Removes all persons for all customers.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows in the table t
        db.delete(TABLE_PERSONS, null, null);
    }

    /*
    * Create a Customer Record
    */
    public long createCustomer(Customer cust) {
        // Writes the full record, including company_id, so the row keeps the caller's id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_COMPANY_ID, cust.getCompanyID());
        values.put(KEY_COMPANY_CODE, cust.getCustomer_code());
        values.put(KEY_COMPANY_NAME, cust.getCompany());
        values.put(KEY_OCCUPATION, cust.getOccupation());
        values.put(KEY_AFM, cust.getAfm());
        values.put(KEY_TELEPHONE, cust.getTelephone());
        values.put(KEY_EMAIL, cust.getEmail());
        values.put(KEY_FAX, cust.getFax());
        values.put(KEY_CITY, cust.getCity());
        values.put(KEY_COUNTRY, cust.getCountry());
        values.put(KEY_DISCOUNT, cust.getDiscount());
        values.put(KEY_SALESMANID, cust.getSalesman_id());
        values.put(KEY_PAYMENTDESCRIPTION, cust.getPaymentdescription());
        values.put(KEY_REMARKS, cust.getRemarks());
        values.put(KEY_OPENCREDITLIMIT, cust.getOpencreditlimit());
        values.put(KEY_FPA_STATUS, cust.getFpastatus());
        values.put(KEY_PAYMENTSTATUS, cust.getPaymentstatus());
        values.put(KEY_CARRIER_CODE, cust.getCarriercode());
        values.put(KEY_CARRIER_DESCR, cust.getCarrierdscr());
        values.put(KEY_ROUTE_CODE, cust.getRoutecode());
        values.put(KEY_ROUTE_DESCRIPTION, cust.getRoutedescription());
        values.put(KEY_PRIMARY_ADDRESS, cust.getPrimaryAddress());
        values.put(KEY_DELIVERY_ADDRESS, cust.getDeliveryAddress());
        values.put(KEY_POST_ADDRESS, cust.getPostAddress());
        values.put(KEY_REMAINS, cust.getRemains());
        values.put(KEY_LASTDEBITDATE, cust.getLastdebitdate());
        values.put(KEY_LASTCREDITDATE, cust.getLastcreditdate());
        values.put(KEY_MOBILE, cust.getMobilePhone());
        values.put(KEY_POSTCODE, cust.getPostcode());
        values.put(KEY_AREA, cust.getArea());
        // Full records are stored with pending 0, so they appear in getAllCustomers and not in
        // getAllPendingCustomers.
        values.put(KEY_PENDINGFLAG, 0);

        // insert row
        long customer_id;
        try {
            // Replace on company_id: a customer sent again overwrites its row, including its
            // pending flag, and the rowid returned equals the company id.
            customer_id = db.insertWithOnConflict(TABLE_CUSTOMERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Logs the returned rowid under its own tag rather than TAG.
            Log.i("CUSTOMER INSERT SUCCESs", "id: " + customer_id);
        } catch (SQLiteConstraintException se) {
            //produce an update
            customer_id = db.update(TABLE_CUSTOMERS, values, KEY_COMPANY_ID + "=" + cust.getCompanyID(), null);
        }


        // Either the rowid from the insert or, after the constraint fallback, the number of rows
        // updated.
        return customer_id;
    }

    /**
     * Stores only name, code and the pending flag. No company_id is given, so SQLite assigns the
     * next rowid, usually one above the largest: 58 when the largest existing id is 57.
     */
    public long createPendingCustomer(Customer cust) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Starts at 0 and is overwritten by whichever branch runs.
        long customer_id = 0;
        values.put(KEY_COMPANY_NAME, cust.getCompany());
        values.put(KEY_COMPANY_CODE, cust.getCustomer_code());
        // ContentValues stores the boolean as 1 or 0. A customer whose isPending is false is
        // written with 0 and so appears in getAllCustomers with only name and code filled.
        values.put(KEY_PENDINGFLAG, cust.isPending());

        // insert row
        try {
            // The only unique constraint on customers is company_id, which is not set here, so
            // replace mode finds no conflict and each call adds a new row, even for a code already
            // stored.
            customer_id = db.insertWithOnConflict(TABLE_CUSTOMERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteConstraintException se) {
            //produce an update
            customer_id = db.update(TABLE_CUSTOMERS, values, KEY_COMPANY_CODE + "=?", new String[]{String.valueOf(cust.getCustomer_code())});
        }


        // The returned rowid is the new customer's company_id and can be passed to getCustomer.
        return customer_id;
    }

    /*
    * Get a Customer
    * */
    public Customer getCustomer(long company_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The long id is concatenated, and only the first row is read.
        String selectQuery = "SELECT  * FROM " + TABLE_CUSTOMERS + " WHERE " + KEY_COMPANY_ID + " = " + company_id;

        Log.e(TAG, selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null)
            c.moveToFirst();

        Customer cust = new Customer();
        cust.setCompanyID(c.getInt(c.getColumnIndex(KEY_COMPANY_ID)));
        cust.setCustomer_code(c.getString(c.getColumnIndex(KEY_COMPANY_CODE)));
        cust.setCompany(c.getString(c.getColumnIndex(KEY_COMPANY_NAME)));
        cust.setOccupation(c.getString(c.getColumnIndex(KEY_OCCUPATION)));
        // afm is declared INTEGER but is read with getString, so a stored number comes back as its
        // text form.
        cust.setAfm(c.getString(c.getColumnIndex(KEY_AFM)));
        cust.setTelephone(c.getString(c.getColumnIndex(KEY_TELEPHONE)));
        cust.setEmail(c.getString(c.getColumnIndex(KEY_EMAIL)));
        cust.setFax(c.getString(c.getColumnIndex(KEY_FAX)));
        cust.setCity(c.getString(c.getColumnIndex(KEY_CITY)));
        cust.setCountry(c.getString(c.getColumnIndex(KEY_COUNTRY)));
        // salesman_id is read with getInt, so a NULL value comes back as 0 with Android's cursor.
        cust.setSalesman_id(c.getInt(c.getColumnIndex(KEY_SALESMANID)));
        cust.setPaymentdescription(c.getString(c.getColumnIndex(KEY_PAYMENTDESCRIPTION)));
        // discount is a FLOAT column read as text: a stored 5.0 comes back as "5.0".
        cust.setDiscount(c.getString(c.getColumnIndex(KEY_DISCOUNT)));
        cust.setRemarks(c.getString(c.getColumnIndex(KEY_REMARKS)));
        cust.setOpencreditlimit(c.getInt(c.getColumnIndex(KEY_OPENCREDITLIMIT)));
        cust.setFpastatus(c.getInt(c.getColumnIndex(KEY_FPA_STATUS)));
        cust.setPaymentstatus(c.getInt(c.getColumnIndex(KEY_PAYMENTSTATUS)));
        cust.setCarriercode(c.getString(c.getColumnIndex(KEY_CARRIER_CODE)));
        cust.setCarrierdscr(c.getString(c.getColumnIndex(KEY_CARRIER_DESCR)));
        cust.setRoutecode(c.getString(c.getColumnIndex(KEY_ROUTE_CODE)));
        cust.setRoutedescription(c.getString(c.getColumnIndex(KEY_ROUTE_DESCRIPTION)));
        cust.setPrimaryAddress(c.getString(c.getColumnIndex(KEY_PRIMARY_ADDRESS)));
        cust.setDeliveryAddress(c.getString(c.getColumnIndex(KEY_DELIVERY_ADDRESS)));
        cust.setPostAddress(c.getString(c.getColumnIndex(KEY_POST_ADDRESS)));
        // remains is read with getDouble, as getAllCustomers reads it.
        cust.setRemains(c.getDouble(c.getColumnIndex(KEY_REMAINS)));
        cust.setLastcreditdate(c.getString(c.getColumnIndex(KEY_LASTCREDITDATE)));
        cust.setLastdebitdate(c.getString(c.getColumnIndex(KEY_LASTDEBITDATE)));
        cust.setMobilePhone(c.getString(c.getColumnIndex(KEY_MOBILE)));
        cust.setPostcode(c.getString(c.getColumnIndex(KEY_POSTCODE)));
        cust.setArea(c.getString(c.getColumnIndex(KEY_AREA)));
        // The stored flag becomes a boolean: any value above 0 is pending, and 0 or NULL is not.
        cust.setPending(c.getInt(c.getColumnIndex(KEY_PENDINGFLAG)) > 0);

        // The cursor is closed after all fields are copied.
        c.close();
        return cust;
    }

    /*
    * Get all customers
    * */
    public List<Customer> getAllCustomers() {
        List<Customer> customers = new ArrayList<Customer>();
        // Only rows with pending = 0, sorted by company name. A row whose pending is NULL is
        // missing from both this list and the pending list, because neither "= 0" nor "= 1" is
        // true for NULL.
        String selectQuery = "SELECT  * FROM " + TABLE_CUSTOMERS + " WHERE " + KEY_PENDINGFLAG + " = 0" + " ORDER BY " + KEY_COMPANY_NAME;

        Log.e(TAG, selectQuery);
        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);
        // An empty result gives an empty list.
        if (c.moveToFirst()) {
            do {
                Customer cust = new Customer();

                cust.setCompanyID(c.getInt(c.getColumnIndex(KEY_COMPANY_ID)));
                cust.setCustomer_code(c.getString(c.getColumnIndex(KEY_COMPANY_CODE)));
                cust.setCompany(c.getString(c.getColumnIndex(KEY_COMPANY_NAME)));
                cust.setOccupation(c.getString(c.getColumnIndex(KEY_OCCUPATION)));
                cust.setAfm(c.getString(c.getColumnIndex(KEY_AFM)));
                cust.setTelephone(c.getString(c.getColumnIndex(KEY_TELEPHONE)));
                cust.setEmail(c.getString(c.getColumnIndex(KEY_EMAIL)));
                cust.setFax(c.getString(c.getColumnIndex(KEY_FAX)));
                cust.setCity(c.getString(c.getColumnIndex(KEY_CITY)));
                cust.setCountry(c.getString(c.getColumnIndex(KEY_COUNTRY)));
                cust.setSalesman_id(c.getInt(c.getColumnIndex(KEY_SALESMANID)));
                cust.setDiscount(c.getString(c.getColumnIndex(KEY_DISCOUNT)));
                cust.setRemarks(c.getString(c.getColumnIndex(KEY_REMARKS)));
                cust.setOpencreditlimit(c.getInt(c.getColumnIndex(KEY_OPENCREDITLIMIT)));
                cust.setFpastatus(c.getInt(c.getColumnIndex(KEY_FPA_STATUS)));
                cust.setPaymentstatus(c.getInt(c.getColumnIndex(KEY_PAYMENTSTATUS)));
                cust.setPaymentdescription(c.getString(c.getColumnIndex(KEY_PAYMENTDESCRIPTION)));
                cust.setCarriercode(c.getString(c.getColumnIndex(KEY_CARRIER_CODE)));
                cust.setCarrierdscr(c.getString(c.getColumnIndex(KEY_CARRIER_DESCR)));
                cust.setRoutecode(c.getString(c.getColumnIndex(KEY_ROUTE_CODE)));
                cust.setRoutedescription(c.getString(c.getColumnIndex(KEY_ROUTE_DESCRIPTION)));
                cust.setPrimaryAddress(c.getString(c.getColumnIndex(KEY_PRIMARY_ADDRESS)));
                cust.setDeliveryAddress(c.getString(c.getColumnIndex(KEY_DELIVERY_ADDRESS)));
                cust.setPostAddress(c.getString(c.getColumnIndex(KEY_POST_ADDRESS)));
                // remains is read as double, matching getCustomer.
                cust.setRemains(c.getDouble(c.getColumnIndex(KEY_REMAINS)));
                cust.setLastcreditdate(c.getString(c.getColumnIndex(KEY_LASTCREDITDATE)));
                cust.setLastdebitdate(c.getString(c.getColumnIndex(KEY_LASTDEBITDATE)));
                cust.setMobilePhone(c.getString(c.getColumnIndex(KEY_MOBILE)));
                cust.setPostcode(c.getString(c.getColumnIndex(KEY_POSTCODE)));
                cust.setArea(c.getString(c.getColumnIndex(KEY_AREA)));
                // Because of the WHERE clause, this is false for every row returned here.
                cust.setPending(c.getInt(c.getColumnIndex(KEY_PENDINGFLAG)) > 0);

                // adding to list
                customers.add(cust);
            } while (c.moveToNext());
        }

        c.close();
        return customers;
    }

    public List<Customer> getAllPendingCustomers() {
        List<Customer> customers = new ArrayList<Customer>();
        // Only rows with pending = 1, sorted by company name.
        String selectQuery = "SELECT  * FROM " + TABLE_CUSTOMERS + " WHERE " + KEY_PENDINGFLAG + " = 1" + " ORDER BY " + KEY_COMPANY_NAME;

        Log.e(TAG, selectQuery);
        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                Customer cust = new Customer();
                // Only code and name are copied. The other Customer fields, including the company
                // id, keep whatever the Customer constructor gives them.
                cust.setCustomer_code(c.getString(c.getColumnIndex(KEY_COMPANY_CODE)));
                cust.setCompany(c.getString(c.getColumnIndex(KEY_COMPANY_NAME)));

                // adding to list
                customers.add(cust);
            } while (c.moveToNext());
        }

        // The cursor is closed before the partial customers are returned.
        c.close();
        return customers;
    }

    /*
    * Remove all customers from the Database
    * */
    public void clearCustomers() {
        // Deletes both full and pending customers. Persons, bills, cards and special prices live
        // in their own tables and stay untouched.
        SQLiteDatabase db = this.getWritableDatabase();
        // delete all rows in the table t
        db.delete(TABLE_CUSTOMERS, null, null);
    }

}
