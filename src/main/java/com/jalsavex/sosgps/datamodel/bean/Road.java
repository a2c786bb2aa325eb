/*
 * Holds one road that a spatial search reports near a point: a parser fills the six text fields
 * and the Line geometry through the setters, and callers read them back, with no checks, so any
 * field can be null.
 */
package com.jalsavex.sosgps.datamodel.bean;

import com.jalsavex.sosgps.datamodel.spatial.geo.Line;

import java.io.Serializable;

/**
 * Road near a searched point; values are kept as strings exactly as received.
 */
public class Road implements Serializable{
   private String id;
   private String name;
   private String width;
   private String distance;
   private String level;
   private String direction;
   /**
    * In SpatialObjParserTest the line's getCoor returns the road's x,y pairs joined by commas,
    * such as "116.52,39.868,116.54,39.869".
    */
   private Line line;

   public void setId(String id){
      this.id = id;
   }
   public void setName(String name){
      this.name = name;
   }
   public void setWidth(String width){
      this.width = width;
   }
   public void setDistance(String distance){
      this.distance = distance;
   }
   public void setLevel(String level){
      this.level = level;
   }
   public void setDirection(String direction){
      this.direction = direction;
   }
   public void setLine(Line line){
      this.line = line;
   }
   public String getId(){
      return this.id;
   }
   public String getName(){
      return this.name;
   }
   public String getWidth(){
      return this.width;
   }
   public String getDistance(){
      return this.distance;
   }
   public String getLevel(){
      return this.level;
   }
   public String getDirection(){
      return this.direction;
   }
   public Line getLine(){
      return this.line;
   }
}
