/*
 * Contract for panel tabs: load data, build widgets, refresh by type.
 */
package com.privenex.polarisoffice4.panel;

public interface IEditPanelTap {
    void setData();
    void initUI();
    void updateUI(int type);
}
