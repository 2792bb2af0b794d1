/*
 * Instances are filled either by the three-argument constructor or by the no-argument one followed
 * by the setters.
 */
package com.prinebex.fuchscustomclasses;

/**
 * Plain data holder for one product category; a parent_id of 0 marks a top-level category.
 */
public class Category {

	private int category_id;
	private int parent_id;
	private String title;

	public Category() {
	}

	/**
	 * The argument order differs from the field order: the title comes second and the parent id
	 * comes last.
	 */
	public Category(int id, String name, int parentId) {
		this.category_id = id;
		this.title = name;
		this.parent_id = parentId;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public int getParent_id() {
		return parent_id;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
