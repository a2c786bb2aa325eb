/*
 * Collects the spatial search result for one point, which SpatialObjParser.xmlParse2SpatialBean
 * returns; fields are set and read back unchanged.
 */
package com.jalsavex.sosgps.datamodel.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What lies around a searched point: its province, city and district, and the roads, crossings
 * and POIs near it.
 */
public class SpatialBean implements Serializable{
   private Province province;
   private City city;
   private District district;
   /**
    * The three lists are raw ArrayLists, so nothing checks their element type; the tests cast
    * roads entries to Road, crossingList entries to Crossing and pois entries to PoiBean, and a
    * wrong cast fails only at run time with ClassCastException.
    */
   private ArrayList roads;
   private ArrayList crossingList;
   private ArrayList pois;

   public void setProvince(Province province){
      this.province = province;
   }
   public void setCity(City city){
      this.city = city;
   }
   public void setDistrict(District district){
      this.district = district;
   }
   public void setRoads(ArrayList roads){
      this.roads = roads;
   }
   public void setCrossingList(ArrayList crossingList){
      this.crossingList = crossingList;
   }
   public void setPois(ArrayList pois){
      this.pois = pois;
   }
   public Province getProvince(){
      return this.province;
   }
   public City getCity(){
      return this.city;
   }
   public District getDistrict(){
      return this.district;
   }
   public ArrayList getRoads(){
      return this.roads;
   }
   public ArrayList getCrossingList(){
      return this.crossingList;
   }
   public ArrayList getPois(){
      return this.pois;
   }
}
