/*
 * Holds one supervisor's contact and location details and turns them into a JSONObject through
 * toJSON. The constructor fills eleven fields; the area and country names are set only through
 * their setters and stay null until then. toJSON writes ten fields under short keys and does not
 * write the type name or the area and country names. If a JSONException occurs it prints the stack
 * trace and returns null, so callers must handle a null result.
 */
package com.prinebex.fuchscustomclasses;

import org.json.JSONException;
import org.json.JSONObject;

public class Supervisor {

	private String supervisorName;
	private String supervisorSurname;
	private String supervisorEmail;
	private String supervisorFax;
	private String supervisorPhone;
	private int supervisorType;
	private String supervisorTypeName;
	private String supervisorAddress;
	private String supervisorCity;
	private int supervisorAreaID;
	private int supervisorCountryID;
	private String supervisorAreaName;
	private String supervisorCountryName;
	
	/**
	 * Several neighbouring parameters are Strings, from name to phone and again address and city,
	 * so arguments must follow this exact order; here fax comes before phone.
	 */
	public Supervisor(String name,String surname,String email,String fax,String phone,
			int type,String typeName,String address,String city,int areaId,
			int countryId){

		this.supervisorName=name;
		this.supervisorSurname=surname;
		this.supervisorEmail=email;
		this.supervisorFax=fax;
		this.supervisorPhone=phone;
		this.supervisorType=type;
		this.supervisorTypeName=typeName;
		this.supervisorAddress=address;
		this.supervisorCity=city;
		this.supervisorAreaID=areaId;
		this.supervisorCountryID=countryId;


	}

	public JSONObject toJSON(){
		
		JSONObject jsonSupervisor = new JSONObject();
		
		
		// For String fields, JSONObject.put with a null value removes the key instead of writing
		// null, so a supervisor with no fax yields JSON with no "fax" key at all.
		try {
				jsonSupervisor.put("name", this.getSupervisorName());
				jsonSupervisor.put("surname", this.getSupervisorSurname());
				jsonSupervisor.put("email", this.getSupervisorEmail());
				jsonSupervisor.put("phone", this.getSupervisorPhone());
				jsonSupervisor.put("fax", this.getSupervisorFax());
				// The type goes out only as its int code; a reader that needs its name must map
				// the code itself.
				jsonSupervisor.put("type", this.getSupervisorType());
				
				// The int ids are always written, even when they are still 0.
				jsonSupervisor.put("countryID", this.getSupervisorCountryID());
				jsonSupervisor.put("areaID", this.getSupervisorAreaID());
				jsonSupervisor.put("city", this.getSupervisorCity());
				jsonSupervisor.put("address", this.getSupervisorAddress());
				
				
				return jsonSupervisor;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	public String getSupervisorEmail() {
		return supervisorEmail;
	}
	public void setSupervisorEmail(String supervisorEmail) {
		this.supervisorEmail = supervisorEmail;
	}
	public String getSupervisorFax() {
		return supervisorFax;
	}
	public void setSupervisorFax(String supervisorFax) {
		this.supervisorFax = supervisorFax;
	}
	public String getSupervisorPhone() {
		return supervisorPhone;
	}
	public void setSupervisorPhone(String supervisorPhone) {
		this.supervisorPhone = supervisorPhone;
	}
	public int getSupervisorType() {
		return supervisorType;
	}
	public void setSupervisorType(int supervisorType) {
		this.supervisorType = supervisorType;
	}
	public String getSupervisorTypeName() {
		return supervisorTypeName;
	}
	public void setSupervisorTypeName(String supervisorTypeName) {
		this.supervisorTypeName = supervisorTypeName;
	}
	public String getSupervisorAddress() {
		return supervisorAddress;
	}
	public void setSupervisorAddress(String supervisorAddress) {
		this.supervisorAddress = supervisorAddress;
	}
	public String getSupervisorCity() {
		return supervisorCity;
	}
	public void setSupervisorCity(String supervisorCity) {
		this.supervisorCity = supervisorCity;
	}
	public int getSupervisorAreaID() {
		return supervisorAreaID;
	}
	public void setSupervisorAreaID(int supervisorAreaID) {
		this.supervisorAreaID = supervisorAreaID;
	}
	public int getSupervisorCountryID() {
		return supervisorCountryID;
	}
	public void setSupervisorCountryID(int supervisorCountryID) {
		this.supervisorCountryID = supervisorCountryID;
	}
	public String getSupervisorAreaName() {
		return supervisorAreaName;
	}
	public void setSupervisorAreaName(String supervisorAreaName) {
		this.supervisorAreaName = supervisorAreaName;
	}
	public String getSupervisorCountryName() {
		return supervisorCountryName;
	}
	public void setSupervisorCountryName(String supervisorCountryName) {
		this.supervisorCountryName = supervisorCountryName;
	}
	public String getSupervisorName() {
		return supervisorName;
	}
	public void setSupervisorName(String supervisorName) {
		this.supervisorName = supervisorName;
	}
	public String getSupervisorSurname() {
		return supervisorSurname;
	}
	public void setSupervisorSurname(String supervisorSurname) {
		this.supervisorSurname = supervisorSurname;
	}
	
	
	
}
