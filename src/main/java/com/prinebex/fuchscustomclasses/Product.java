/*
 * Holds one catalogue product as a plain mutable record of ids, names, text fields, stock counts,
 * prices and a restriction id with its description. An instance is filled either all at once
 * through the full constructor, or by the setters after the empty constructor, and is read back
 * through the matching getters. Every field is an int, a double or a String, so Java serialization
 * carries the whole state. The product list adapters read getName for row text, and the
 * selected-products adapter parses getWhsprice into a double to compute a line total.
 */
package com.prinebex.fuchscustomclasses;

import java.io.Serializable;

public class Product implements Serializable{


	private int product_id;
	private int category_id;
	private String name;
	private String code;
	private double weight;
	private String description;

	/**
	 * Kept as text, unlike minWhsPrice and suggestedPrice; SimpleSelectedProductsListAdapter
	 * converts it with Double.valueOf, which throws NumberFormatException for text that is not a
	 * decimal number and NullPointerException for null.
	 */
	private String whsprice;
	/**
	 * Five separate stock counts; nothing in this class derives one from another or keeps them
	 * consistent, so each must be set on its own.
	 */
	private int stockRemain ;
	private int stockDesm ;
	private int stockAnam ;
	private int stockDiathesima ;
	private int stockNewRemain ;
	private String volume;
	private String nameA;
	private String nameB ;

	/**
	 * Both are stored exactly as given, with no range check, and this class gives their values no
	 * meaning of its own.
	 */
	private int activeState;
	private int onOrderState;
	private String sortOrder;
	private String model;

	private String specs;

	private String approvals;

	private String recommendations;
	
	private double minWhsPrice;
	private double suggestedPrice;
	private int restrid;
	private String restrDescr;

	/**
	 * Leaves numeric fields at 0 and String fields null until the setters fill them.
	 */
	public Product() {
	}


	/**
	 * Takes all 26 fields by position; many neighbouring parameters share a type, such as the five
	 * int stock counts and the String names, so swapped arguments still compile and must be
	 * checked against this order.
	 */
	public Product(int product_id, int category_id, String name, String code, double weight, String description, String whsprice,
				   int stockRemain, int stockDesm, int stockAnam, int stockDiathesima, int stockNewRemain, String volume,
				   String nameA, String nameB, int activeState, int onOrderState, String sortOrder, String model,
				   String specs, String approvals, String recommendations, double minWhsPrice, double suggestedPrice,
				   int restrid, String restrDescr) {

		super();
		
		this.product_id = product_id;
		this.category_id = category_id;
		this.name = name;
		this.code = code;
		this.weight = weight;
		this.description = description;


		this.whsprice = whsprice;
		this.stockRemain = stockRemain;
		this.stockDesm = stockDesm;
		this.stockAnam = stockAnam;
		this.stockDiathesima = stockDiathesima;
		this.stockNewRemain = stockNewRemain;
		this.volume = volume;
		this.nameA = nameA;
		this.nameB = nameB;
		// These four go through their setters, which only assign, so the effect equals direct
		// assignment; a subclass overriding them would run here before specs and the fields after
		// it are set.
		this.setActiveState(activeState);
		this.setOnOrderState(onOrderState);
		this.setSortOrder(sortOrder);
		this.setModel(model);
		this.specs = specs;
		this.approvals = approvals;
		this.recommendations = recommendations;
		this.minWhsPrice = minWhsPrice;
		this.suggestedPrice = suggestedPrice;
		// restrid and restrDescr are set independently, and nothing here checks that they agree.
		this.restrid = restrid;
		this.restrDescr = restrDescr;


	}

	public int getProduct_id() {
		return product_id;
	}
	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}
	public int getCategory_id() {
		return category_id;
	}
	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public double getWeight() {
		return weight;
	}
	public void setWeight(double weight) {
		this.weight = weight;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getWhsprice() {
		return whsprice;
	}
	public void setWhsprice(String whsprice) {
		this.whsprice = whsprice;
	}
	public int getStockRemain() {
		return stockRemain;
	}
	public void setStockRemain(int stockRemain) {
		this.stockRemain = stockRemain;
	}
	public int getStockDesm() {
		return stockDesm;
	}
	public void setStockDesm(int stockDesm) {
		this.stockDesm = stockDesm;
	}
	public int getStockAnam() {
		return stockAnam;
	}
	public void setStockAnam(int stockAnam) {
		this.stockAnam = stockAnam;
	}
	public int getStockDiathesima() {
		return stockDiathesima;
	}
	public void setStockDiathesima(int stockDiathesima) {
		this.stockDiathesima = stockDiathesima;
	}
	public int getStockNewRemain() {
		return stockNewRemain;
	}
	public void setStockNewRemain(int stockNewRemain) {
		this.stockNewRemain = stockNewRemain;
	}
	public String getVolume() {
		return volume;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public String getNameA() {
		return nameA;
	}
	public void setNameA(String nameA) {
		this.nameA = nameA;
	}
	public String getNameB() {
		return nameB;
	}
	public void setNameB(String nameB) {
		this.nameB = nameB;
	}


	public int getActiveState() {
		return activeState;
	}

	public void setActiveState(int activeState) {
		this.activeState = activeState;
	}

	public int getOnOrderState() {
		return onOrderState;
	}

	public void setOnOrderState(int onOrderState) {
		this.onOrderState = onOrderState;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSpecs() {
		return specs;
	}

	public void setSpecs(String specs) {
		this.specs = specs;
	}

	public String getApprovals() {
		return approvals;
	}

	public void setApprovals(String approvals) {
		this.approvals = approvals;
	}

	public String getRecommendations() {
		return recommendations;
	}

	public void setRecommendations(String recommendations) {
		this.recommendations = recommendations;
	}


	public double getMinWhsPrice() {
		return minWhsPrice;
	}


	public void setMinWhsPrice(double minWhsPrice) {
		this.minWhsPrice = minWhsPrice;
	}


	public double getSuggestedPrice() {
		return suggestedPrice;
	}


	public void setSuggestedPrice(double suggestedPrice) {
		this.suggestedPrice = suggestedPrice;
	}


	public int getRestrid() {
		return restrid;
	}


	public void setRestrid(int restrid) {
		this.restrid = restrid;
	}


	public String getRestrDescr() {
		return restrDescr;
	}


	public void setRestrDescr(String restrDescr) {
		this.restrDescr = restrDescr;
	}
	
	
	
	
}
