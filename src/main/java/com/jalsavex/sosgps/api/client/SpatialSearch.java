/*
 * Runs a point-based spatial search against a remote service and turns the XML reply into a
 * SpatialBean. searchPoint calls connect, which builds a form-style query string and sends it by
 * POST through HttpConnect to the URL that the PropertiesUtil chosen in the constructor returns
 * from getOuturl. connect returns the reply text. searchPoint hands any non-empty reply to
 * SpatialObjParser and returns null when the reply is null or empty. The reply is kept in the xml
 * field, which every search overwrites.
 */
package com.jalsavex.sosgps.api.client;

import com.jalsavex.sosgps.datamodel.bean.SpatialBean;
import com.jalsavex.sosgps.util.HttpConnect;
import com.jalsavex.sosgps.util.PropertiesUtil;
import com.jalsavex.sosgps.util.SpatialObjParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class SpatialSearch {
   PropertiesUtil pro;
   private String xml;
   private String config;
   /**
    * Every request sets this charset on its HttpConnect.
    */
   private String charset ="GB2312";
   private String cr="1";
   private String language;
   private String exkey;
   private String rexy;
   private String per;
  private static final Logger logger = Logger.getLogger(SpatialSearch.class);
   /**
    * The no-argument form reads /webapp.properties, and the other form reads any given path.
    */
   public SpatialSearch(){
    pro =new PropertiesUtil("/webapp.properties",false);
   }
   public SpatialSearch(String configpath){
    pro =new PropertiesUtil(configpath);
   }
  /*
   * x = x坐标集合
   * y = y坐标集合
   * poinum = 个数
   * range = 半径
   * roadlevel = 道路等级
   * pattern = 路搜索模式
   */
   public SpatialBean searchPoint(String x,String y,int poiNumber,long range,String level,String pattern){
    xml = connect(x,y,poiNumber,range,level,pattern);
    if(xml != null && !xml.equals("")){
     SpatialBean sb = SpatialObjParser.xmlParse2SpatialBean(xml);
     return sb;
    }else
     return null;
   }

   /**
    * Values are appended exactly as given. For example, poiNumber 5, range 1000, level "1" and
    * pattern "0" give type=SPPOINT&poinum=5&range=1000&roadlevel=1&pattern=0&x=...&y=...&ignoreP.
    */
   private String connect(String x,String y,int poiNumber,long range,String level,String pattern){
     StringBuffer sb = null;
     sb = new StringBuffer("type=");
       sb.append("SPPOINT");
       sb.append("&poinum=");
       sb.append(poiNumber);
       sb.append("&range=");
       sb.append(range);
       sb.append("&roadlevel=");
       sb.append(level);
       sb.append("&pattern=");
      sb.append(pattern);
       sb.append("&x=");
       sb.append(x);
       sb.append("&y=");
       sb.append(y);
       sb.append("&ignoreP");
       HttpConnect h =new HttpConnect(pro.getOuturl());
       h.setCharset(charset);
       try{
        URLEncoder.encode(sb.toString().trim(),charset);
         // POST is set only after the encode call inside the try succeeds. If that call throws,
         // the method is left unset and the stack trace goes to standard out.
         h.setMethod("POST");

       }catch(UnsupportedEncodingException ex){
         ex.printStackTrace(System.out);

       }
       // The reply read by getXml becomes the result of searchPoint, which parses it only when it
       // is non-empty.
       h.connect(pro,sb.toString());
       return h.getXml();
   }

   public String getRexy() {
     return rexy;
   }

   public void setRexy(String rexy) {
     this.rexy = rexy;
   }

   public String getPer() {
     return per;
   }

   public void setPer(String per) {
     this.per = per;
   }
}
