/*
 * Enumerates the kinds of inspection item a field can hold, from text and numbers to media, map
 * geometry, choice lists, contacts, trees and tables.
 */
package com.caldenor.cole.flower.common.enumeration;

public enum EInspectItemType {
    TEXT("TXT", "文本"),
    NUMBER("NUM", "数字"),
    TEXTEXT("TXTEXT", "长文本"),
    DATE("DATE", "日期"),
    DATETIME("DATETIME", "时间"),
    GEOMETRY("GEOM", "几何"),
    GEOMETRY_AREA("GEOMAREA", "地图区域"),
    GEOMETRY_GRAPHIC("GEOMG", "地图绘制图形"),
    IMAGE("IMG", "图片"),
    VIDEO("VDO", "视频"),
    AUDIO("ADO", "音频"),
    RADIO("RDO", "单选项"),
    RADIOTXT("RDOTXT", "单选项附文本"),
    CHECKBOX("CHK", "复选项"),
    DROPDOWNLIST("DDL", "下拉项"),
    DROPDOWNLISTEXT("DDLEXT", "可选可填的下拉项"),
    ATTACHMENT("ATT", "附件"),
    QRCODE("QR", "二维码"),
    CONTACTMEN_SINGLE("CONTACTS", "单选联系人"),
    CONTACTMEN_MULTIPLE("CONTACTM", "多选联系人"),
    PHONE("PHONE", "联系电话"),
    TREE("TREE", "树型控件"),
    TABLE("TABLE", "表格"),
    TOGGLE("TOGGLE", "二选一控件"),
    ;
    /**
     * value is the short code for each kind and text its display label; both are fixed per
     * constant and read through getValue and getText.
     */
    private final String value;
    private final String text;

    EInspectItemType(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
