/*
 * Holds a province: name, code, English name, x and y reference strings, boundary polygons, and
 * its cities in a Hashtable keyed by city code. addCity files each City under city.getCode(). A
 * later city with the same code replaces the earlier one, and getCity returns null for an unknown
 * code.
 */
package com.jalsavex.sosgps.datamodel.bean;

import com.jalsavex.sosgps.datamodel.spatial.geo.Polygon;

import java.io.Serializable;
import java.util.Hashtable;

public class Province implements Serializable{
   private String name;
   private String code;
   private Hashtable tab = new Hashtable();
   private Polygon[] polygon;
   private String x;
   private String y;
   private String english_name;
   public void setName(String name){
      this.name = name;
   }
   public void setCode(String code){
      this.code = code;
   }
   public void setPolygon(Polygon[] polygon) {
     this.polygon = polygon;
   }

   public String getName(){
      return this.name;
   }
   public String getCode(){
      return this.code;
   }
   public Polygon[] getPolygon() {
     return this.polygon;
   }
   public void addCity(City city){
      // Hashtable rejects null keys, so a city with a null code throws NullPointerException.
      tab.put(city.getCode(),city);
   }
   public City getCity(String code){
      return (City)tab.get(code);
   }
   /**
    * Returns the live table, so changes made through it affect this province.
    */
   public Hashtable getCityTable(){
      return this.tab;
   }

  public String getEnglish_name() {
    return english_name;
  }

  public void setEnglish_name(String english_name) {
    this.english_name = english_name;
  }

  public String getX() {
    return x;
  }

  public void setX(String x) {
    this.x = x;
  }

  public String getY() {
    return y;
  }

  public void setY(String y) {
    this.y = y;
  }
}
