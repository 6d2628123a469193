/*
 * One node of the bookmark tree: a row with title and expand icon above a vertical list of child
 * nodes. createNodeView inflates the row, binds the title, icon and indicator views, stores a copy
 * of the bookmark data and wires the click and touch hooks to the node's one listener. Children
 * are fetched from the engine on the first Expand and kept, so later collapses and expansions only
 * toggle the list's visibility, the expanded flag and the icons.
 */
package com.privenex.polarisoffice4.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMR;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.activity.PLActivity;

public class PDFBookmarkTreeNodeView extends TreeNodeView {

	public static View focuseView = null;
	public static View touchView = null;
	/**
	 * Created by each constructor; createNodeView hands it to the indicator and the expand icon.
	 */
	private PDFBookmarkNodeViewEventListener m_olistener = null;

	public PDFBookmarkTreeNodeView(Context context) {
		super(context);
		m_olistener = new PDFBookmarkNodeViewEventListener();
	}
	
	public PDFBookmarkTreeNodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_olistener = new PDFBookmarkNodeViewEventListener();
		// The base XML constructor leaves the child list null, so it is looked up here; children
		// of an inflated layout are added after the constructor, so Collapse and Expand repeat the
		// lookup while the list is still null.
		setChildListViews((LinearLayout)findViewById(CMR.id.tree_item_childlist));
	}
	
	public PDFBookmarkNodeViewEventListener getListener() {
		return m_olistener;
	}
	
	public static PDFBookmarkTreeNodeView createNodeView(Context context, int resid, EV.PDF_BOOKMARK_LIST_ITEM node, PLActivity a_Activity) {
		PDFBookmarkTreeNodeView v = null;
		// A zero layout id returns null with nothing inflated or wired.
		if(resid != 0) {
			v = (PDFBookmarkTreeNodeView)View.inflate(context, resid, null);
			TextView txt = (TextView)v.findViewById(CMR.id.toc_item_title);
			ImageView btn = (ImageView)v.findViewById(CMR.id.expand_icon);
			ImageView btnbackground = (ImageView)v.findViewById(CMR.id.expand_icon_background);
			
			v.setItemView(txt);
			v.setExpandImg(btn);
			v.setExpandBackgroundImg(btnbackground);
			
			// setData copies the fields, so the caller may refill node afterwards without changing
			// this view.
			v.setData(node);
		
			btn.setTag(v);
			txt.setTag(v);
			
			// Tagging the indicator, icon and title with the node lets the listener find it from
			// whichever view was tapped.
			v.findViewById(CMR.id.toc_item_indicator).setTag(v);
			txt.setText(node.szTitle);
			// Nodes with children start with the closed icon; leaves get the plain text icon.
			if(v.hasChild())
				btn.setImageResource(v.getCloseNodeIcon());
			else
				btn.setImageResource(v.getNormalNodeIcon());
			
			v.findViewById(CMR.id.toc_item_indicator).setOnClickListener(v.getListener());
			btn.setOnClickListener(v.getListener());
			btn.setOnTouchListener(v.getListener());
			
			v.setActivity(a_Activity);
			
		}
		
		return v;
	}

	@Override
	protected int getLayoutId() {
		return CMR.layout.toc_tree_node_view;
	}
	
	@Override
	public void Collapse() {
		
		if(getChildListViews() == null)
		{
			setChildListViews((LinearLayout)findViewById(CMR.id.tree_item_childlist));
			getChildListViews().setVisibility(View.GONE);
		}
		
		// INVISIBLE then GONE leaves the list hidden and taking no layout space.
		getChildListViews().setVisibility(View.INVISIBLE);
		getChildListViews().setVisibility(View.GONE);

		// The flag and icons change only when children were loaded, so a node never expanded keeps
		// its state.
		if(getChildListViews().getChildCount() > 0) {
			getExpandImg().setImageResource(getCloseNodeIcon());
			m_bExpanded = false;
			getExpandBackgroundImg().setImageResource(0);
		}
	}
	
	public float dipToPx(float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,  getResources().getDisplayMetrics());
	}

	@Override
	public void Expand() {
		
		if(getChildListViews() == null)
		{
			setChildListViews((LinearLayout)findViewById(CMR.id.tree_item_childlist));
			getChildListViews().setVisibility(View.GONE);
		}
		
		if(getData().HasKids) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Children are indented 24.67 dp from the parent; at display density 1.5 that is
			// 37.005 px, cast to 37.
			param.setMargins((int)dipToPx(24.67f), 0, 0, 0);
			
			// Children are requested from the engine only on first expansion; later calls reuse
			// the existing views.
			if(getChildListViews().getChildCount() <= 0) {
				// Number of children under this bookmark, looked up by its engine item handle.
				int nCount = EvInterface.getInterface().IGetPDFBookmarkCount(getData().item);
				// One item object is refilled for every child, which works because setData copies
				// its fields into each new node.
				EV.PDF_BOOKMARK_LIST_ITEM sub = EvInterface.getInterface().EV().getPdfBookmarkListItem();
			
				// All but the last child get both top and middle connector lines; stopping at
				// nCount - 1 leaves the last for the step below.
				for(int i = 0; i < nCount - 1; ++i) {
					EvInterface.getInterface().IGetPDFBookmarkList(getData().item, i, sub);
					if(sub != null) {
						TreeNodeView childview = PDFBookmarkTreeNodeView.createNodeView(getContext(), getLayoutId(), sub, getActivity());
						Attach(childview, param);
						
						ImageView expandicon = (ImageView)childview.findViewById(CMR.id.toc_item_indiator_icon_top);
						expandicon.setImageResource(CMR.drawable.toc_tree_line_end);
						
						ImageView indicator = (ImageView)childview.findViewById(CMR.id.toc_item_indiator_icon_bottom);
						indicator.setImageResource(CMR.drawable.toc_tree_line_middle);
					}
				}
				
				// 마지막 자식 항목은 아래쪽 연결선 없이 추가
				EvInterface.getInterface().IGetPDFBookmarkList(getData().item, (nCount - 1), sub);
				if(sub != null) {
					TreeNodeView childview = PDFBookmarkTreeNodeView.createNodeView(getContext(), getLayoutId(), sub, getActivity());
					Attach(childview, param);
					
					ImageView expandicon = (ImageView)childview.findViewById(CMR.id.toc_item_indiator_icon_top);
					expandicon.setImageResource(CMR.drawable.toc_tree_line_end);
				}
				
			}
			// Visibility, the flag and the icons change only when at least one child view exists,
			// so an empty result leaves the node closed.
			if(getChildListViews().getChildCount() > 0) {
				getChildListViews().setVisibility(View.VISIBLE);
				m_bExpanded = true;
				getExpandImg().setImageResource(getOpenNodeIcon());
				getExpandBackgroundImg().setImageResource(CMR.drawable.toc_tree_line_middle);
			}
		}
	}

	@Override
	protected int getCloseNodeIcon() {
		return CMR.drawable.toc_btn_closed_normal;
	}

	@Override
	protected int getOpenNodeIcon() {
		return CMR.drawable.toc_btn_opened_normal;
	}

	@Override
	protected int getNormalNodeIcon() {
		return CMR.drawable.toc_ico_text;
	}
}
