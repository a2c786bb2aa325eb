/*
 * Mutable Serializable holder for one search-result POI: a parser fills it through the setters and
 * callers read it back through the getters, with no validation or conversion anywhere, so every
 * field starts null and stays null unless set. Two kinds of field nest further data: memo holds a
 * Memo object, while adlist and cplist hold more PoiBeans of this same type, so a POI can carry
 * child POIs to any depth.
 */
package com.jalsavex.sosgps.datamodel.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One POI of a search reply; values are kept as strings exactly as received, with nested adlist
 * and cplist POIs.
 */
public class PoiBean implements Serializable{
   private String name;
   private String direction;
   /**
    * distance is text as well, "120" in PoiBeanParserTest; nothing here gives it a unit or checks
    * that it is numeric.
    */
   private String distance;
   private String address;
   private String citycode;
   private String buscode;
   private String match;
   private String extid;
   private String gridcode;
   private String icon;
   private String id;
   private String imageid;
   private String linkid;
   private String pguid;
   private String srctype;
   private String tel;
   private String timestamp;
   private String type;
   private String url;
   private String xml;
   /**
    * x and y are kept as text, for example "116.427" and "39.903" in PoiBeanParserTest, so a
    * caller that needs numbers must parse them and handle null or malformed values itself.
    */
   private String x;
   private String y;
   private String dn;
   private String en_address;
   private String en_name;
   private String en_type;
   private String realpicture;
   /**
    * Stays null when the reply has no memo element for this POI, as PoiBeanParserTest's second POI
    * shows, so callers must check it before reading tipinfo or zoom; serializing a bean that has a
    * memo also needs Memo itself to be Serializable.
    */
   private Memo memo;
   /**
    * In PoiBeanParserTest the adlist entries carry only a name, so their other fields stay null.
    */
   private ArrayList<PoiBean> adlist;
   private ArrayList<PoiBean> cplist;

   public String getName(){
      return this.name;
   }
   public void setName(String name){
      this.name = name;
   }

   public String getDirection(){
      return this.direction;
   }
   public void setDirection(String direction){
      this.direction = direction;
   }

   public String getDistance(){
      return this.distance;
   }
   public void setDistance(String distance){
      this.distance = distance;
   }

   public String getAddress(){
      return this.address;
   }
   public void setAddress(String address){
      this.address = address;
   }

   public String getCitycode(){
      return this.citycode;
   }
   public void setCitycode(String citycode){
      this.citycode = citycode;
   }

   public String getBuscode(){
      return this.buscode;
   }
   public void setBuscode(String buscode){
      this.buscode = buscode;
   }

   public String getMatch(){
      return this.match;
   }
   public void setMatch(String match){
      this.match = match;
   }

   public String getExtid(){
      return this.extid;
   }
   public void setExtid(String extid){
      this.extid = extid;
   }

   public String getGridcode(){
      return this.gridcode;
   }
   public void setGridcode(String gridcode){
      this.gridcode = gridcode;
   }

   public String getIcon(){
      return this.icon;
   }
   public void setIcon(String icon){
      this.icon = icon;
   }

   public String getId(){
      return this.id;
   }
   public void setId(String id){
      this.id = id;
   }

   public String getImageid(){
      return this.imageid;
   }
   public void setImageid(String imageid){
      this.imageid = imageid;
   }

   public String getLinkid(){
      return this.linkid;
   }
   public void setLinkid(String linkid){
      this.linkid = linkid;
   }

   public String getPguid(){
      return this.pguid;
   }
   public void setPguid(String pguid){
      this.pguid = pguid;
   }

   public String getSrctype(){
      return this.srctype;
   }
   public void setSrctype(String srctype){
      this.srctype = srctype;
   }

   public String getTel(){
      return this.tel;
   }
   public void setTel(String tel){
      this.tel = tel;
   }

   public String getTimestamp(){
      return this.timestamp;
   }
   public void setTimestamp(String timestamp){
      this.timestamp = timestamp;
   }

   public String getType(){
      return this.type;
   }
   public void setType(String type){
      this.type = type;
   }

   public String getUrl(){
      return this.url;
   }
   public void setUrl(String url){
      this.url = url;
   }

   public String getXml(){
      return this.xml;
   }
   public void setXml(String xml){
      this.xml = xml;
   }

   public String getX(){
      return this.x;
   }
   public void setX(String x){
      this.x = x;
   }

   public String getY(){
      return this.y;
   }
   public void setY(String y){
      this.y = y;
   }

   public String getDn(){
      return this.dn;
   }
   public void setDn(String dn){
      this.dn = dn;
   }

   public String getEn_address(){
      return this.en_address;
   }
   public void setEn_address(String en_address){
      this.en_address = en_address;
   }

   public String getEn_name(){
      return this.en_name;
   }
   public void setEn_name(String en_name){
      this.en_name = en_name;
   }

   public String getEn_type(){
      return this.en_type;
   }
   public void setEn_type(String en_type){
      this.en_type = en_type;
   }

   public String getRealpicture(){
      return this.realpicture;
   }
   public void setRealpicture(String realpicture){
      this.realpicture = realpicture;
   }

   public Memo getMemo(){
      return this.memo;
   }
   public void setMemo(Memo memo){
      this.memo = memo;
   }

   /**
    * Returns the stored list itself rather than a copy, so adding to or removing from it changes
    * this bean; it is null when never set.
    */
   public ArrayList<PoiBean> getAdlist(){
      return this.adlist;
   }
   /**
    * Keeps the caller's list by reference, so later changes the caller makes to that list show up
    * in this bean.
    */
   public void setAdlist(ArrayList<PoiBean> adlist){
      this.adlist = adlist;
   }

   public ArrayList<PoiBean> getCplist(){
      return this.cplist;
   }
   public void setCplist(ArrayList<PoiBean> cplist){
      this.cplist = cplist;
   }
}
