/*
 * Holds a named point as x and y strings together with an untyped list of roads, all stored and
 * returned as given. The road list stays null until setRoadList is called.
 */
package com.jalsavex.sosgps.datamodel.spatial.geo;

import java.io.Serializable;
import java.util.ArrayList;

public class Crossing implements Serializable{

   private String name;
   private String x;
   private String y;
   private ArrayList roadList;
   public Crossing(){

   }
   public void setX(String x){
      this.x = x;
   }
   public void setY(String y){
      this.y = y;
   }
   public void setRoadList(ArrayList roadList){
      this.roadList = roadList;
   }
   public String getX(){
      return this.x;
   }
   public String getY(){
      return this.y;
   }
   public ArrayList getRoadList(){
      return this.roadList;
   }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
