/*
 * Stores a polygon's vertices as parallel x and y string arrays and as a comma-joined coordinate
 * string. The array constructor, the string constructor and setCoor fill both forms. Polygon(int)
 * only sizes the arrays, which addPoint then fills by index. getCoor builds the string from the
 * arrays on its first call when none is set, and getBounds returns that same string.
 */
package com.jalsavex.sosgps.datamodel.spatial.geo;

public class Polygon extends GeoObject{

   private String pointsx[] = null;
   private String pointsy[] = null;
   private long buffer = 0L;
   private String coor = null;//依次由 x y 值构成

   /**
    * Slots start null, and indices 0 to i-1 are valid for addPoint and getPoint.
    */
   public Polygon(int i){
      pointsx = new String[i];
      pointsy = new String[i];
   }

   public Polygon(String pointsx[],String pointsy[]){
      this.pointsx = pointsx;
      this.pointsy = pointsy;
      StringBuffer sb  = new StringBuffer();
      for(int i=0;i<pointsx.length;i++){
         if(i<pointsx.length-1)
             sb.append(pointsx[i]).append(",").append(pointsy[i]).append(",");
         else
             sb.append(pointsx[i]).append(",").append(pointsy[i]);
      }
      this.coor = sb.toString();
   }

   public Polygon(String coor){
      this.coor=coor;
      // For example, "1,2,3,4" gives x {1,3} and y {2,4}.
      String s[] = coor.split(",");
      pointsx = new String[s.length/2];
      pointsy = new String[s.length/2];
      for(int i=0;i<s.length;i++){
         if(i%2==0){
            pointsx[i/2]=s[i];
         }else{
            pointsy[i/2]=s[i];
         }
      }
   }
   public void addPoint(int i,String x,String y){
      pointsx[i]=x;
      pointsy[i]=y;
   }
   public void addPoint(int i,String temp[]){
      pointsx[i]=temp[0];
      pointsy[i]=temp[1];
   }

   public String[] getPoint(int i){
      String temp[] = new String[2];
      temp[0]=pointsx[i];
      temp[1]=pointsy[i];
     return temp;
   }
  public String[] getPointsx() {
    return pointsx;
  }

  public String[] getPointsy() {
    return pointsy;
  }

  public long getBuffer() {
    return buffer;
  }

  public String getCoor(){
    // Built only when no string is held yet, with a comma after every pair. Points (1,2) and (3,4)
    // give "1,2,3,4,", which keeps a trailing comma unlike the constructor's form. Later addPoint
    // calls do not refresh a string already built.
    if(coor==null&&pointsx!=null&&pointsy!=null){
      StringBuffer sb = new StringBuffer();
      for(int i=0;i<pointsx.length;i++){
        sb.append(pointsx[i]);
        sb.append(",");
        sb.append(pointsy[i]);
        sb.append(",");
      }
      this.coor=sb.toString();
    }
    return coor;
  }
  /**
   * Setting the arrays leaves coor untouched, so getCoor can still return the earlier string.
   */
  public void setPointsx(String[] pointsx) {
    this.pointsx = pointsx;
  }

  public void setPointsy(String[] pointsy) {
    this.pointsy = pointsy;
  }

  public void setBuffer(long buffer) {
    this.buffer = buffer;
  }

  public void setCoor(String coor) {
    String temp[] = coor.split(",");
    int len = temp.length;
    this.pointsx = new String[len/2];
    this.pointsy = new String[len/2];
    int j = 0;
    // Reads two values per step and expects an even number of values.
    for(int i=0;i<len;){
      pointsx[j]=temp[i];
      pointsy[j]=temp[i+1];
      j++;
      i=i+2;
    }
    this.coor = coor;
  }
  @Override
  public String getBounds(){
     return getCoor();
  }
}
