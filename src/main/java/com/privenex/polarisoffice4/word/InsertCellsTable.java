/*
 * Shows a dialog-sized list of cell-insert choices taken from the insert_cells_table string array.
 * When a row is tapped, it asks the editor engine to insert cells in the matching direction and
 * closes. The inner adapter pairs each row's text with an icon chosen only by position, and
 * onListItemClick maps the same positions to engine calls, so the array order, the icons and the
 * direction codes must stay aligned. The cancel button closes without changing the document.
 */
package com.privenex.polarisoffice4.word;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.baseactivity.BaseListActivity;
import com.privenex.common.define.CMR;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;
import java.util.List;

public class InsertCellsTable extends BaseListActivity implements E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE {
    // member variable
    private EvInterface mEvInterface = null;
    /**
     * Row labels, read once from resources in onCreate; their order fixes which direction each row
     * triggers.
     */
    String[] items = null;
    private Button mBtnCancel = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CMR.layout.table_insert_cells_list);
        this.mEvInterface = EvInterface.getInterface();
        this.setTitle(CMR.string.dm_insert_cells);
        this.mBtnCancel = (Button)findViewById(CMR.id.btn_cancel);
        this.mBtnCancel.setOnClickListener(mDialogCloseListener);
        // Width follows the same 320-dip split as the other dialogs, while the height wraps the
        // list content.
        if( Utils.getWidthDip(this) > 320)
        	this.getWindow().setLayout(this.getResources().getDimensionPixelSize(CMR.dimen.common_preference_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        else
        	this.getWindow().setLayout(this.getResources().getDimensionPixelSize(CMR.dimen.colorpicker_small_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.items = this.getResources().getStringArray(CMR.array.insert_cells_table);
        InsertCellAdapter adapter = new InsertCellAdapter(this);
        adapter.addList(this.items);
        setListAdapter(adapter);
    }
    View.OnClickListener mDialogCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InsertCellsTable.this.finish();
        }
    };
    /**
     * Adapter over a private copy of the labels; the view holder caches the text and icon views of
     * each recycled row.
     */
    private class InsertCellAdapter extends BaseAdapter {
        private class ViewHolder {
            TextView txt;
            ImageView img;
        }
        private List<String> m_oListItem = new ArrayList<String>();
        private LayoutInflater m_oInflater;
        public InsertCellAdapter(Context context) {
            m_oInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return m_oListItem.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns null for an empty list instead of indexing into it; otherwise position must
            // be within 0 to size-1.
            return m_oListItem.size() == 0 ? null : m_oListItem.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view to reuse; otherwise the
            // holder stored in the tag supplies the child views.
            if (convertView == null) {
                convertView = m_oInflater.inflate(CMR.layout.table_insert_cells_item, null);
                holder = new ViewHolder();
                holder.txt = (TextView) convertView.findViewById(CMR.id.table_insert_cell_text);
                holder.img = (ImageView) convertView.findViewById(CMR.id.table_insert_cell_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only positions 0 to 3 get an icon, in the same left, right, above, below order used
            // by onListItemClick.
            switch(position) {
            case 0 :
                Drawable d1 = getResources().getDrawable(CMR.drawable.ico_insertcell_left_selector);
                holder.img.setBackgroundDrawable(d1);
                break;
            case 1 :
                Drawable d2 = getResources().getDrawable(CMR.drawable.ico_insertcell_right_selector);
                holder.img.setBackgroundDrawable(d2);
                break;
            case 2 :
                Drawable d3 = getResources().getDrawable(CMR.drawable.ico_insertcell_above_selector);
                holder.img.setBackgroundDrawable(d3);
                break;
            case 3 :
                Drawable d4 = getResources().getDrawable(CMR.drawable.ico_insertcell_below_selector);
                holder.img.setBackgroundDrawable(d4);
                break;
            }

            holder.txt.setText((String)getItem(position));
            return convertView;
        }
        public void addList(String[] textList) {
            for(int i = 0; i < textList.length; i++)
                this.m_oListItem.add(textList[i]);
        }
    }
    /**
     * The tapped position is passed straight through as the direction code, so row 2 inserts cells
     * above.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // insert mode 0; direction 0..3: left, right, above, below
        switch(position) {
        case 0 : 
            this.mEvInterface.ICellInsertDelete( 0, 0 );
            break;
        case 1 :
            this.mEvInterface.ICellInsertDelete( 0, 1 );
            break;
        case 2 :
            this.mEvInterface.ICellInsertDelete( 0, 2 );
            break;
        case 3 :
            this.mEvInterface.ICellInsertDelete( 0, 3 );
            break;
        }
        // Every tap closes the list, including taps on a position outside 0 to 3, which sends
        // nothing to the engine.
        this.finish();
    }
    /**
     * Leaves the title and list as they were built in onCreate.
     */
    @Override
    public void onLocaleChange(int nLocale) {
    }
}
