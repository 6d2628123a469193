/*
 * Base class for an expandable tree row: a LinearLayout holding the row's views, a vertical child
 * list, the expanded flag and a copied bookmark record. Subclasses supply layout and icon ids and
 * decide how Expand and Collapse fill and show the child list, while Attach and Detach only add or
 * remove views in it. getData builds an engine item from the stored copy on each call, so changing
 * the returned object leaves the node's data unchanged.
 */
package com.privenex.polarisoffice4.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.office.evengine.EV;
import com.privenex.porting.activity.PLActivity;

public abstract class TreeNodeView extends LinearLayout {
	/**
	 * Set by subclasses in Expand and Collapse and read through isExpanded.
	 */
	protected boolean m_bExpanded = false;
	private PDFBookmarkElement m_oData = null;
	private LinearLayout m_oChildList = null;
	private View m_oitemView = null; 
	private ImageView m_oExpandImg = null;
	private ImageView m_oExpandBackgroundImg = null;
	private PLActivity m_Activity = null;
	
	public TreeNodeView(Context context) {
		super(context);

		// The code-built constructor makes its own hidden child list; the XML constructor leaves
		// it null for the subclass to set.
		m_oChildList = new LinearLayout(context);
		m_oChildList.setOrientation(VERTICAL);
		m_oChildList.setVisibility(View.INVISIBLE);
		
		setOrientation(VERTICAL);
	}
	
	public TreeNodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean isExpanded() {
		return m_bExpanded;
	}
	
	public boolean hasChild() {
		// Before setData, m_oData is null and the exception path answers false.
		try{
			return m_oData.HasKids;
		}catch(Exception e){
			return false;
		}
	}
	
	public void setItemClickListener(OnClickListener cl) {
		if(m_oitemView != null)
			m_oitemView.setOnClickListener(cl);
	}
	
	public void Attach(TreeNodeView child) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		m_oChildList.addView(child, param);
	}
	
	public void Attach(TreeNodeView child, LinearLayout.LayoutParams param) {
		m_oChildList.addView(child, param);
	}
	
	public void Detach(TreeNodeView child) {
		m_oChildList.removeView(child);
	}
	
	/**
	 * Fails with a NullPointerException if setData was never called.
	 */
	public EV.PDF_BOOKMARK_LIST_ITEM getData() {
		return m_oData.getItem();
	}
	
	public void setData(EV.PDF_BOOKMARK_LIST_ITEM data) {
		// The record is created on first use and overwritten by later calls.
		if(m_oData == null)
			m_oData = new PDFBookmarkElement();
		m_oData.setItem(data);
	}
	
	public void setExpandImg(ImageView a_oImg) {
		m_oExpandImg = a_oImg;
	}
	
	public ImageView getExpandImg() {
		return m_oExpandImg;
	}
	
	public void setExpandBackgroundImg(ImageView a_oImg) {
		m_oExpandBackgroundImg = a_oImg;
	}
	
	public ImageView getExpandBackgroundImg() {
		return m_oExpandBackgroundImg;
	}
	
	public void setItemView(View v) {
		m_oitemView = v;
	}
	
	public View getItemView() {
		return m_oitemView;
	}
	
	public LinearLayout getChildListViews() {
		return m_oChildList;
	}
	
	public void setChildListViews(LinearLayout childViews) {
		m_oChildList = childViews;
	}

	public void setActivity(PLActivity a_Activity) {
		m_Activity = a_Activity;
	}
	
	public PLActivity getActivity() {
		return m_Activity;
	}
	
	protected abstract int getLayoutId();
	protected abstract int getCloseNodeIcon();
	protected abstract int getOpenNodeIcon();
	protected abstract int getNormalNodeIcon();	
	public abstract void Expand();
	public abstract void Collapse();
	
}
