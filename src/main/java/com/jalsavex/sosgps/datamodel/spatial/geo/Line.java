/*
 * Represents a polyline either as one coordinate string or as parallel x and y arrays, plus a
 * buffer value. The array constructor and setCoor keep both forms in step. The string-only
 * constructors leave the arrays null. getBounds returns an empty string here.
 */
package com.jalsavex.sosgps.datamodel.spatial.geo;

public class Line extends GeoObject{
   private String coor;
   private long buffer=0;
   private String pointsx[] = null;
   private String pointsy[] = null;

   public Line(String coor){
      this.coor = coor;
   }

   public Line(String coor,long buffer){
      this.buffer = buffer;
      this.coor =coor;
   }
   public Line(String pointsx[],String pointsy[]){
      this.pointsx = pointsx;
      this.pointsy = pointsy;
      StringBuffer sb  = new StringBuffer();
      // Joins the points as x,y pairs with commas between them and none at the end. For example, x
      // {1,3} and y {2,4} give 1,2,3,4. pointsy must be at least as long as pointsx.
      for(int i=0;i<pointsx.length;i++){
         if(i<pointsx.length-1)
             sb.append(pointsx[i]).append(",").append(pointsy[i]).append(",");
         else
             sb.append(pointsx[i]).append(",").append(pointsy[i]);
      }
      this.coor = sb.toString();
   }
   public void setCoor(String coor) {
      String temp[]=null;
      // A comma is tried first and a semicolon second, each only when found after position 0.
      // Values alternate x then y, so 1;2;3;4 gives x {1,3} and y {2,4}.
      if(coor.indexOf(",")>0){
         temp=coor.split(",");
      }else if(coor.indexOf(";")>0){
         temp=coor.split(";");
      }
      int len = temp.length;
      this.pointsx = new String[len/2];
      this.pointsy = new String[len/2];
      for(int i=0;i<len;i++){
         if(i%2==0)
            pointsx[i/2]=temp[i];
         else
            pointsy[i/2]=temp[i];
      }
     this.coor = coor;
   }
   public void setBuffer(long buffer) {
     this.buffer = buffer;
   }
   public void setPointsx(String[] pointsx) {
     this.pointsx = pointsx;
   }

   public void setPointsy(String[] pointsy) {
     this.pointsy = pointsy;
   }
   public String getCoor(){
      return this.coor;
   }

   public long getBuffer(){
      return this.buffer;
   }
   public String[] getPointsx(){
      return this.pointsx;
   }
   public String[] getPointsy(){
      return this.pointsy;
   }
   @Override
   public String getBounds(){
      return "";
   }
}
