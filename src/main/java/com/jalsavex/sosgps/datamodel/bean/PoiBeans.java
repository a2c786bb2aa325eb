/*
 * Collects one POI search result. It holds a main list and a second list of PoiBean entries, an ad
 * list, a centre POI, a PinYinBean, bounds, the raw XML, and status fields such as report, search
 * time, search index and cache flag. addPoi and addCPPoi append entries, and getPoi and getCPPoi
 * read them back by index with an unchecked cast. getRecord is derived from the main list, while
 * cp_record, count and total hold only what a caller stores.
 */
package com.jalsavex.sosgps.datamodel.bean;

import java.util.ArrayList;

public class PoiBeans {
   private String xml =null;
   /**
    * report reads ERROR until a caller sets another value.
    */
   private String report="ERROR";
   private int count=0;
   private int record=0;
   private int cp_record=0;
   private String bounds=null;
   private ArrayList arraylist = new ArrayList();
   private ArrayList cp_arraylist = new ArrayList();
   private PinYinBean pyb;
   private PoiBean cenpoi;
   private long searchtime=0;
   /**
    * searchIndex stays "-1" until set.
    */
   private String searchIndex="-1";
   private int total = 0;
   private ArrayList ad_list = new ArrayList();
   /**
    * The cache flag is text and defaults to "false".
    */
   private String cache = "false";
   private String coors_Format;

   public String getXml(){
      return xml;
   }
   public void setXml(String xml){
      this.xml = xml;
   }
   public String getReport(){
      return report;
   }
   public void setReport(String report){
      this.report =report;
   }
   public int getCount(){
      return count;
   }
   public void setCount(int count){
      this.count =count;
   }
   public int getRecord(){
      // Overwrites record with the current list size, so a value from setRecord is lost on the
      // next call. After three addPoi calls, this returns 3 whatever was set before.
      record = arraylist.size();
      return record;
   }
   public String getBounds(){
      return this.bounds;
   }
   public PoiBean getCenpoi(){
      return this.cenpoi;
   }
   public int getCp_record(){
      return this.cp_record;
   }
   public PoiBean getPoi(int index){
      // The index must be from 0 to getRecord()-1, otherwise ArrayList throws
      // IndexOutOfBoundsException.
      return (PoiBean)arraylist.get(index);
   }
   public PoiBean getCPPoi(int index){
      // addCPPoi does not update cp_record, so this list's bounds come from
      // getCp_arraylist().size().
      return (PoiBean)cp_arraylist.get(index);
   }
   public void setRecord(int record){
      this.record=record;
   }
   public void setBounds(String bounds){
      this.bounds =bounds;
   }
   public void setCenpoi(PoiBean cenpoi){
      this.cenpoi = cenpoi;
   }
   public void setCp_record(int cp_record){
      this.cp_record = cp_record;
   }
   public void addPoi(PoiBean poi){
      // Rebuilds the list if setArraylist(null) left it null.
      if(arraylist==null) arraylist = new ArrayList();
      arraylist.add(poi);
   }
   public void addCPPoi(PoiBean poi){
      if(cp_arraylist==null) cp_arraylist = new ArrayList();
      cp_arraylist.add(poi);
   }
   public long getSearchtime(){
      return searchtime;
   }
   public ArrayList getArraylist(){
      return arraylist;
   }
   public String getSearchIndex(){
      return searchIndex;
   }
   public ArrayList getCp_arraylist(){
      return cp_arraylist;
   }
   public ArrayList getAd_list(){
      return ad_list;
   }
   public String getCache(){
     return cache;
   }
   public String getCoors_Format(){
      return coors_Format;
   }
   public void setSearchtime(long searchtime){
      this.searchtime = searchtime;
   }
   /**
    * Replacing the list also changes what getRecord reports.
    */
   public void setArraylist(ArrayList arraylist){
      this.arraylist = arraylist;
   }
   public void setSearchIndex(String searchIndex){
      this.searchIndex=searchIndex;
   }
   public void setCp_arraylist(ArrayList cp_arraylist){
      this.cp_arraylist=cp_arraylist;
   }
   public void setAd_list(ArrayList ad_list){
      this.ad_list = ad_list;
   }
   public void setCache(String cache){
      this.cache = cache;
   }
   public void setCoors_Format(String coors_Format){
      this.coors_Format = coors_Format;
   }

   public PinYinBean getPyb() {
     return pyb;
   }

   public void setPyb(PinYinBean pyb) {
     this.pyb = pyb;
   }

  public int getTotal() {
     return total;
   }

   public void setTotal(int total) {
     this.total = total;
   }
}
