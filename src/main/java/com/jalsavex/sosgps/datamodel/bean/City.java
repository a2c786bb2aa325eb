/*
 * Plain Serializable holder for a city's name, code and telnum strings; each setter stores its
 * argument as given and each getter returns it, with no checks, so any field may be null.
 */
package com.jalsavex.sosgps.datamodel.bean;

import java.io.Serializable;

/**
 * City of a province, keyed by code in Province.addCity.
 */
public class City implements Serializable{
   private String name;
   private String code;
   private String telnum;

   public void setName(String name){
      this.name = name;
   }
   public void setCode(String code){
      this.code = code;
   }
   public void setTelnum(String telnum){
      this.telnum = telnum;
   }
   public String getName(){
      return this.name;
   }
   public String getCode(){
      return this.code;
   }
   public String getTelnum(){
      return this.telnum;
   }
}
