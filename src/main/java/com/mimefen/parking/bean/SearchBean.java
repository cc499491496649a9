/*
 * A place found by search, held in mutable fields so that results and saved history share one
 * type. Identity rests on the name and coordinates only. Address and distance text are ignored, so
 * equals and hashCode let the history skip repeats of the same spot.
 */
package com.mimefen.parking.bean;

/**
 * 地点搜索结果, 也作为搜索历史保存
 */
public class SearchBean {

    private String name;
    private String address;
    private double latitude;
    private double longitude;
    // 距离文字, "距您:-" 为未知
    private String distance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * 名称和坐标相同即为同一地点 (搜索历史去重)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchBean)) return false;
        SearchBean that = (SearchBean) o;
        // Double.compare follows the same bits hashCode uses: 0.0 and -0.0 differ and NaN equals
        // NaN, so equal objects always hash alike. The same place saved once with "距您1km" and
        // again with "距您:-" counts as one entry.
        return Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0
                && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        // Each coordinate's 64 bits are folded into 32 by xor of the halves, as Double.hashCode
        // does, then mixed in with factor 31.
        long temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
