/*
 * Base for shapes that keeps a bounds string and a type name as public fields. Line and Polygon
 * override getBounds.
 */
package com.jalsavex.sosgps.datamodel.spatial.geo;

import java.io.Serializable;

public abstract class GeoObject implements Serializable{
   public String bounds ;
   public String geoType;

  public String getBounds() {
    return bounds;
  }

  public void setBounds(String bounds) {
    this.bounds = bounds;
  }

  public String getGeoType() {
    return geoType;
  }

  public void setGeoType(String geoType) {
    this.geoType = geoType;
  }
}
