/*
 * Holds one district's record: name, code, boundary polygons, a reference point as x and y
 * strings, city phone number and names, and a distance string. Nothing is parsed, computed or
 * checked. Each getter returns what its setter last stored, or null if that setter was never
 * called. The record is Serializable, and the Polygon values it holds are serializable through
 * GeoObject.
 */
package com.jalsavex.sosgps.datamodel.bean;

import com.jalsavex.sosgps.datamodel.spatial.geo.Polygon;

import java.io.Serializable;

public class District implements Serializable{
   private String name;
   private String code;
   /**
    * Several boundary parts can be held. The array is stored and returned by reference, so changes
    * made by a caller show up here.
    */
   private Polygon[] polygon;
   private String x;
   private String y;
   private String city_telnum;
   private String city_name;
   private String english_name;
   /**
    * The distance is kept as text, so any numeric use needs parsing by the caller.
    */
   private String distance;

   public String getDistance() {
     return distance;
   }

   public void setDistance(String distance) {
     this.distance = distance;
   }

   public void setName(String name) {
     this.name = name;
   }

   public void setCode(String code){
      this.code = code;
   }
   public void setPolygon(Polygon[] polygon) {
     this.polygon = polygon;
   }
   public void setX(String x){
      this.x = x;
   }
   public void setCity_telnum(String city_telnum){
      this.city_telnum = city_telnum;
   }
   public void setCity_name(String city_name){
      this.city_name = city_name;
   }
   public void setY(String y){
      this.y = y;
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
   public String getX(){
      return this.x;
   }
   public String getCity_telnum(){
      return this.city_telnum;
   }
   public String getCity_name(){
      return this.city_name;
   }
   public String getY(){
      return this.y;
   }

  public String getEnglish_name() {
    return english_name;
  }

  public void setEnglish_name(String english_name) {
    this.english_name = english_name;
  }
}
