/*
 * Wraps an ArrayList of strings that are addressed by position.
 */
package com.jalsavex.sosgps.datamodel.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PinYinBean implements Serializable{

   private ArrayList al;
   private int count=0;

   public PinYinBean(){
     al = new ArrayList();
   }
   public String getData(int i){
      return (String)al.get(i);
   }
   public void setData(int i,String data){
      // Inserts rather than replaces, so later entries shift right, and i must lie between 0 and
      // the current size.
      al.add(i,data);
   }
   public int getCount(){
      // Reports the live list size, not the value given to setCount.
      return al.size();
   }
   public void setCount(int count){
      this.count=count;
   }

  public ArrayList getAl() {
    return al;
  }

  public void setAl(ArrayList al) {
    this.al = al;
  }
}
