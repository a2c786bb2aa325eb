/*
 * Holds twelve String settings, each with a plain getter and setter and nothing else. Every field
 * starts at null, and the bean never converts, checks or defaults a value. Flags and sizes
 * therefore arrive as text, and the caller must parse them. A getter returns exactly what its
 * setter last stored, or null if it was never set. The bean is Serializable, so its settings can
 * be stored or passed as one object.
 */
package com.jalsavex.sosgps.datamodel.bean;

import java.io.Serializable;

public class Memo implements Serializable {
  /**
   * Null means not set; no default is put in its place anywhere in this class.
   */
  private String txtforcolor = null;
  private String txtbgcolor = null;
  private String txtoutlinecolor = null;
  private String labelfontsize = null;
  private String tipinfo = null;
  private String state = null;
  private String maxdisscroll = null;
  private String email = null;
  private String auditcode = null;
  private String isdisplineout = null;
  private String isdisplabel = null;
  private String zoom = null;

  public String getTxtforcolor() {
    return txtforcolor;
  }

  public void setTxtforcolor(String txtforcolor) {
    this.txtforcolor = txtforcolor;
  }

  public String getTxtbgcolor() {
    return txtbgcolor;
  }

  public void setTxtbgcolor(String txtbgcolor) {
    this.txtbgcolor = txtbgcolor;
  }

  public String getTxtoutlinecolor() {
    return txtoutlinecolor;
  }

  public void setTxtoutlinecolor(String txtoutlinecolor) {
    this.txtoutlinecolor = txtoutlinecolor;
  }

  public String getLabelfontsize() {
    return labelfontsize;
  }

  public void setLabelfontsize(String labelfontsize) {
    this.labelfontsize = labelfontsize;
  }

  public String getTipinfo() {
    return tipinfo;
  }

  public void setTipinfo(String tipinfo) {
    this.tipinfo = tipinfo;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getMaxdisscroll() {
    return maxdisscroll;
  }

  public void setMaxdisscroll(String maxdisscroll) {
    this.maxdisscroll = maxdisscroll;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getAuditcode() {
    return auditcode;
  }

  public void setAuditcode(String auditcode) {
    this.auditcode = auditcode;
  }

  public String getIsdisplineout() {
    return isdisplineout;
  }

  public void setIsdisplineout(String isdisplineout) {
    this.isdisplineout = isdisplineout;
  }

  public String getIsdisplabel() {
    return isdisplabel;
  }

  public void setIsdisplabel(String isdisplabel) {
    this.isdisplabel = isdisplabel;
  }

  public String getZoom() {
    return zoom;
  }

  public void setZoom(String zoom) {
    this.zoom = zoom;
  }
}
